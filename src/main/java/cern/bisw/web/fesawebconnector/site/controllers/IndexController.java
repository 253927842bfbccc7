/*
 * Serves the root URL: a GET on the empty servlet mapping forwards server-side to the static
 * index.html, so the browser keeps the root address.
 */
package cern.bisw.web.fesawebconnector.site.controllers;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

// @formatter:off
/**
 * This class is the main page manager
 */
@WebServlet("")
public class IndexController extends HttpServlet {

	// @formatter:off
	private static final long serialVersionUID = 1L;
	//@formatter:on
	
	public IndexController() {
		
	}
	
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// A forward reuses this request and response, so nothing may be written to the response
		// before it.
		request.getRequestDispatcher("/index.html").forward(request, response);
	}

	
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	}
}
