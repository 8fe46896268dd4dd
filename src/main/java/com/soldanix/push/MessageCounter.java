package com.soldanix.push;

import java.util.HashMap;
import java.util.Map;

/**
 * Unread push messages per message type, for the unread dots (tab bar, message centre, live back-office).
 * A type is enabled when a message of it arrives and disabled when it is opened or its tab is shown.
 */
public class MessageCounter {
	private static final Map<Integer, Integer> counts = new HashMap<Integer, Integer>();

	public static synchronized void enableMessage(int type) {
		Integer n = counts.get(type);
		counts.put(type, n == null ? 1 : n + 1);
	}

	public static synchronized void disableMessage(int type) {
		counts.remove(type);
	}

	public static synchronized boolean isMessageEnabled(int type) {
		return counts.containsKey(type);
	}

	public static synchronized boolean isAnyMessageEnabled() {
		return !counts.isEmpty();
	}
}
