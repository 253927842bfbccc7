/*
 * Stand-in for a field of a device property in the controls configuration database.
 */
package cern.devicedb;

public class DataItem {

	private final String _name;
	private final int _order;

	DataItem(String name, int order) {
		_name = name;
		_order = order;
	}

	public String getName() {
		return _name;
	}

	public int getOrder() {
		return _order;
	}

	/**
	 * @return the item this one is part of: none, as the table's fields are not composed of others
	 */
	public DataItem getParentDataItem() {
		return null;
	}
}
