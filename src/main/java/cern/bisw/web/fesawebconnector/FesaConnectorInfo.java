package cern.bisw.web.fesawebconnector;

import java.util.Map;

import cern.bisw.fxexpert.DataMap;
import cern.bisw.fxexpert.Selectors;

/**
 * The FesaConnectorInfo class represents the property and the device information given by the user in the form of
 * {deviceName, propertyName, fieldsName[0]#fieldsName[1]..fieldsName[n]}<br>
 * <br>
 * <ul>
 * Methods include:
 * <li>Public</li>
 * <ul>
 * <li>String getKey()</li>
 * <li>String getDeviceName()</li>
 * <li>String getPropertyName()</li>
 * <li>String getCycleName()</li>
 * <li>String[] getFieldsName()</li>
 * <li>setFields()</li>
 * <li>Map<String, String> getFields()</li>
 * <li>String generateKey(String... data)</li>
 * </ul>
 * </ul>
 * 
 */
public class FesaConnectorInfo {
	
	private String _key;
	private String _deviceName;
	private String _propertyName;
	private String _cycleName;
	private boolean _fieldsDefined;
	private Map<String, String> _fields;
	private Map<String, int[]> _arrayFieldsDimensions;
	private DataMap _dataMap;
	private static String NO_CYCLE;
	
	public FesaConnectorInfo(String deviceName, String propertyName, String cycleName) {
		_deviceName = deviceName;
		_propertyName = propertyName;
		// The key joins device and property with nothing between them, e.g. "BPM1" and "Acq" give
		// "BPM1Acq". Connectors are stored and looked up by this key.
		_key = generateKey(_deviceName, _propertyName);
		_cycleName = (cycleName != null) ? cycleName : NO_CYCLE;
	}
	
	public FesaConnectorInfo(String deviceName, String propertyName, String cycleName, String fieldsName) {
		_deviceName = deviceName;
		_propertyName = propertyName;
		_key = generateKey(_deviceName, _propertyName);
		_cycleName = (cycleName != null) ? cycleName : NO_CYCLE;
		_fieldsDefined = true;
		_fields = Selectors.getFields(fieldsName);
		_arrayFieldsDimensions = Selectors.getArrayFieldsDimensions();
	}
	
	public String getKey() {
		return _key;
	}
	
	public String getDeviceName() {
		return _deviceName;
	}
	
	public String getCycleName() {
		return _cycleName;
	}
	
	public String getPropertyName() {
		return _propertyName;
	}
	
	public Map<String, String> getFields() {
		return _fields;
	}
	
	/**
	 * This returns null until fields are defined by the four-argument constructor or by setFields.
	 * Otherwise it returns the field names in the map's iteration order.
	 */
	public String[] getFieldsName() {
		if(_fieldsDefined)
			return _fields.values().toArray(new String[_fields.size()]);
		else
			return null;
	}
	
	/**
	 * dataMap must hold a "Data" map and a "Meta" map containing "Types". A missing "Meta" entry
	 * throws NullPointerException.
	 */
	public void setFields(DataMap dataMap){
		_fieldsDefined = true;
		_dataMap = dataMap;
		_fields = Selectors.getFields((DataMap)dataMap.get("Data"));
		Map<String, Object> data = (Map<String, Object>)((DataMap)dataMap.get("Meta")).get("Types");
		_arrayFieldsDimensions = Selectors.getArrayFieldsDimensions(_fields, data);
	}
	
	public Map<String, int[]> getArrayFieldsDimensions(){
		return _arrayFieldsDimensions;
	}
	
	/**
	 * @return the connector of this device property, created when there is none
	 */
	public FesaConnector getConnector() {
		// Each call goes through the controller's map, so equal keys share one connector.
		return FesaConnectorControler.addConnector(this);
	}
	
	public boolean areFieldsDefined(){
		return _fieldsDefined; 
	}
	
	/**
	 * The parts are concatenated with no separator added, e.g. ("BPM1", "/", "Acq") gives
	 * "BPM1/Acq".
	 */
	public static String generateKey(String... data) {
		String key = "";
		int len = data.length;
		for (int i=0; i<len; i++) 
			key += data[i];
		return key;
	}
}
