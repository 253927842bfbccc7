/*
 * Stand-in for the FESA communication library's UpdateInfo: what comes with a delivery, its time.
 */
package cern.bisw.fxexpert;

import java.util.Date;

public class UpdateInfo {

	private final Date _timestamp;

	UpdateInfo(Date timestamp) {
		_timestamp = timestamp;
	}

	public Date getTimestamp() {
		return _timestamp;
	}
}
