/*
 * Stand-in for the FESA communication library's connection to one device property, on a simulated device of
 * the DeviceTable: a read gives the property's fields at that time, a subscription delivers them at once and
 * then every period until it is ended. The values follow the time of the delivery, so they change at each one.
 */
package cern.bisw.fxexpert;

import java.util.Date;
import java.util.Map;

public class JapcCommunicationNoINCA {

	/**
	 * Milliseconds between two deliveries of a subscription
	 */
	static final long PERIOD = 500;

	private final String _deviceName;
	private final String _propertyName;

	JapcCommunicationNoINCA(String deviceName, String propertyName) {
		_deviceName = deviceName;
		_propertyName = propertyName;
	}

	/**
	 * @return the property's fields now
	 * @throws CommunicationException when the device or its property is unknown
	 */
	public DataMap read() throws CommunicationException {
		return createDataMap(getTypes(), System.currentTimeMillis());
	}

	/**
	 * Delivers the property's fields to the subscriber at once, then every period until the subscription is ended
	 * 
	 * @throws CommunicationException when the device or its property is unknown
	 */
	public SubscriptionInfo subscribe(ISubscriber subscriber) throws CommunicationException {
		final Map<String, String> types = getTypes();
		Runnable delivery = () -> {
			long time = System.currentTimeMillis();
			subscriber.receiveUpdate(new UpdateInfo(new Date(time)), createDataMap(types, time));
		};
		delivery.run();
		return new SubscriptionInfo(delivery, PERIOD);
	}

	private Map<String, String> getTypes() throws CommunicationException {
		Map<String, String> types = DeviceTable.getFields(_deviceName, _propertyName);
		if (types == null)
			throw new CommunicationException("No property " + _propertyName + " on device " + _deviceName);
		return types;
	}

	private static DataMap createDataMap(Map<String, String> types, long time) {
		DataMap data = new DataMap();
		int index = 0;
		for (Map.Entry<String, String> field : types.entrySet()) {
			String type = field.getValue().split("\\[")[0];
			data.put(field.getKey(), value(type, Selectors.getDimensions(field.getValue()), 0, time, index++));
		}
		DataMap fieldTypes = new DataMap();
		fieldTypes.putAll(types);
		DataMap meta = new DataMap();
		meta.put("Types", fieldTypes);
		DataMap dataMap = new DataMap();
		dataMap.put("Data", data);
		dataMap.put("Meta", meta);
		return dataMap;
	}

	// a scalar, or an array of the given dimensions from the given depth on, whose elements differ by their index
	private static Object value(String type, int[] dimensions, int depth, long time, int index) {
		if (depth < dimensions.length) {
			Object[] array = new Object[dimensions[depth]];
			for (int i = 0; i < array.length; i++)
				array[i] = value(type, dimensions, depth + 1, time, index + i);
			return array;
		}
		switch (type) {
		case "int":
			return (int) (time / 100 % 1000000) + index;
		case "string":
			return Long.toString(time + index);
		default:
			return Math.sin(time / 1000.0 + index);
		}
	}
}
