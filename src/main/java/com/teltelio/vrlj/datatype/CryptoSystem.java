/*
 * Links each crypto system constant to a code from 0 to 7 with no gaps; the static block indexes
 * the constants by code so valueOf(int) can decode, returning null outside that range, for example
 * for valueOf(8).
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum CryptoSystem {
	OTHER	( 0),
	KY_28	( 1),
	VINSON	( 2),
	NSVE	( 3),
	WSVE	( 4),
	SINGARS_ICOM	( 5),
	KY_75	( 6),
	KY_100	( 7);
	
	private final int	value;
	private static final Map<Integer, CryptoSystem> valueLookup =
		new ConcurrentHashMap<Integer, CryptoSystem>();

	CryptoSystem(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public static CryptoSystem valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		for (CryptoSystem v : EnumSet.allOf(CryptoSystem.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
