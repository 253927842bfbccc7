/*
 * Reads subscription settings from a JSON file into a SubscriptionSettingModel with Gson, keeps
 * the model in memory and writes it back on request. The constructor loads at once, so an
 * unreadable file makes construction throw UncheckedIOException. Changes made through setModel or
 * inside the model reach disk only through updateFile.
 */
package cern.bisw.web.fesawebconnector.subscription.settings;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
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
	// Settings file: the system property fesawebconnector.settings, by default settings/subscriptionSettings.json
	private final File _file = new File(System.getProperty("fesawebconnector.settings", "settings/subscriptionSettings.json"));
	
	// Controller methods
	public SubscriptionSettingController() {
		loadFile();
	}
	public void loadFile() {
		Gson gson = new Gson();
		JsonParser parser = new JsonParser();
		JsonElement el;
		try (Reader reader = new FileReader(_file)) {
			// JsonParser throws Gson's own unchecked exceptions on malformed JSON; only read
			// errors are wrapped below.
			el = parser.parse(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		_model = gson.fromJson(el, SubscriptionSettingModel.class);
	}
	public void updateFile() {
		Gson gson = new Gson();
		// FileWriter empties the file on opening, then the whole current model is written out
		// again.
		try (Writer writer = new FileWriter(_file)) {
			gson.toJson(_model, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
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
		// The TreeSet keeps names sorted and drops duplicates, while null or empty users are
		// grouped as "public"; for example "bob", null, "", "bob" gives [bob, public].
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
