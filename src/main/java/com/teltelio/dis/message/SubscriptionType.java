/*
 * Maps each subscription kind to a fixed int code and builds a reverse table once in the static
 * block, so an int read from the wire can be turned back into the constant.
 */
package com.teltelio.dis.message;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum SubscriptionType {
	Object(0),
	Interaction(1);

	private final int value;

	SubscriptionType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	// Reverse-lookup map from numeric value to type
	private static final Map<Integer, SubscriptionType> valueMap = new ConcurrentHashMap<Integer, SubscriptionType>();

	static {
		for (SubscriptionType type : EnumSet.allOf(SubscriptionType.class))
			valueMap.put(type.getValue(), type);
	}

	/**
	 * Overloads the built-in valueOf(String); a code with no constant, such as 2, returns null.
	 */
	public static SubscriptionType valueOf(int type) {
		return valueMap.get(type);
	}
}
