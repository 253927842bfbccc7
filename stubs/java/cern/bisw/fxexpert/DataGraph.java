/*
 * Stand-in for the FxExpert model's graph: for each field, its latest value and when it last changed.
 */
package cern.bisw.fxexpert;

import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DataGraph {

	private final Date _created = new Date();
	private final Map<String, Object> _values = new ConcurrentHashMap<String, Object>();
	private final Map<String, Date> _changes = new ConcurrentHashMap<String, Date>();

	/**
	 * Keeps the field values of a delivery; a field whose value differs from the one kept changed at that time
	 */
	public void update(Map<String, Object> data, Date time) {
		for (Map.Entry<String, Object> field : data.entrySet())
			if (!Objects.deepEquals(field.getValue(), _values.put(field.getKey(), field.getValue())))
				_changes.put(field.getKey(), time);
	}

	/**
	 * @return the last change of any field, the graph's creation before any data
	 */
	public Date getOverallLastChangeTimestamp() {
		Date last = getOverallLastChangeTimestamp(_changes.keySet());
		return (last.getTime() == 0) ? _created : last;
	}

	/**
	 * @return the last change of these fields, the epoch when none has changed
	 */
	public Date getOverallLastChangeTimestamp(Set<String> fields) {
		long last = 0;
		for (String field : fields)
			if (_changes.containsKey(field))
				last = Math.max(last, _changes.get(field).getTime());
		return new Date(last);
	}

	/**
	 * @return the latest values of these fields, null when none has a value
	 */
	public DataMap getDataMap(Set<String> fields) {
		DataMap dataMap = new DataMap();
		for (String field : fields)
			if (_values.containsKey(field))
				dataMap.put(field, _values.get(field));
		return dataMap.isEmpty() ? null : dataMap;
	}
}
