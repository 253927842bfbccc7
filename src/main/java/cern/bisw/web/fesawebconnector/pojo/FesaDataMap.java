/*
 * Pairs a DataMap with a Date; the constructor takes only the map, so the date stays null until
 * setDate is called.
 */
package cern.bisw.web.fesawebconnector.pojo;

import java.util.Date;

import cern.bisw.fxexpert.DataMap;

public class FesaDataMap {
	
	private DataMap dataMap;
	private Date date;
	
	public FesaDataMap(DataMap map) {
		this.dataMap = map;
	}
	
	public DataMap getDataMap() {
		return dataMap;
	}
	
	public void setDataMap(DataMap map) {
		this.dataMap = map;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

}
