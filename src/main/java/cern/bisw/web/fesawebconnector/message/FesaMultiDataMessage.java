/*
 * Bundles several per-id data messages into one message tagged DATA_MULTIPLE; the list passed in
 * or set is held by reference, not copied.
 */
package cern.bisw.web.fesawebconnector.message;

import java.util.ArrayList;

public class FesaMultiDataMessage extends Message {
	private ArrayList<FesaDataMessage> dataList;
	
	public FesaMultiDataMessage(ArrayList<FesaDataMessage> fesaDataMessage) {
		super(TypeMessage.DATA_MULTIPLE);
		dataList = fesaDataMessage;
	}

	public ArrayList<FesaDataMessage> getDataList() {
		return dataList;
	}

	public void setDataList(ArrayList<FesaDataMessage> data) {
		dataList = data;
	}
}
