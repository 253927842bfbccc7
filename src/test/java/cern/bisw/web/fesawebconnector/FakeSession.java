package cern.bisw.web.fesawebconnector;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import javax.websocket.RemoteEndpoint;
import javax.websocket.Session;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A WebSocket session as the container hands it in, keeping the texts sent to it
 */
public class FakeSession {

	/**
	 * Numbers the fakes so each session has its own id: "session1", "session2", and so on.
	 */
	private static int _count;

	/**
	 * Texts may be added from other threads while the test reads them, so adding and reading at
	 * the same time must be allowed.
	 */
	public final List<String> sent = new CopyOnWriteArrayList<String>();
	/**
	 * Tests set this field directly while close may run on another thread.
	 */
	public volatile boolean open = true;
	public final Session session;

	public FakeSession() {
		String id = "session" + (++_count);
		// Every call on the remote is taken as a send: its first argument is kept as the text.
		RemoteEndpoint.Async remote = fake(RemoteEndpoint.Async.class, (method, args) -> {
			sent.add((String) args[0]);
			return null;
		});
		session = fake(Session.class, (method, args) -> {
			switch (method) {
			case "getId":
				return id;
			case "isOpen":
				return open;
			case "getAsyncRemote":
				return remote;
			case "close":
				open = false;
			}
			return null;
		});
	}

	/**
	 * @return a proxy of the interface answering each call by its method name and arguments
	 */
	public static <T> T fake(Class<T> type, BiFunction<String, Object[], Object> answer) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			// Equality and hashing go by identity, so a proxy works as a key in hash maps and
			// sets.
			switch (method.getName()) {
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			case "toString":
				return type.getSimpleName();
			default:
				// A null answer for a method that returns a primitive makes the proxy throw
				// NullPointerException.
				return answer.apply(method.getName(), args);
			}
		}));
	}

	/**
	 * @return the next text sent after the given count, as JSON, waiting for it up to three seconds
	 */
	public JsonObject next(int count) throws InterruptedException {
		// Waits at most 300 times 10 ms, and returns null when no such text arrives.
		for (int wait = 0; sent.size() <= count && wait < 300; wait++)
			Thread.sleep(10);
		// Counts from zero: next(0) gives the first text sent.
		return (sent.size() > count) ? JsonParser.parseString(sent.get(count)).getAsJsonObject() : null;
	}
}
