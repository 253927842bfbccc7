package cern.bisw.web.fesawebconnector.websocket;

import cern.bisw.web.fesawebconnector.message.FesaFieldListMessage;

import com.google.gson.Gson;

import java.util.Map;

import javax.websocket.server.ServerEndpoint;

import unnamed.CloseReason;
import unnamed.Logger;
import unnamed.OnClose;
import unnamed.OnError;
import unnamed.OnMessage;
import unnamed.OnOpen;
import unnamed.Session;

@ServerEndpoint("/webConnector")
public class WebSocketServer {

	private static Logger Logger;

	public WebSocketServer() {

	}

	@OnOpen
	public void open(Session _session) {

		// create new scheduler
		SessionScheduler _scheduler = new SessionScheduler(_session);

		// Put scheduler in list
		ClientSessionRegistry.getInstance().addScheduler(_scheduler);
	}

	@OnClose
	public void close(Session _session, CloseReason reason) {

		// the scheduler cleanup is made in its finalize method
		ClientSessionRegistry.getInstance().removeScheduler(_session);
	}

	@OnError
	public void onError(Throwable error) {
		// errors are ignored
	}

	@OnMessage
	public void onMessage(String message, Session _session) {
		
		// Get the appropriate scheduler
		SessionScheduler _scheduler = ClientSessionRegistry.getInstance().getScheduler(_session);
		
		FesaFieldListMessage msg = new Gson().fromJson(message, FesaFieldListMessage.class);
		
		// check action
		switch ((int) msg.getAction()) {

			// add
		case 0:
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
