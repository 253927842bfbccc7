/*
 * Stand-in for a device of the controls configuration database, read from the simulated devices' table.
 */
package cern.devicedb;

import java.util.List;

import cern.bisw.fxexpert.DeviceTable;

public class ControlDevice {

	private final DeviceTable.Device _device;

	ControlDevice(DeviceTable.Device device) {
		_device = device;
	}

	public String getName() {
		return _device.name;
	}

	public String[] getProperties() {
		return _device.properties.keySet().toArray(new String[_device.properties.size()]);
	}

	/**
	 * @return the property of that name, null when the device lacks it
	 */
	public Property findProperty(String propertyName) {
		return _device.properties.containsKey(propertyName) ? new Property(_device.name + "/" + propertyName) : null;
	}

	public List<String> getSupportedCycleNames() {
		return _device.cycles;
	}
}
