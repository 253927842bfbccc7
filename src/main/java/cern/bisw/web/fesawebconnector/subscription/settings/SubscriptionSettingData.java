/*
 * Holds one subscription setting (id, name, description, owning user) and its list of subsettings,
 * with Gson mapping the scalar fields to the JSON keys given in SerializedName. Lookups scan the
 * subsetting list from the start, and sort reorders that same list in place by name.
 */
package cern.bisw.web.fesawebconnector.subscription.settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

//@formatter:off
public class SubscriptionSettingData {

	// Constructor
	public SubscriptionSettingData() {
		// Starting with an empty list lets the lookups and sort run on a fresh instance without a
		// null check.
		_settings = new ArrayList<SubscriptionSubSettingData>();
	}
	/**
	 * Copies the four scalar fields from copy but stores subsettings by reference instead of
	 * copy's list, so later changes to that list show up here.
	 */
	public SubscriptionSettingData(SubscriptionSettingData copy, ArrayList<SubscriptionSubSettingData> subsettings) {
		_id = copy.getId();
		_name = copy.getName();
		_description = copy.getDescription();
		_user = copy.getUser();
		_settings = subsettings;
	}
	
	//Data
	@SerializedName("id")
	private String _id;
	@SerializedName("name")
	private String _name;
	@SerializedName("description")
	private String _description;
	@SerializedName("user")
	private String _user;
	/**
	 * Without SerializedName, Gson's default naming uses the field name "_settings" as this list's
	 * JSON key.
	 */
	private ArrayList<SubscriptionSubSettingData> _settings;
	
	// Getters / Setters
	public String getId() {
		return _id;
	}
	public void setId(String id) {
		_id = id;
	}
	public String getName() {
		return _name;
	}
	public void setName(String name) {
		_name = name;
	}
	public String getDescription() {
		return _description;
	}
	public void setDescription(String description) {
		_description = description;
	}
	public String getUser() {
		return _user;
	}
	public void setUser(String user) {
		_user = user;
	}
	public ArrayList<SubscriptionSubSettingData> getSettings() {
		return _settings;
	}
	public void setSettings(ArrayList<SubscriptionSubSettingData> settings) {
		_settings = settings;
	}
	
	// Accessor
	public SubscriptionSubSettingData getSettingById(String id) {
		int iterator = 0;
		
		// Returns the first subsetting whose id equals id, or null after a full scan with no
		// match.
		while (iterator < _settings.size()) {
			if (_settings.get(iterator).getId().equals(id))
				return _settings.get(iterator);
			++iterator;
		}
		return null;
	}
	public ArrayList<SubscriptionSubSettingData> getSettingByUser(String user) {
		ArrayList<SubscriptionSubSettingData> list = new ArrayList<SubscriptionSubSettingData>();
		int iterator = 0;
		
		while (iterator < _settings.size()) {
			// Objects.equals lets a null user match subsettings whose user is also null.
			if (Objects.equals(_settings.get(iterator).getUser(), user))
				list.add(_settings.get(iterator));
			++iterator;
		}
		// Returns null rather than an empty list when nothing matches, so callers must test for
		// null.
		if (list.isEmpty())
			return null;
		else
			return list;
	}
	
	// Methods
	public void sort() {
		// Sorts in place with String.compareTo on names, which is case-sensitive: "Beam" comes
		// before "alpha".
		Collections.sort(_settings, (a, b) -> a.getName().compareTo(b.getName()));
	}
	
	// @formatter:on
	// Eclipse methods
	@Override
	public String toString() {
		return null;
	}
	//@formatter:on
}
