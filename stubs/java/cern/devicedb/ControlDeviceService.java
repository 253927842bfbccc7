/*
 * Stand-in for the controls configuration database's device service, answering from the simulated devices'
 * table (cern.bisw.fxexpert.DeviceTable).
 */
package cern.devicedb;

import java.util.ArrayList;
import java.util.List;

import cern.bisw.fxexpert.DeviceTable;

public class ControlDeviceService {

	/**
	 * @param deviceClass the class of the devices, any when null
	 * @param implementation the devices' implementation: every device of the table is a FESA one
	 * @param accelerator the devices' accelerator, which the table doesn't hold
	 * @param namePattern the devices' name, where '%' stands for any characters, any when null
	 * @param version the devices' version, which the table doesn't hold
	 * @return the devices found, in the table's order
	 */
	public List<ControlDevice> findDevicesByNameLike(String deviceClass, String implementation, String accelerator, String namePattern, String version) {
		List<ControlDevice> devices = new ArrayList<ControlDevice>();
		for (DeviceTable.Device device : DeviceTable.getDevices())
			if ((deviceClass == null || deviceClass.equals(device.deviceClass))
					&& (namePattern == null || device.name.matches(namePattern.replace(".", "\\.").replace("%", ".*"))))
				devices.add(new ControlDevice(device));
		return devices;
	}

	/**
	 * @return the device of that name, null when there is none
	 */
	public ControlDevice findSingleDeviceByNameEQ(String name) {
		DeviceTable.Device device = DeviceTable.getDevice(name);
		return (device == null) ? null : new ControlDevice(device);
	}
}
