/*
 * Holds the full list of subscription settings, serialized by Gson under the key "settings", and
 * answers lookups over it and over each setting's own subsettings. Each lookup walks the lists in
 * order and returns the first match. sortSettings reorders the held list in place by name. The
 * list comes in by reference through the constructor or setter, so the caller and this model share
 * one list and see each other's changes.
 */
package cern.bisw.web.fesawebconnector.subscription.settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

//@formatter:off
public class SubscriptionSettingModel {

	// Constructor
	public SubscriptionSettingModel() {
		_settings = new ArrayList<SubscriptionSettingData>();
	}
	/**
	 * The given list is kept as is, not copied.
	 */
	public SubscriptionSettingModel(ArrayList<SubscriptionSettingData> copySettings) {
		_settings = copySettings;
	}
	
	//@formatter:off
	// Data
	@SerializedName("settings")
	private ArrayList<SubscriptionSettingData> _settings;
	
	// Getters / Setters
	public ArrayList<SubscriptionSettingData> getSettings() {
		return _settings;
	}
	public void setSettings(ArrayList<SubscriptionSettingData> settings) {
		_settings = settings;
	}
	
	// Accessor
	public SubscriptionSettingData getSettingById(String id) {
		int iterator = 0;
		
		// Returns the first setting whose id equals id, or null when none does.
		while (iterator < _settings.size()) {
			if (_settings.get(iterator).getId().equals(id))
				return _settings.get(iterator);
			++iterator;
		}
		return null;
	}
	public ArrayList<SubscriptionSettingData> getSettingsByUser(String user) {
		ArrayList<SubscriptionSettingData> settingsByUser = new ArrayList<SubscriptionSettingData>();
		int iterator = 0;
		
		while (iterator < _settings.size()) {
			// A setting with no user becomes "", and "" counts as public: a setting with a null
			// user is returned when user is "public".
			String settingUser = Objects.toString(_settings.get(iterator).getUser(), "");
			if (settingUser.equals(user) || (settingUser.equals("") && user.equals("public")))
				settingsByUser.add(_settings.get(iterator));
			++iterator;
		}
		// Returns an empty list, never null, when nothing matches.
		return settingsByUser;
	}
	public ArrayList<SubscriptionSettingData> sortSettings() {
		// Sorts the shared list in place by case-sensitive name order and returns that same list
		// object.
		Collections.sort(_settings, (a, b) -> a.getName().compareTo(b.getName()));
		return _settings;
	}
	public SubscriptionSettingData getSettingBySubSetting(SubscriptionSubSettingData subsetting) {
		int iterator = 0;
		
		while (iterator < _settings.size()) {
			// The emptiness check is what lets the do-while read index 0 safely on its first pass.
			if (!_settings.get(iterator).getSettings().isEmpty()) {
				int iterator2 = 0;
				do {
					// Matches by id, not by object identity, and returns the parent setting
					// holding the first matching subsetting.
					if (_settings.get(iterator).getSettings().get(iterator2).getId().equals(subsetting.getId()))
						return _settings.get(iterator);
					++iterator2;
				} while (iterator2 < _settings.get(iterator).getSettings().size());
				++iterator;
			}
			else
				++iterator;
		}
		return null;
	}
	public SubscriptionSubSettingData getSubSettingById(String id) {
		int iterator = 0;
		
		while (iterator < _settings.size()) {
			if (!_settings.get(iterator).getSettings().isEmpty()) {
				int iterator2 = 0;
				do {
					// Same nested scan as getSettingBySubSetting, but returns the matching
					// subsetting itself.
					if (_settings.get(iterator).getSettings().get(iterator2).getId().equals(id))
						return _settings.get(iterator).getSettings().get(iterator2);
					++iterator2;
				} while (iterator2 < _settings.get(iterator).getSettings().size());
				++iterator;
			}
			else
				++iterator;
		}
		return null;
	}
	//@formatter:on
	
	// Eclipse method
	@Override
	public String toString() {
		String str = "";
		int iterator = 0;
		
		if (_settings == null)
			str += "No settings available";
		else {
			while (iterator < _settings.size()) {
				str += _settings.get(iterator).toString();
				iterator++;
				// A newline goes only between entries, none after the last; an empty list yields
				// "".
				if (iterator < _settings.size())
					str += "\n";
			}
		}
		return str;
	}
}
