/*
 * Stand-in for the FxExpert model: the base of a model of one device property, named after it, that keeps
 * the graph of its field values.
 */
package cern.bisw.fxexpert;

public class FxExpertModel {

	private final String _deviceName;
	private final DataGraph _graph = new DataGraph();

	public FxExpertModel(String deviceName) {
		_deviceName = deviceName;
	}

	public String getDeviceName() {
		return _deviceName;
	}

	public DataGraph getGraph() {
		return _graph;
	}
}
