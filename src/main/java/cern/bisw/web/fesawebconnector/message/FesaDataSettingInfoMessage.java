/*
 * Extends the data layout message with the stored options of one setting and one of its
 * sub-settings, tagged DATA_SETTING_INFO. The main constructor hands the sub-setting's device,
 * property and cycle to the parent, which builds the key. It then copies identifiers, plot names
 * and type, field indices, clock divider, value bounds, and the fit and grouping flags from the
 * two data objects. The second constructor adds the devices and devicesKey lists. Cycle access is
 * redirected: getCycleName and setCycleName work on subSettingCycle, not on the parent's
 * cycleName.
 */
package cern.bisw.web.fesawebconnector.message;

import cern.bisw.web.fesawebconnector.pojo.FesaDataType;
import cern.bisw.web.fesawebconnector.subscription.settings.SubscriptionSettingData;
import cern.bisw.web.fesawebconnector.subscription.settings.SubscriptionSubSettingData;

import java.util.ArrayList;
import java.util.List;

public class FesaDataSettingInfoMessage extends FesaDataInfoMessage {

	private String settingKey;
	private String settingName; 
	private String settingUser;
	private String subSettingKey;
	private String subSettingName;
	private String subSettingCycle;
	private String fieldName2;
	private String className;
	
	private String plotNameX;
	private String plotNameY;
	private int plotType = 0;
	
	private int fieldRowIndex = -1;
	private int fieldColIndex = -1;
	
	private int clockDivider = 0;
	/**
	 * Bounds are kept as the text the sub-setting supplies; nothing here parses them.
	 */
	private String maxValue;
	private String minValue;
	private boolean fit = false;
	
	/**
	 * Exposed through getGroupEqualFields and setGroupEqualFields rather than under its own name.
	 */
	private boolean similarFieldsGroup = false;
	
	/**
	 * Null unless the five-argument constructor or a setter supplies them.
	 */
	private ArrayList<String> devices;
	private ArrayList<String> devicesKey;

	public FesaDataSettingInfoMessage(SubscriptionSettingData settingData, SubscriptionSubSettingData subSettingData, List<FesaDataType> fields) {
		// The super call has to come first, so subSettingData is read before settingData; a null
		// subSettingData throws here before any field is set.
		super(TypeMessage.DATA_SETTING_INFO, subSettingData.getDeviceName(), subSettingData.getPropertyName(), subSettingData.getCycleName(), fields);			
		settingKey = settingData.getId();
		settingName = settingData.getName();
		settingUser = settingData.getUser();
		subSettingKey = subSettingData.getId();
		subSettingName = subSettingData.getName();
		// Same value the parent received as cycleName; the two copies diverge once setCycleName or
		// setSubSettingCycle is used.
		subSettingCycle = subSettingData.getCycleName();	
		fieldRowIndex = subSettingData.getFieldRowIndex();
		fieldColIndex = subSettingData.getFieldColIndex();
		plotNameX = subSettingData.getPlotNameX();
		plotNameY = subSettingData.getPlotNameY();
		plotType = subSettingData.getPlotType();
		fieldName2 = subSettingData.getFieldName2();
		className = subSettingData.getClassName();
		clockDivider = subSettingData.getClockDivider();
		maxValue = subSettingData.getMaxValue();
		minValue = subSettingData.getMinValue();
		fit = subSettingData.getFit();
		similarFieldsGroup = subSettingData.getSimilarFieldsGroup();		
	}
	
	public FesaDataSettingInfoMessage(SubscriptionSettingData settingData, SubscriptionSubSettingData subSettingData, List<FesaDataType> fields, ArrayList<String> devices, ArrayList<String> devicesKey) {
		this(settingData, subSettingData, fields);
		this.devices = devices;
		this.devicesKey = devicesKey;
	}

	public String getSettingKey() {
		return settingKey;
	}

	public void setSettingKey(String settingKey) {
		this.settingKey = settingKey;
	}

	public String getSettingName() {
		return settingName;
	}

	public void setSettingName(String settingName) {
		this.settingName = settingName;
	}

	/**
	 * Normalises an empty cycle to null and writes that back, so the change persists. With
	 * subSettingCycle equal to "", the first call sets it to null and returns null, and
	 * getSubSettingCycle returns null from then on. A non-empty value is returned unchanged.
	 */
	@Override
	public String getCycleName() {
		if (subSettingCycle != null && subSettingCycle.compareTo("") == 0) {
			subSettingCycle = null;
		}
		return subSettingCycle;
	}

	/**
	 * Writes subSettingCycle only, so the parent's cycleName and the key built from it keep their
	 * constructor values.
	 */
	@Override
	public void setCycleName(String cycleName) {
		this.subSettingCycle = cycleName;
	}
	
	public String getSettingUser() {
		return this.settingUser;
	}
	
	public void setSettingUser(String settingUser) {
		this.settingUser = settingUser;
	}

	public String getSubSettingKey() {
		return subSettingKey;
	}

	public void setSubSettingKey(String subSettingKey) {
		this.subSettingKey = subSettingKey;
	}

	public String getSubSettingName() {
		return subSettingName;
	}

	public void setSubSettingName(String subSettingName) {
		this.subSettingName = subSettingName;
	}

	public int getFieldRowIndex() {
		return fieldRowIndex;
	}

	public void setFieldRowIndex(int fieldRowIndex) {
		this.fieldRowIndex = fieldRowIndex;
	}

	public int getFieldColIndex() {
		return fieldColIndex;
	}

	public void setFieldColIndex(int fieldColIndex) {
		this.fieldColIndex = fieldColIndex;
	}

	public String getPlotNameX() {
		return plotNameX;
	}

	public void setPlotNameX(String plotNameX) {
		this.plotNameX = plotNameX;
	}

	public String getPlotNameY() {
		return plotNameY;
	}

	public void setPlotNameY(String plotNameY) {
		this.plotNameY = plotNameY;
	}

	public int getPlotType() {
		return plotType;
	}

	public void setPlotType(int plotType) {
		this.plotType = plotType;
	}
	
	public String getFieldName2() {		
		return fieldName2;
	}
	
	public void setFieldName2(String fieldName) {
		this.fieldName2 = fieldName;
	}
	
	public String getClassName() {
		return this.className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
	
	public int getClockDivider() {
		return clockDivider;
	}

	public void setClockDivider(int clockDivider) {
		this.clockDivider = clockDivider;
	}
	
	public String getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(String maxValue) {
		this.maxValue = maxValue;
	}

	public String getMinValue() {
		return minValue;
	}

	public void setMinValue(String minValue) {
		this.minValue = minValue;
	}

	public boolean getFit() {
		return fit;
	}

	public void setFit(boolean fit) {
		this.fit = fit;
	}
	
	public boolean getGroupEqualFields() {
		return this.similarFieldsGroup;
	}
	
	public void setGroupEqualFields(boolean groupEqualFields) {
		this.similarFieldsGroup = groupEqualFields;
	}
	
	public ArrayList<String> getDevices() {
		return devices;
	}

	public void setDevices(ArrayList<String> devices) {
		this.devices = devices;
	}

	public ArrayList<String> getDevicesKey() {
		return devicesKey;
	}

	public void setDevicesKey(ArrayList<String> devicesKey) {
		this.devicesKey = devicesKey;
	}

	/**
	 * Returns the field without the empty-to-null step of getCycleName, so before that call it can
	 * still return "".
	 */
	public String getSubSettingCycle() {
		return subSettingCycle;
	}

	public void setSubSettingCycle(String subSettingCycle) {
		this.subSettingCycle = subSettingCycle;
	}
}
