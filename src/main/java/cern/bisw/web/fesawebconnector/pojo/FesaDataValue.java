/*
 * Holds a named value stored as a string, with optional array dimensions, and renders all three as
 * one line of brace-delimited text.
 */
package cern.bisw.web.fesawebconnector.pojo;

import java.util.Arrays;

public class FesaDataValue extends FesaData {

	protected String value;
	protected int[] arrayDimensions; 

	/**
	 * Leaves arrayDimensions null, which toString prints as "null".
	 */
	public FesaDataValue(String name, String value) {
		super(name);
		this.value = value;
	}
	
	public FesaDataValue(String name, String value, int[] arrayDimensions) {
		super(name);
		this.value = value;
		this.arrayDimensions = arrayDimensions;
	}
	
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Returns the stored array itself, not a copy.
	 */
	public int[] getArrayDimensions() {
		return arrayDimensions;
	}

	public void setArrayDimensions(int[] arrayDimensions) {
		this.arrayDimensions = arrayDimensions;
	}


	@Override
	public String toString() {
		// Ends with a newline, so joined entries each take their own line.
		String text = "{name: " + this.name + ", value: " + this.value + ", arrayDimensions: " + Arrays.toString(arrayDimensions) + " }\n";
		return text;
	}

}
