/*
 * Stand-in for the FESA communication library's DataMap: a map of names to values, kept in the order they
 * were put. A delivery holds "Data" (field -> value) and "Meta", whose "Types" maps field -> type.
 */
package cern.bisw.fxexpert;

import java.util.LinkedHashMap;

public class DataMap extends LinkedHashMap<String, Object> {

	private static final long serialVersionUID = 1L;
}
