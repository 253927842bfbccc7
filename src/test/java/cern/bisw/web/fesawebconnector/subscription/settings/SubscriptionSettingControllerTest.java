/*
 * Tests loading, querying, sorting and saving the subscription settings file. Before each test
 * SETTINGS is written to a temporary file and the fesawebconnector.settings system property points
 * at it, which a new SubscriptionSettingController reads; after it the property is cleared and the
 * file deleted. Each setting holds sub-settings in its _settings array.
 */
package cern.bisw.web.fesawebconnector.subscription.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SubscriptionSettingControllerTest {

	/**
	 * s3 has an empty user and s4 none, and both count as the "public" user; sub3 also has no
	 * user.
	 */
	private static final String SETTINGS = "{\"settings\":["
			+ "{\"id\":\"s1\",\"name\":\"Orbit\",\"user\":\"ana\",\"_settings\":["
			+ "{\"id\":\"sub2\",\"name\":\"Position\",\"user\":\"ana\",\"devicename\":\"BPM.SR.01\"},"
			+ "{\"id\":\"sub1\",\"name\":\"Intensity\",\"user\":\"bob\",\"devicename\":\"BPM.SR.01\"},"
			+ "{\"id\":\"sub3\",\"name\":\"Tune\",\"devicename\":\"BPM.SR.01\"}]},"
			+ "{\"id\":\"s2\",\"name\":\"Charge\",\"user\":\"bob\",\"_settings\":[]},"
			+ "{\"id\":\"s3\",\"name\":\"Beam\",\"user\":\"\",\"_settings\":[]},"
			+ "{\"id\":\"s4\",\"name\":\"Tune\",\"_settings\":[]}]}";

	private File _file;

	@Before
	public void writeSettings() throws IOException {
		_file = File.createTempFile("settings", ".json");
		Files.write(_file.toPath(), SETTINGS.getBytes(StandardCharsets.UTF_8));
		// Must be set before a controller is built, since the constructor reads the file.
		System.setProperty("fesawebconnector.settings", _file.getPath());
	}

	@After
	public void removeSettings() {
		System.clearProperty("fesawebconnector.settings");
		_file.delete();
	}

	@Test
	public void loadsQueriesAndSavesTheSettingsFile() {
		SubscriptionSettingController controller = new SubscriptionSettingController();
		// Users of the top-level settings, with public for those lacking one.
		assertEquals(Arrays.asList("ana", "bob", "public"), Arrays.asList(controller.getUsersList().toArray()));

		controller.getModel().getSettingById("s2").setName("Bunch charge");
		// updateFile writes the model back, and a new controller reading the file sees the change.
		controller.updateFile();
		assertEquals("Bunch charge", new SubscriptionSettingController().getModel().getSettingById("s2").getName());
	}

	@Test
	public void lookupsFindTheirSettingOrNothing() {
		SubscriptionSettingModel model = new SubscriptionSettingController().getModel();
		SubscriptionSettingData orbit = model.getSettingById("s1");

		// Unknown ids give null; an unknown user gives an empty list from the model.
		assertNull(model.getSettingById("none"));
		assertEquals(1, model.getSettingsByUser("bob").size());
		// Both the empty user of s3 and the absent user of s4 map to public.
		assertEquals(Arrays.asList("s3", "s4"), model.getSettingsByUser("public").stream().map(SubscriptionSettingData::getId).collect(Collectors.toList()));
		assertTrue(model.getSettingsByUser("eve").isEmpty());
		assertEquals("BPM.SR.01", model.getSubSettingById("sub1").getDeviceName());
		assertNull(model.getSubSettingById("none"));
		// Returns the very setting holding the sub-setting, null for one held by none.
		assertSame(orbit, model.getSettingBySubSetting(model.getSubSettingById("sub2")));
		assertNull(model.getSettingBySubSetting(new SubscriptionSubSettingData()));

		assertEquals("Position", orbit.getSettingById("sub2").getName());
		assertNull(orbit.getSettingById("none"));
		assertEquals("sub1", orbit.getSettingByUser("bob").get(0).getId());
		// SubscriptionSettingData.getSettingByUser gives null for an unknown user, unlike the
		// model's empty list.
		assertNull(orbit.getSettingByUser("eve"));
	}

	@Test
	public void sortsSettingsAndSubSettingsByName() {
		SubscriptionSettingModel model = new SubscriptionSettingController().getModel();

		// Sorting reorders the model's list in place, so getSettings then reads Beam, Charge,
		// Orbit, Tune.
		assertEquals("Beam", model.sortSettings().get(0).getName());
		assertEquals("Orbit", model.getSettings().get(2).getName());
		SubscriptionSettingData orbit = model.getSettingById("s1");
		// Orders the sub-settings by name: Intensity, Position, Tune.
		orbit.sort();
		assertEquals("Intensity", orbit.getSettings().get(0).getName());
	}
}
