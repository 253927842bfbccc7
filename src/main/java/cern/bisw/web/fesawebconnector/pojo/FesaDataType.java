/*
 * Describes one field by the name held in FesaData, a type string and, for array fields, the array
 * dimensions, which stay null when the two-argument constructor is used.
 */
package cern.bisw.web.fesawebconnector.pojo;

public class FesaDataType extends FesaData {

	protected String type;
	protected int[] arrayDimensions; 

	public FesaDataType(String name, String type) {
		super(name);
		this.type = type;
	}
	
	public FesaDataType(String name, String type, int[] arrayDimensions) {
		super(name);
		this.type = type;
		this.arrayDimensions = arrayDimensions;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public int[] getArrayDimensions() {
		return arrayDimensions;
	}

	public void setArrayDimensions(int[] arrayDimensions) {
		this.arrayDimensions = arrayDimensions;
	}


	/**
	 * Name "x" and type "int" give "{name: x, type: int }" followed by a newline.
	 */
	@Override
	public String toString() {
		String text = "{name: " + this.name + ", type: " + this.type + " }\n";
		return text;
	}

}
