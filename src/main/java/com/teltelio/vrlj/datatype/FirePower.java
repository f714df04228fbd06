/*
 * Codes the two fire power states as their ordinals, 0 and 1, and decodes them with valueOf(int);
 * reordering the constants would change the codes, and any other number decodes to null.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum FirePower {
	NO_FIREPOWER_KILL,
	FIREPOWER_KILL;
	
	private final int	value;
	private static final Map<Integer, FirePower> valueLookup =
		new ConcurrentHashMap<Integer, FirePower>();

	FirePower() {
		this.value = ordinal();
	}

	public int getValue() {
		return this.value;
	}

	public static FirePower valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		for (FirePower v : EnumSet.allOf(FirePower.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
