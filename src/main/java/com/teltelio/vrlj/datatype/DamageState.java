/*
 * Encodes four damage levels as codes 0 to 3; getValue produces the code and valueOf(int) reverses
 * it through the static lookup map, giving null for unknown codes such as 4.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum DamageState {
	NONE	(0),
	SLIGHT	(1),
	MODERATE	(2),
	DESTROYED	(3);
	
	private final int	value;
	private static final Map<Integer, DamageState> valueLookup =
		new ConcurrentHashMap<Integer, DamageState>();

	DamageState(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public static DamageState valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		for (DamageState v : EnumSet.allOf(DamageState.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
