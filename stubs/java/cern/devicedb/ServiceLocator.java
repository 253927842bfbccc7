/*
 * Stand-in for the controls configuration database's service locator: hands out the stand-in services, that
 * answer from the simulated devices' table (cern.bisw.fxexpert.DeviceTable).
 */
package cern.devicedb;

import java.util.HashMap;
import java.util.Map;

public final class ServiceLocator {

	private static final Map<Class<?>, Object> _services = new HashMap<Class<?>, Object>();

	static {
		_services.put(ControlDeviceService.class, new ControlDeviceService());
		_services.put(DevicePropertyService.class, new DevicePropertyService());
	}

	private ServiceLocator() {}

	public static Object getService(Class<?> serviceClass) {
		return _services.get(serviceClass);
	}
}
