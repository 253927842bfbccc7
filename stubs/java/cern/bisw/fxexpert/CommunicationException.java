/*
 * Stand-in for the FESA communication library's exception: the device or property asked for can't be reached.
 */
package cern.bisw.fxexpert;

public class CommunicationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public CommunicationException(String message) {
		super(message);
	}
}
