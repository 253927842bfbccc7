package cern.bisw.web.fesawebconnector.site.controllers;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import cern.bisw.web.fesawebconnector.FesaDeviceInfo;
import cern.bisw.web.fesawebconnector.message.BrowserMessage;

import com.google.gson.Gson;

/**
 * Answers the main page's device queries in JSON: the devices when the posted BrowserMessage names no device, the
 * device's properties when it names no property, else the property's fields
 */
@WebServlet("/ajax")
public class AjaxController extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public AjaxController() {
		
	}
	
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	}
	
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Gson gson = new Gson();
		BrowserMessage message = gson.fromJson(request.getReader(), BrowserMessage.class);
		Object answer;
		if (message.getDeviceName() == null)
			answer = FesaDeviceInfo.getDevices(null, true);
		else if (message.getPropertyName() == null)
			answer = FesaDeviceInfo.getDeviceProperties(message.getDeviceName());
		else
			answer = FesaDeviceInfo.getPropertyFields(message.getDeviceName(), message.getPropertyName());
		response.setContentType("application/json");
		response.getWriter().write(gson.toJson(answer));
	}
}
