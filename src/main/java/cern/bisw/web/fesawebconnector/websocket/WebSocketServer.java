/*
 * Receives WebSocket traffic at /webConnector and routes it to one SessionScheduler per session,
 * kept by FesaConnectorControler. Opening a connection registers the session and closing it
 * unregisters it. Each text message is JSON parsed into a FesaFieldListMessage whose action adds
 * (0), removes (1) or overwrites (2) the subscribed field names per connector; any other action
 * does nothing.
 */
package cern.bisw.web.fesawebconnector.websocket;

import cern.bisw.web.fesawebconnector.FesaConnectorControler;
import cern.bisw.web.fesawebconnector.message.FesaFieldListMessage;

import com.google.gson.Gson;

import java.util.Map;

import javax.websocket.CloseReason;
import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

import org.slf4j.Logger;

@ServerEndpoint("/webConnector")
public class WebSocketServer {

	private static Logger log;

	public WebSocketServer() {

	}

	@OnOpen
	public void open(Session _session) {

		// create new scheduler, put it in list and start it
		FesaConnectorControler.addSession(_session);
	}

	@OnClose
	public void close(Session _session, CloseReason reason) {

		// the scheduler cleanup is made in its finalize method
		FesaConnectorControler.removeSession(_session);
	}

	@OnError
	public void onError(Throwable error) {
		// errors are ignored
	}

	@OnMessage
	public void onMessage(String message, Session _session) {
		
		// Get the appropriate scheduler
		SessionScheduler _scheduler = FesaConnectorControler.getSession(_session);
		
		FesaFieldListMessage msg = new Gson().fromJson(message, FesaFieldListMessage.class);
		
		// check action
		switch ((int) msg.getAction()) {

			// add
		case 0:
			// Each connector name is looked up through FesaConnectorControler; a null field array
			// adds nothing.
			for (Map.Entry<String, String[]> connector : msg.getConnectors().entrySet()) {
				_scheduler.addFields(connector.getKey(), connector.getValue());
			}
			break;

			// remove
		case 1:
			for (Map.Entry<String, String[]> connector : msg.getConnectors().entrySet()) {
				_scheduler.removeFields(connector.getKey(), connector.getValue());
			}
			break;

		// overwrite
		case 2:
			
			//Remove all ; then add
			for(String connectorName : _scheduler.getConnectors()) {
				// Clears each connector's field set but keeps its key, so the periodic push sends
				// nothing for it until fields are added again.
				_scheduler.removeFields(connectorName);
			}			
			for (Map.Entry<String, String[]> connector : msg.getConnectors().entrySet()) {
				_scheduler.addFields(connector.getKey(), connector.getValue());
			}

		default:
			break;
		}
		
	}
}
