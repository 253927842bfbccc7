/*
 * Drives WebSocketServer with a fake session: field lists sent as JSON text, the DATA messages
 * pushed back as values change, and the end of pushes on close. Each test has a new server and
 * client, and after it the session is marked closed and closed on the server so its pushes stop.
 * The last test uses a SessionScheduler directly, changing its fields from the test thread while
 * it may be sending.
 */
package cern.bisw.web.fesawebconnector.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.websocket.CloseReason;
import javax.websocket.CloseReason.CloseCodes;

import org.junit.After;
import org.junit.Test;

import cern.bisw.web.fesawebconnector.FakeSession;

import com.google.gson.JsonObject;

public class WebSocketServerTest {

	private static final String BPM = "BPM.SR.01/Acquisition";
	private static final String BCT = "BCT.TL.01/Acquisition";

	private final WebSocketServer _server = new WebSocketServer();
	private final FakeSession _client = new FakeSession();

	/**
	 * Skips the next text and returns the value of the one after it, so the result comes from a
	 * push sent after the new field list took effect.
	 */
	private JsonObject send(String message) throws InterruptedException {
		_server.onMessage(message, _client.session);
		_client.next(_client.sent.size());
		return _client.next(_client.sent.size()).getAsJsonObject("value");
	}

	@After
	public void close() {
		// Marked closed first, as the container's session would be when close arrives.
		_client.open = false;
		_server.close(_client.session, new CloseReason(CloseCodes.NORMAL_CLOSURE, "test"));
	}

	@Test
	public void pushesTheAskedFieldsAsTheyChange() throws InterruptedException {
		_server.open(_client.session);
		// Action 0 adds the listed fields.
		_server.onMessage("{\"action\":0,\"connectors\":{\"" + BPM + "\":[\"position\",\"intensity\"]}}", _client.session);

		JsonObject first = _client.next(0);
		assertEquals("DATA", first.get("type").getAsString());
		JsonObject fields = first.getAsJsonObject("value").getAsJsonObject(BPM);
		assertEquals(2, fields.size());
		JsonObject next = _client.next(1).getAsJsonObject("value").getAsJsonObject(BPM);
		// Values follow the delivery time, so two pushes differ in every field.
		assertNotEquals(fields.get("position"), next.get("position"));
		assertNotEquals(fields.get("intensity"), next.get("intensity"));
	}

	@Test
	public void addRemoveAndOverwriteChangeWhatIsPushed() throws InterruptedException {
		_server.open(_client.session);
		JsonObject value = send("{\"action\":0,\"connectors\":{\"" + BPM + "\":[\"position\",\"intensity\"],\"" + BCT + "\":[\"charge\"]}}");
		assertEquals(2, value.getAsJsonObject(BPM).size());
		assertTrue(value.getAsJsonObject(BCT).has("charge"));

		// Action 1 removes only the listed field; intensity stays.
		value = send("{\"action\":1,\"connectors\":{\"" + BPM + "\":[\"position\"]}}");
		assertFalse(value.getAsJsonObject(BPM).has("position"));
		assertTrue(value.getAsJsonObject(BPM).has("intensity"));

		// Action 2 replaces everything: only BCT with status remains.
		value = send("{\"action\":2,\"connectors\":{\"" + BCT + "\":[\"status\"]}}");
		assertEquals(1, value.size());
		assertEquals(1, value.getAsJsonObject(BCT).size());
		assertTrue(value.getAsJsonObject(BCT).has("status"));
	}

	@Test
	public void emptyFieldListPushesNothingForItsConnector() throws InterruptedException {
		_server.open(_client.session);
		send("{\"action\":0,\"connectors\":{\"" + BCT + "\":[\"charge\"]}}");
		// An empty list adds nothing, so BPM is absent while BCT keeps being pushed.
		JsonObject value = send("{\"action\":0,\"connectors\":{\"" + BPM + "\":[]}}");
		assertFalse(value.has(BPM));
		assertTrue(value.has(BCT));
		assertTrue(_client.next(_client.sent.size()).getAsJsonObject("value").has(BCT));
	}

	@Test
	public void closingTheClientEndsItsPushes() throws InterruptedException {
		_server.open(_client.session);
		send("{\"action\":0,\"connectors\":{\"" + BPM + "\":[\"position\"]}}");
		// Closes early; the After method closes again, so a second close on the same session must
		// be harmless.
		close();
		int sent = _client.sent.size();
		// Nothing arrives within the three seconds next waits, so it returns null.
		assertNull(_client.next(sent));
	}

	@Test
	public void fieldsChangedWhileTheSchedulerSendsLeaveItPushing() throws InterruptedException {
		SessionScheduler scheduler = new SessionScheduler(_client.session);
		// Pushing starts before any field is set.
		scheduler.startDataControl(1);
		String[] fields = new String[200];
		for (int index = 0; index < fields.length; index++)
			fields[index] = "field" + index;
		// For one second adds and removes connectors as fast as the loop runs, racing the
		// scheduler's sends.
		for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end;) {
			scheduler.addFields(BPM, fields);
			scheduler.addFields(BCT, new String[] {"charge"});
			scheduler.removeConnector(BPM);
			scheduler.removeConnector(BCT);
		}
		// After the churn the scheduler must still push a newly added field.
		scheduler.addFields(BPM, new String[] {"position"});
		assertNotNull(_client.next(_client.sent.size()));
		// Ends the scheduler, which no server close would reach.
		scheduler.clean();
	}
}
