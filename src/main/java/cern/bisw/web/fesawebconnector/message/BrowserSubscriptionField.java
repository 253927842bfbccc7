package cern.bisw.web.fesawebconnector.message;

/**
 * A field the browser had subscribed, sent back to subscribe it again
 */
public class BrowserSubscriptionField {

	private String deviceName;
	private String propertyName;
	private String fieldName;
	private String cycleName;
	private String creatorName;

	/**
	 * @return the pattern key of the field, "DEVICE/Property///field/cycle/creator": the server reads no third
	 *         and fourth part
	 */
	public String createPropertyFieldPR() {
		return String.join("/", deviceName, propertyName, "", "", fieldName, cycleName, creatorName);
	}
}
