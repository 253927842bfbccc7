/*
 * Exercises FesaConnectorControler through fake WebSocket sessions: subscribing and unsubscribing
 * single fields, whole properties and pattern strings, subscribing a browser's fields again,
 * sending connector info messages, and ending a connector's device subscription when its last
 * session leaves. A session gets a SessionScheduler from the controller, and getSession returns
 * it; the assertions read that scheduler's field set per connector and the texts the fake session
 * captured. The controller is reached only through static methods, so its sessions and connectors
 * stay from one test to the next, and each test uses new FakeSession objects whose ids come from a
 * shared counter.
 */
package cern.bisw.web.fesawebconnector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import cern.bisw.web.fesawebconnector.message.BrowserSubscriptionField;
import cern.bisw.web.fesawebconnector.websocket.SessionScheduler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class FesaConnectorControlerTest {

	/**
	 * Connector names are "DEVICE/Property", the key under which the scheduler keeps each
	 * connector's fields.
	 */
	private static final String SETTING = "BPM.SR.01/Setting";
	private static final String BCT = "BCT.TL.01/Acquisition";

	/**
	 * Registers the session so the controller creates its scheduler before any subscription.
	 */
	private static FakeSession open() {
		FakeSession client = new FakeSession();
		FesaConnectorControler.addSession(client.session);
		return client;
	}

	/**
	 * Null for a session the controller doesn't know, as unknownSessionIsLeftAlone checks.
	 */
	private static SessionScheduler scheduler(FakeSession client) {
		return FesaConnectorControler.getSession(client.session);
	}

	/**
	 * Compares as sets, so order and duplicates don't matter; with no field names it asserts the
	 * connector is present with an empty set.
	 */
	private static void assertFields(FakeSession client, String connectorName, String... fields) {
		assertEquals(new HashSet<String>(Arrays.asList(fields)), scheduler(client).getConnectorFields(connectorName));
	}

	@Test
	public void subscribedFieldsArePushedUntilUnsubscribed() throws InterruptedException {
		FakeSession client = new FakeSession();
		FesaConnectorInfo conn = new FesaConnectorInfo("BPM.SR.01", "Setting", null);
		// The session was never opened here, so subscribe must register an unknown session by
		// itself for the next lines to find a scheduler.
		FesaConnectorControler.subscribe(client.session, conn, new String[] {"gain"});

		assertFields(client, SETTING, "gain");
		// FakeSession.next waits up to three seconds for the first text; it is a DATA message
		// whose value maps the connector name to field values.
		JsonObject pushed = client.next(0).getAsJsonObject("value").getAsJsonObject(SETTING);
		assertTrue(pushed.has("gain"));

		FesaConnectorControler.unSubscribe(client.session, conn, new String[] {"gain"});
		assertFields(client, SETTING);
		// Unsubscribing the connector without a field list removes it from the scheduler, while
		// removing its last field only leaves an empty set.
		FesaConnectorControler.unSubscribe(client.session, conn);
		assertFalse(scheduler(client).getConnectors().contains(SETTING));
	}

	@Test
	public void wholePropertyAndPatternSubscriptions() {
		FakeSession client = open();
		// With no field list every field of the property is subscribed, here gain and mode.
		FesaConnectorControler.subscribe(client.session, new FesaConnectorInfo("BPM.SR.01", "Setting", null));
		assertFields(client, SETTING, "gain", "mode");

		// A bare "DEVICE/Property" string also subscribes all of the property's fields.
		FesaConnectorControler.subscribe(client.session, BCT);
		assertFields(client, BCT, "charge", "bunches", "status");
		// Empties the connector's field set but leaves the connector in the scheduler.
		FesaConnectorControler.removeConnectorFieldsFromSession(client.session, new FesaConnectorInfo("BCT.TL.01", "Acquisition", null));
		assertFields(client, BCT);

		// The pattern form "DEVICE/Property///field/cycle/creator", as BrowserSubscriptionField
		// builds it; subscribing the same field twice keeps one entry.
		FesaConnectorControler.subscribe(client.session, "BCT.TL.01/Acquisition///charge/null/null");
		FesaConnectorControler.subscribe(client.session, "BCT.TL.01/Acquisition///charge/null/null");
		assertFields(client, BCT, "charge");
		// unSubscribe reads a different form, "DEVICE/Property#field&&cycle&&creator", and is true
		// only when a subscribed field was removed: a field not held, or a string with no field
		// part, gives false.
		assertFalse(FesaConnectorControler.unSubscribe(client.session, "BCT.TL.01/Acquisition#status&&null&&null"));
		assertFalse(FesaConnectorControler.unSubscribe(client.session, "BCT.TL.01/Acquisition"));
		assertTrue(FesaConnectorControler.unSubscribe(client.session, "BCT.TL.01/Acquisition#charge&&null&&null"));
		assertFields(client, BCT);

		FesaConnectorControler.unSubscribeAllFromSession(client.session);
		assertTrue(scheduler(client).getConnectors().isEmpty());
	}

	@Test
	public void restartSubscriptionsSubscribesTheBrowsersFieldsAgain() {
		FakeSession client = open();
		// Built from JSON the way the browser's list arrives, leaving cycle and creator null.
		HashSet<BrowserSubscriptionField> fields = new HashSet<BrowserSubscriptionField>();
		for (String field : new String[] {"gain", "mode"})
			fields.add(new Gson().fromJson("{\"deviceName\":\"BPM.SR.01\",\"propertyName\":\"Setting\",\"fieldName\":\"" + field + "\"}", BrowserSubscriptionField.class));

		// Each field is subscribed again, joining both under one connector.
		FesaConnectorControler.restartSubscriptions(client.session, fields);
		assertFields(client, SETTING, "gain", "mode");
	}

	@Test
	public void unknownSessionIsLeftAlone() {
		// Not registered, and nothing below registers it.
		FakeSession client = new FakeSession();
		FesaConnectorInfo conn = new FesaConnectorInfo("BPM.SR.01", "Setting", null);

		// Each call on an unknown session must return without effect or exception, and
		// subscriptionOnDemand reports false.
		FesaConnectorControler.unSubscribe(client.session, conn);
		FesaConnectorControler.unSubscribe(client.session, conn, new String[] {"gain"});
		FesaConnectorControler.unSubscribeAllFromSession(client.session);
		assertFalse(FesaConnectorControler.subscriptionOnDemand(client.session, conn, new String[] {"gain"}));
		assertNull(scheduler(client));
	}

	@Test
	public void addSessionToConnectorSendsTheConnectorsInfo() {
		FakeSession client = open();
		FesaConnectorInfo conn = new FesaConnectorInfo("BPM.SR.01", "Setting", null);
		FesaConnectorControler.subscribe(client.session, conn, new String[] {"gain"});
		FesaConnectorControler.addSessionToConnector(client.session, new FesaConnectorInfo("BPM.SR.01", "Setting", null));
		FesaConnectorControler.addSessionToConnector(client.session, conn, 1);
		FesaConnectorControler.addSessionToMultipleConnector(client.session, new String[] {BCT}, null, 0);

		// the info messages, sent at once, among the data the scheduler may push meanwhile
		List<JsonObject> infos = client.sent.stream().map(text -> JsonParser.parseString(text).getAsJsonObject())
				.filter(message -> message.get("type").getAsString().equals("DATA_INFO")).collect(Collectors.toList());
		// One DATA_INFO per addSession call: two for the Setting property and one for the multiple
		// form.
		assertEquals(3, infos.size());
		JsonObject info = infos.get(0);
		// The key joins device and property with no separator; fieldNames lists the property's
		// fields and properties lists the device's properties.
		assertEquals("BPM.SR.01Setting", info.get("key").getAsString());
		assertEquals("[\"gain\",\"mode\"]", info.get("fieldNames").toString());
		assertEquals("[\"Acquisition\",\"Setting\"]", info.get("properties").toString());
		assertEquals(client.session.getId(), info.get("sessionName").getAsString());
		// Only the overload taking a number filled arrayFields in this trace.
		assertEquals("[\"mode\"]", infos.get(1).get("arrayFields").toString());
		JsonObject multiple = infos.get(2);
		// addSessionToMultipleConnector also subscribes every field of each connector named.
		assertEquals("BCT.TL.01Acquisition", multiple.get("key").getAsString());
		assertEquals("[\"Acquisition\"]", multiple.get("properties").toString());
		assertFields(client, BCT, "charge", "bunches", "status");
	}

	@Test
	public void aConnectorEndsWhenItsLastSessionLeaves() throws IOException, InterruptedException {
		// The second session is registered by subscribe, as in the first test.
		FakeSession first = open();
		FakeSession second = new FakeSession();
		FesaConnectorInfo conn = new FesaConnectorInfo("BPM.SR.02", "Acquisition", null);
		FesaConnectorControler.subscribe(first.session, conn);
		FesaConnectorControler.subscribe(second.session, conn, new String[] {"position"});
		// The same connector object serves every session, so its graph shows whether its device
		// subscription still delivers.
		FesaConnector connector = FesaConnectorControler.getConnector("BPM.SR.02/Acquisition");

		// Closes the first session and drops its scheduler, while the connector keeps delivering
		// for the second.
		FesaConnectorControler.removeSessionCompletely(first.session);
		assertFalse(first.open);
		assertNull(scheduler(first));
		assertNotNull(scheduler(second));
		Date running = connector.getGraph().getOverallLastChangeTimestamp();
		// 700 ms is longer than the 500 ms between deliveries, and values change at each delivery,
		// so a running subscription must move the timestamp.
		Thread.sleep(700);
		assertTrue(connector.getGraph().getOverallLastChangeTimestamp().after(running));

		// With no session left the connector's subscription stops and its timestamp freezes.
		FesaConnectorControler.removeSessionCompletely(second.session);
		Date ended = connector.getGraph().getOverallLastChangeTimestamp();
		Thread.sleep(700);
		assertEquals(ended, connector.getGraph().getOverallLastChangeTimestamp());

		// a new session subscribing the property gets the connector running again
		FakeSession third = open();
		// Subscribing again restarts the same connector rather than creating another.
		FesaConnectorControler.subscribe(third.session, "BPM.SR.02/Acquisition");
		Thread.sleep(700);
		assertTrue(connector.getGraph().getOverallLastChangeTimestamp().after(ended));

		// its last session unsubscribing a field ends it
		assertTrue(FesaConnectorControler.unSubscribe(third.session, "BPM.SR.02/Acquisition#position&&null&&null"));
		// Read after the unsubscribe, so any later change would mean deliveries had resumed.
		ended = connector.getGraph().getOverallLastChangeTimestamp();
		Thread.sleep(700);
		assertEquals(ended, connector.getGraph().getOverallLastChangeTimestamp());
	}
}
