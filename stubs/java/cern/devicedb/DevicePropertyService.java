/*
 * Stand-in for the controls configuration database's property service, answering from the simulated devices'
 * table (cern.bisw.fxexpert.DeviceTable).
 */
package cern.devicedb;

import java.util.ArrayList;
import java.util.List;

import cern.bisw.fxexpert.DeviceTable;

public class DevicePropertyService {

	/**
	 * @param propertyId the id of a Property, "DEVICE/Property"
	 * @return the fields of the property, in their order
	 */
	public List<DataItem> getDataItems(String propertyId) {
		String[] names = propertyId.split("/");
		List<DataItem> items = new ArrayList<DataItem>();
		for (String field : DeviceTable.getFields(names[0], names[1]).keySet())
			items.add(new DataItem(field, items.size()));
		return items;
	}

	/**
	 * @return the name of the item, as no field of the table is part of another
	 */
	public String getComposedName(DataItem item) {
		return item.getName();
	}
}
