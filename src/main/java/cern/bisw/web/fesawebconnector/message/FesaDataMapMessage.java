package cern.bisw.web.fesawebconnector.message;

import cern.bisw.web.fesawebconnector.DataMapBundle;

/**
 * The data pushed to a client: the changed fields, by connector name
 */
public class FesaDataMapMessage extends Message {

	private DataMapBundle value;

	public FesaDataMapMessage() {
		super(TypeMessage.DATA);
	}

	public void setValue(DataMapBundle value) {
		this.value = value;
	}
}
