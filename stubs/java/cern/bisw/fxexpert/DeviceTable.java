/*
 * Stand-in for the FESA devices: the table of the simulated devices (stubs/resources/devices.json), their
 * class, cycles, properties and the type of each field. The device side (JapcCommunicationNoINCA) and the
 * stand-in device database (cern.devicedb) both answer from it.
 */
package cern.bisw.fxexpert;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class DeviceTable {

	/**
	 * One device of the table: its properties map each field name to its type, such as "double" or "int[2][3]"
	 */
	public static final class Device {
		public String name;
		public String deviceClass;
		public List<String> cycles;
		public LinkedHashMap<String, LinkedHashMap<String, String>> properties;
	}

	private static final List<Device> _devices = load();

	private DeviceTable() {}

	private static List<Device> load() {
		try (Reader reader = new InputStreamReader(DeviceTable.class.getResourceAsStream("/devices.json"), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(reader, new TypeToken<List<Device>>() {}.getType());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static List<Device> getDevices() {
		return _devices;
	}

	/**
	 * @return the device of that name, null when the table lacks it
	 */
	public static Device getDevice(String deviceName) {
		for (Device device : _devices)
			if (device.name.equals(deviceName))
				return device;
		return null;
	}

	/**
	 * @return field name -> type of that device property, null when the table lacks the device or the property
	 */
	public static Map<String, String> getFields(String deviceName, String propertyName) {
		Device device = getDevice(deviceName);
		return (device == null) ? null : device.properties.get(propertyName);
	}
}
