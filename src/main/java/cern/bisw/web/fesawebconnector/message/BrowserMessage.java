/*
 * Holds one request from the browser: an action string plus whichever addressing values that
 * action needs. These are a device, property, optional field and cycle; or a setting name; or a
 * set of subscription fields. Each constructor sets the action and one of these groups, and the
 * fields it does not take stay null. No constructor sets clockDivider, so it reads 0 until
 * setClockDivider is called.
 */
package cern.bisw.web.fesawebconnector.message;

import java.util.HashSet;

public class BrowserMessage {
		
	private String action;	
	private String deviceName;
	private String propertyName;
	private String fieldName;
	private String cycleName;
	private String settingName;
	/**
	 * Defaults to 0; only setClockDivider changes it.
	 */
	private int clockDivider;
	/**
	 * As a HashSet, it treats two fields as duplicates when BrowserSubscriptionField's equals and
	 * hashCode say so; the set passed in is stored as is, not copied.
	 */
	private HashSet<BrowserSubscriptionField> subscriptions;
	
	public BrowserMessage(String action, String deviceName, String propertyName) {
		this.action = action;
		this.deviceName = deviceName;
		this.propertyName = propertyName;
	}

	public BrowserMessage(String action, String deviceName, String propertyName, String fieldName) {
		this.action = action;
		this.deviceName = deviceName;
		this.propertyName = propertyName;
		this.fieldName = fieldName;
	}
	
	/**
	 * Fullest addressing form; cycleName stays null in the shorter device constructors.
	 */
	public BrowserMessage(String action, String deviceName, String propertyName, String fieldName, String cycleName) {
		this.action = action;
		this.deviceName = deviceName;
		this.propertyName = propertyName;
		this.fieldName = fieldName;
		this.cycleName = cycleName;
	}
	
	/**
	 * Setting form: device, property, field and cycle stay null.
	 */
	public BrowserMessage(String action, String settingName) {
		this.action = action;
		this.settingName = settingName;
	}
	
	public BrowserMessage(String action, HashSet<BrowserSubscriptionField> fields) {
		this.action = action;
		this.subscriptions = fields;
	}
	
	public BrowserMessage(String action) {
		this.action = action;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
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

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getCycleName() {
		return cycleName;
	}

	public void setCycleName(String cycleName) {
		this.cycleName = cycleName;
	}

	public String getSettingName() {
		return settingName;
	}

	public void setSettingName(String settingName) {
		this.settingName = settingName;
	}

	public int getClockDivider() {
		return clockDivider;
	}

	public void setClockDivider(int clockDivider) {
		this.clockDivider = clockDivider;
	}

	public HashSet<BrowserSubscriptionField> getSubscriptions() {
		return subscriptions;
	}

	public void setSubscriptions(HashSet<BrowserSubscriptionField> fields) {
		this.subscriptions = fields;
	}
	
}
