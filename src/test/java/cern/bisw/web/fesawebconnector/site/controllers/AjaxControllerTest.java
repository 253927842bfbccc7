/*
 * Tests AjaxController's answers to POSTed JSON and FesaDeviceInfo's device queries. post feeds
 * the body to the controller through a fake request and returns what the controller wrote to the
 * response.
 */
package cern.bisw.web.fesawebconnector.site.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

import cern.bisw.web.fesawebconnector.FakeSession;
import cern.bisw.web.fesawebconnector.FesaDeviceInfo;

public class AjaxControllerTest {

	private static String post(String message) throws ServletException, IOException {
		StringWriter answer = new StringWriter();
		// Every call on the request returns a new reader of the body, whichever reading method the
		// controller uses.
		HttpServletRequest request = FakeSession.fake(HttpServletRequest.class, (method, args) -> new BufferedReader(new StringReader(message)));
		// Only getWriter answers; every other call on the response returns null.
		HttpServletResponse response = FakeSession.fake(HttpServletResponse.class, (method, args) -> method.equals("getWriter") ? new PrintWriter(answer) : null);
		new AjaxController().doPost(request, response);
		return answer.toString();
	}

	@Test
	public void answersDevicesThenPropertiesThenFields() throws ServletException, IOException {
		// Without a device the answer lists devices, with a device its properties, and with both
		// the property's fields, each name followed by null.
		assertEquals("[\"BPM.SR.01\",\"BPM.SR.02\",\"BCT.TL.01\"]", post("{}"));
		assertEquals("[\"Acquisition\",\"Setting\"]", post("{\"deviceName\":\"BPM.SR.01\"}"));
		assertEquals("[\"gain\",null,\"mode\",null]", post("{\"deviceName\":\"BPM.SR.01\",\"propertyName\":\"Setting\"}"));
	}

	@Test
	public void devicesFilteredByClassAndProperties() {
		// With no name pattern every device of the class is listed; passing true narrows the list,
		// here to one device.
		assertEquals(Arrays.asList("BCT.TL.01", "BCT.TL.02"), FesaDeviceInfo.getDevices(null, "BCTClass"));
		assertEquals(Arrays.asList("BCT.TL.01"), FesaDeviceInfo.getDevices(null, "BCTClass", true));
		assertEquals(Arrays.asList("BPM.SR.02"), FesaDeviceInfo.getDevices("%.02", "BPMClass", true));
		// The class-free overload lists four devices.
		assertEquals(4, FesaDeviceInfo.getDevices(null).size());
	}

	@Test
	public void hasCyclesTellsDevicesWithCyclesFromOthers() {
		assertTrue(FesaDeviceInfo.hasCycles("BPM.SR.02"));
		assertFalse(FesaDeviceInfo.hasCycles("BCT.TL.01"));
	}
}
