/*
 * Converts between the two crypto mode constants and their codes 0 and 1: getValue gives the code,
 * and valueOf(int) returns the matching constant from the lookup map, or null for any other
 * number.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum CryptoMode {
	BASEBAND	(0),
	DIPHASE	(1);
	
	private final int	value;
	private static final Map<Integer, CryptoMode> valueLookup =
		new ConcurrentHashMap<Integer, CryptoMode>();

	CryptoMode(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public static CryptoMode valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		for (CryptoMode v : EnumSet.allOf(CryptoMode.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
