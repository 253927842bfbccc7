/*
 * Carries one batch of field values tagged DATA under an id; the id is fixed at construction,
 * while the value list can be replaced and is stored without copying.
 */
package cern.bisw.web.fesawebconnector.message;

import cern.bisw.web.fesawebconnector.pojo.FesaDataValue;

import java.util.List;

public class FesaDataMessage extends Message {
	
	private final String id;
	private List<FesaDataValue> fields;
	
	public FesaDataMessage(String id, List<FesaDataValue> data) {
		super(TypeMessage.DATA);
		this.id = id;
		this.fields = data;					
	}

	public String getId() {
		return id;
	}

	public List<FesaDataValue> getFields() {
		return fields;
	}

	public void setFields(List<FesaDataValue> fields) {
		this.fields = fields;
	}
}
