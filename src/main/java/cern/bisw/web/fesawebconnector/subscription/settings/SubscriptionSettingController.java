package cern.bisw.web.fesawebconnector.subscription.settings;

import java.util.SortedSet;
import java.util.TreeSet;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

//@formatter:off
/**
 * Parse and store subscription settings
 */
//@formatter:on
public class SubscriptionSettingController {

	//@formatter:off
	// Controller methods
	public SubscriptionSettingController() {
		loadFile();
	}
	public void loadFile() {
		Gson gson = new Gson();
		JsonParser parser = new JsonParser();
		JsonElement el;
	}
	public void updateFile() {
		Gson gson = new Gson();
	}
	//@formatter:on
	
	// Data
	private SubscriptionSettingModel _model;
	
	// Getters / Setters
	public SubscriptionSettingModel getModel() {
		return _model;
	}
	public void setModel(SubscriptionSettingModel model) {
		_model = model;
	}
	
	
	//@formatter:off
	public SortedSet<String> getUsersList() {
		SortedSet<String> users = new TreeSet<String>();
		String userSetting;
		for (SubscriptionSettingData setting : _model.getSettings()) {
			userSetting = setting.getUser();
			if ((userSetting == null) || (userSetting.equals("")))
				userSetting = "public";
			users.add(userSetting);
		}
		return users;
	}
	//@formatter:on
	
	// Eclipse methods
	@Override
	public String toString() {
		return _model.toString();
	}
}
