/*
 * Tests FesaConnector alone: learning a property's fields and array dimensions, checking field
 * names, a property the device lacks, stopping and restarting its device subscription, and the
 * session count that sets its noSessions time. Connectors are built directly, and most tests end
 * them with unSubscribe so their deliveries stop.
 */
package cern.bisw.web.fesawebconnector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;

public class FesaConnectorTest {

	/**
	 * Latest change of the position field only, the epoch while it has never changed.
	 */
	private static Date lastChange(FesaConnector connector) {
		return connector.getGraph().getOverallLastChangeTimestamp(Collections.singleton("position"));
	}

	@Test
	public void connectorDefinesItsFieldsAndFollowsTheirChanges() throws InterruptedException {
		FesaConnector connector = new FesaConnector("BPM.SR.01", "Acquisition");
		// Blocks until the first delivery has defined the fields, so the assertions below see
		// them.
		connector.waitToFieldsDefined();

		assertEquals("BPM.SR.01/Acquisition", connector.getDeviceName());
		// Fields come in the property's order; profile is the only array field, with one dimension
		// of eight.
		assertArrayEquals(new String[] {"position", "intensity", "profile"}, connector.getFieldsName());
		assertArrayEquals(new int[] {8}, connector.getArrayFieldsDimensions().get("profile"));
		assertEquals(1, connector.getArrayFieldsDimensions().size());
		// The connector publishes its data in FesaDataMapContainer under its "DEVICE/Property"
		// name.
		assertNotNull(FesaDataMapContainer.getData("BPM.SR.01/Acquisition"));
		assertEquals(3, connector.getGraph().getDataMap(new HashSet<String>(Arrays.asList(connector.getFieldsName()))).size());

		Date first = lastChange(connector);
		// Longer than one delivery period, so a new delivery must have changed position.
		Thread.sleep(700);
		assertTrue(lastChange(connector).after(first));
		connector.unSubscribe();
	}

	@Test
	public void fieldsExistUntilOneIsUnknown() {
		FesaConnector connector = new FesaConnector("BCT.TL.01", "Acquisition");

		assertTrue(connector.fieldExist("bunches"));
		// fieldsExist holds only when every name exists; one unknown name makes it false.
		assertTrue(connector.fieldsExist(new String[] {"charge", "status"}));
		assertFalse(connector.fieldExist("position"));
		assertFalse(connector.fieldsExist(new String[] {"charge", "position", "status"}));
		connector.unSubscribe();
	}

	@Test
	public void propertyMissingOnTheDeviceDoesNotExist() {
		assertTrue(new FesaConnector("BPM.SR.01", "Setting").existProperty());

		// Building a connector for a property the device lacks doesn't throw; the connector
		// reports the property missing and its fields stay undefined.
		FesaConnector missing = new FesaConnector("BCT.TL.01", "Setting");
		assertFalse(missing.existProperty());
		assertFalse(missing.getInfo().areFieldsDefined());
	}

	@Test
	public void unSubscribeStopsUpdatesAndResetNoSessionsSubscribesAgain() throws InterruptedException {
		// The third argument is a cycle name, which changes nothing for these devices.
		FesaConnector connector = new FesaConnector("BPM.SR.02", "Acquisition", "CPS.USER.ALL");
		connector.unSubscribe();
		Date stopped = lastChange(connector);
		Thread.sleep(700);
		assertEquals(stopped, lastChange(connector));

		// resetNoSessions clears the time and subscribes again, so deliveries resume.
		connector.setNoSessions(new Date());
		connector.resetNoSessions();
		assertEquals(null, connector.getNoSessions());
		Thread.sleep(700);
		assertTrue(lastChange(connector).after(stopped));
		connector.unSubscribe();
	}

	@Test
	public void removeSessionIsTrueWhenTheLastSessionLeaves() {
		FesaConnector connector = new FesaConnector("BPM.SR.01", "Setting");
		FakeSession first = new FakeSession();
		FakeSession second = new FakeSession();
		connector.addSession(first.session);
		connector.addSession(second.session, 1);

		// removeSession is true only when the last session leaves, and only then sets noSessions.
		assertFalse(connector.removeSession(first.session));
		assertEquals(null, connector.getNoSessions());
		assertTrue(connector.removeSession(second.session));
		assertNotNull(connector.getNoSessions());
		connector.unSubscribe();
	}
}
