package cern.bisw.web.fesawebconnector.message;

/**
 * Base of the messages sent to the browser: each carries its type
 */
public class Message {

	private final TypeMessage type;

	public Message(TypeMessage type) {
		this.type = type;
	}
}
