/*
 * Describes the layout of the data for one device, property and cycle: an identifying key, the
 * three names, and a list of FesaDataType entries giving each field's name, type and array size.
 * The key either comes in alone, is copied from a FesaConnectorInfo, or is built by
 * FesaConnectorInfo.generateKey from the three names. The string-array fields and sessionName are
 * filled only through setters; no constructor sets them.
 */
package cern.bisw.web.fesawebconnector.message;

import cern.bisw.web.fesawebconnector.FesaConnectorInfo;
import cern.bisw.web.fesawebconnector.pojo.FesaDataType;

import java.util.List;

public class FesaDataInfoMessage extends Message {

	private String key;
	private String deviceName;
	private String propertyName;
	private String cycleName;	
	private List<FesaDataType> fields;
	private String[] fieldNames;
	private String[] arrayFields;
	private String[] properties;
	private String[] cycles;
	private String sessionName;
	
	public FesaDataInfoMessage(String key) {
		super(TypeMessage.DATA_INFO);
		this.key = key;
	}
	
	public FesaDataInfoMessage(FesaConnectorInfo fesaConnectorInfo, List<FesaDataType> fields) {
		super(TypeMessage.DATA_INFO);
		
		key = fesaConnectorInfo.getKey();
		deviceName = fesaConnectorInfo.getDeviceName();
		propertyName = fesaConnectorInfo.getPropertyName();
		cycleName = fesaConnectorInfo.getCycleName();				
		this.fields = fields;
	}
	
	/**
	 * Lets a subclass pick its own message type; the key is generated from the three names rather
	 * than passed in.
	 */
	public FesaDataInfoMessage(TypeMessage typeMessage, String deviceName, String propertyName, String cycleName, List<FesaDataType> fields) {
		super(typeMessage);
		
		key = FesaConnectorInfo.generateKey(deviceName, propertyName, cycleName);
		this.deviceName = deviceName;
		this.propertyName = propertyName;
		this.cycleName = cycleName;				
		this.fields = fields;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getCycleName() {
		return cycleName;
	}

	public void setCycleName(String cycleName) {
		this.cycleName = cycleName;
	}

	
	public List<FesaDataType> getFields() {
		return fields;
	}

	public void setFields(List<FesaDataType> fields) {
		this.fields = fields;
	}

	/**
	 * Overload of setFields that stores names into fieldNames and leaves the typed fields list
	 * alone.
	 */
	public void setFields(String[] fieldNames) {
		this.fieldNames = fieldNames;
	}

	public void setArrayFields(String[] arrayFields) {
		this.arrayFields = arrayFields;
	}

	public void setProperties(String[] properties) {
		this.properties = properties;
	}

	public void setCycles(String[] cycles) {
		this.cycles = cycles;
	}

	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}
}
