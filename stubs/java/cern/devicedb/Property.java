/*
 * Stand-in for a device property of the controls configuration database: its id is "DEVICE/Property".
 */
package cern.devicedb;

public class Property {

	private final String _id;

	Property(String id) {
		_id = id;
	}

	public String getId() {
		return _id;
	}
}
