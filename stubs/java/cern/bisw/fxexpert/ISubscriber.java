/*
 * Stand-in for the FESA communication library's subscriber: the callbacks of a subscription.
 */
package cern.bisw.fxexpert;

public interface ISubscriber {

	void receiveUpdate(UpdateInfo updateInfo, DataMap dataMap);

	void receiveInterruptingUpdate(UpdateInfo updateInfo, DataMap dataMap);

	void handleException(UpdateInfo updateInfo, CommunicationException exception);

	void done(UpdateInfo updateInfo);

	void disconnected(SubscriptionInfo subInfo);

	void reconnected(SubscriptionInfo subInfo);

	void cancelled(SubscriptionInfo subInfo);
}
