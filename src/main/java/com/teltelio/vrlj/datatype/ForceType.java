package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ForceType {
	OTHER	( 0),
	FRIENDLY	( 1),
	OPPOSING	( 2),
	NEUTRAL	( 3);

	private int	value;
	private static final Map<Integer, ForceType> valueLookup =
		new ConcurrentHashMap<Integer, ForceType>();

	ForceType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	/**
	 * Codes 0 to 3 map to a force. Any other code returns null.
	 */
	public static ForceType valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		for (ForceType v : EnumSet.allOf(ForceType.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
