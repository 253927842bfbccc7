package cern.bisw.web.fesawebconnector.message;

import java.util.Map;

/**
 * The field list a client sends to /webConnector: what to do with the fields (0 add, 1 remove, 2 overwrite)
 * and the fields, by connector name ("DEVICE/Property")
 */
public class FesaFieldListMessage {

	private double action;
	private Map<String, String[]> connectors;

	public double getAction() {
		return action;
	}

	public Map<String, String[]> getConnectors() {
		return connectors;
	}
}
