/*
 * Gson-mapped record of one sub-setting: each private field is bound to a lowercase JSON key by
 * @SerializedName, so the Java names can change but the keys must match the settings file. Gson
 * fills the fields directly rather than through the setters, and keys absent from the JSON leave
 * strings null, ints 0 and booleans false. The getters and setters only copy values in and out,
 * and toString gives a short label built from the name and id.
 */
package cern.bisw.web.fesawebconnector.subscription.settings;

import com.google.gson.annotations.SerializedName;

//@formatter:off
public class SubscriptionSubSettingData {
	
	// Constructor
	public SubscriptionSubSettingData() {
		
	}
	
	//Data
	@SerializedName("id")
	private String _id;
	/**
	 * Stored as given; no default owner is applied in this class.
	 */
	@SerializedName("user")
	private String _user;
	@SerializedName("name")
	private String _name;
	@SerializedName("description")
	private String _description;
	@SerializedName("devicename")
	private String _deviceName;
	@SerializedName("devicequery")
	private String _deviceQuery;
	@SerializedName("propertyname")
	private String _propertyName;
	@SerializedName("cyclename")
	private String _cycleName;
	@SerializedName("classname")
	private String _className;
	@SerializedName("fieldname")
	private String _fieldName;
	@SerializedName("fieldname2")
	private String _fieldName2;
	/**
	 * The row and column indexes are plain ints, so a key missing from the JSON reads as index 0,
	 * the same as an explicit 0.
	 */
	@SerializedName("fieldrowindex")
	private int _fieldRowIndex;
	@SerializedName("fieldcolumnindex")
	private int _fieldColIndex;
	@SerializedName("plotnamex")
	private String _plotNameX;
	@SerializedName("plotnamey")
	private String _plotNameY;
	@SerializedName("plottype")
	private int _plotType;
	@SerializedName("clockdivider")
	private int _clockDivider;
	/**
	 * Limits are held as strings; this class does no numeric parsing or min/max ordering check.
	 */
	@SerializedName("maxvalue")
	private String _maxValue;
	@SerializedName("minvalue")
	private String _minValue;
	/**
	 * The JSON keys carry an "is" prefix that the field and getter names drop; absent keys read as
	 * false.
	 */
	@SerializedName("issimilarfieldsgroup")
	private boolean _similarFieldsGroup;
	@SerializedName("isfit")
	private boolean _fit;
	/**
	 * Kept as one raw string; nothing in this class splits or parses it into separate entries.
	 */
	@SerializedName("subsettinglist")
	private String _subSettings;
	
	// Getters / Setters
	public String getId() {
		return _id;
	}
	public void setId(String id) {
		this._id = id;
	}
	public String getUser() {
		return _user;
	}
	public void setUser(String user) {
		_user = user;
	}
	public String getName() {
		return _name;
	}
	public void setName(String name) {
		_name = name;
	}
	public String getDeviceQuery() {
		return _deviceQuery;
	}
	public void setDeviceQuery(String deviceQuery) {
		_deviceQuery = deviceQuery;
	}
	public String getDescription() {
		return _description;
	}
	public void setDescription(String description) {
		_description = description;
	}
	public String getDeviceName() {
		return _deviceName;
	}
	public void setDeviceName(String deviceName) {
		_deviceName = deviceName;
	}
	public String getPropertyName() {
		return _propertyName;
	}
	public void setPropertyName(String propertyName) {
		_propertyName = propertyName;
	}
	public String getCycleName() {
		return _cycleName;
	}
	public void setCycleName(String cycleName) {
		_cycleName = cycleName;
	}
	public String getClassName() {
		return _className;
	}
	public void setClassName(String className) {
		_className = className;
	}
	public String getFieldName() {
		return _fieldName;
	}
	public void setFieldName(String fieldName) {
		_fieldName = fieldName;
	}
	public String getFieldName2() {
		return _fieldName2;
	}
	public void setFieldName2(String fieldName2) {
		_fieldName2 = fieldName2;
	}
	public int getFieldRowIndex() {
		return _fieldRowIndex;
	}
	public void setFieldRowIndex(int rowIndex) {
		this._fieldRowIndex = rowIndex;
	}
	public int getFieldColIndex() {
		return _fieldColIndex;
	}
	public void setFieldColIndex(int colIndex) {
		this._fieldColIndex = colIndex;
	}
	public String getPlotNameX() {
		return _plotNameX;
	}
	public void setPlotNameX(String plotNameX) {
		_plotNameX = plotNameX;
	}
	public String getPlotNameY() {
		return _plotNameY;
	}
	public void setPlotNameY(String plotNameY) {
		_plotNameY = plotNameY;
	}
	public int getPlotType() {
		return _plotType;
	}
	public void setPlotType(int plotType) {
		this._plotType = plotType;
	}
	public int getClockDivider() {
		return _clockDivider;
	}
	public void setClockDivider(int clockDivider) {
		_clockDivider = clockDivider;
	}
	public String getMaxValue() {
		return _maxValue;
	}
	public void setMaxValue(String maxValue) {
		_maxValue = maxValue;
	}
	public boolean getSimilarFieldsGroup() {
		return _similarFieldsGroup;
	}
	public void setSimilarFieldsGroup(boolean similarFieldsGroup) {
		this._similarFieldsGroup = similarFieldsGroup;
	}
	/**
	 * This accessor pair reads and writes the field serialized under the key subsettinglist.
	 */
	public String getSubSettingsList() {
		return _subSettings;
	}
	public void setSubSettingsList(String subSettingsList) {
		this._subSettings = subSettingsList;
	}
	public String getMinValue() {
		return _minValue;
	}
	public void setMinValue(String minValue) {
		_minValue = minValue;
	}
	public boolean getFit() {
		return _fit;
	}
	public void setFit(boolean fit) {
		this._fit = fit;
	}
	//@formatter:on
	
	// Eclipse method
	@Override
	public String toString() {
		String self = "";
		
		// Starting from an empty string, the label always begins with " => ", and a null name or
		// id prints as "null"; for example name "Beam" and id "7" give " => Beam (7)".
		self += " => " + _name;
		self += " (" + _id + ")";
		return self;
	}
}
