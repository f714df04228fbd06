/*
 * Uses each constant's ordinal as its code, OFF as 0 and ON as 1, so the declaration order fixes
 * the codes; valueOf(int) returns null for any other number.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum Flaming {
	OFF,
	ON;
	
	private final int	value;
	private static final Map<Integer, Flaming> valueLookup =
		new ConcurrentHashMap<Integer, Flaming>();

	Flaming() {
		this.value = ordinal();
	}

	public int getValue() {
		return this.value;
	}

	public static Flaming valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		for (Flaming v : EnumSet.allOf(Flaming.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
