/*
 * Stand-in for the FESA communication library's factory of connections to device properties.
 */
package cern.bisw.fxexpert;

public final class JapcCommunicationCreatorNoINCA {

	private JapcCommunicationCreatorNoINCA() {}

	/**
	 * @return the connection to that device property; the cycle changes nothing on the simulated devices
	 */
	public static JapcCommunicationNoINCA create(String deviceName, String propertyName, String cycleName) {
		return new JapcCommunicationNoINCA(deviceName, propertyName);
	}
}
