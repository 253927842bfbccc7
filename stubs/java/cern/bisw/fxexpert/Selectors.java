/*
 * Stand-in for the FESA communication library's Selectors: the field lists of a property, keyed "0", "1", ...
 * in their order, and the dimensions of its array fields.
 */
package cern.bisw.fxexpert;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Selectors {

	private Selectors() {}

	/**
	 * @param fieldsName field names separated by '#'
	 */
	public static Map<String, String> getFields(String fieldsName) {
		return index(fieldsName.split("#"));
	}

	/**
	 * @param data the "Data" of a delivery
	 */
	public static Map<String, String> getFields(DataMap data) {
		return index(data.keySet().toArray(new String[data.size()]));
	}

	private static Map<String, String> index(String[] names) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (String name : names)
			fields.put(String.valueOf(fields.size()), name);
		return fields;
	}

	/**
	 * @return no dimensions: without the field types no field is known as an array
	 */
	public static Map<String, int[]> getArrayFieldsDimensions() {
		return new LinkedHashMap<String, int[]>();
	}

	/**
	 * @param fields the fields as getFields gives them
	 * @param types field -> type, as the "Types" of a delivery's "Meta"
	 * @return field -> dimensions of each array field
	 */
	public static Map<String, int[]> getArrayFieldsDimensions(Map<String, String> fields, Map<String, Object> types) {
		Map<String, int[]> dimensions = new LinkedHashMap<String, int[]>();
		for (String field : fields.values()) {
			int[] fieldDimensions = getDimensions((String) types.get(field));
			if (fieldDimensions.length > 0)
				dimensions.put(field, fieldDimensions);
		}
		return dimensions;
	}

	/**
	 * @param type a type such as "double" or "int[2][3]"
	 * @return its dimensions, none for a scalar
	 */
	static int[] getDimensions(String type) {
		String[] parts = type.replace("]", "").split("\\[");
		return Arrays.stream(parts, 1, parts.length).mapToInt(Integer::parseInt).toArray();
	}
}
