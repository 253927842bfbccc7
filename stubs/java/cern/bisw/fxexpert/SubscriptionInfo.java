/*
 * Stand-in for the FESA communication library's SubscriptionInfo: the handle of a running subscription, that
 * delivers every period until it is ended.
 */
package cern.bisw.fxexpert;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SubscriptionInfo {

	private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(runnable -> {
		Thread thread = new Thread(runnable, "subscriptions");
		thread.setDaemon(true);
		return thread;
	});

	private final ScheduledFuture<?> _deliveries;
	private boolean _ended;

	SubscriptionInfo(Runnable delivery, long period) {
		_deliveries = TIMER.scheduleAtFixedRate(() -> deliver(delivery), period, period, TimeUnit.MILLISECONDS);
	}

	private synchronized void deliver(Runnable delivery) {
		if (!_ended)
			delivery.run();
	}

	/**
	 * Ends the subscription: once it returns, no more deliveries
	 */
	public synchronized void unsubscribe() {
		_ended = true;
		_deliveries.cancel(false);
	}
}
