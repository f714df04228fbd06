/*
 * Maps fuze type constants to sparse codes in steps of a thousand, plus 1100 and 1200;
 * valueOf(int) decodes through the static map, so valueOf(2000) gives TIMED while 1500 gives null.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum FuzeType {
	OTHER	( 0),
	CONTACT	( 1000),
	CONTACTINSTANT	( 1100),
	CONTACTDELAYED	( 1200),
	TIMED	( 2000),
	PROXIMITY	( 3000),
	COMMAND	( 4000),
	ALTITUDE	( 5000),
	DEPTH	( 6000),
	ACOUSTIC	( 7000);
	
	private final int	value;
	private static final Map<Integer, FuzeType> valueLookup =
		new ConcurrentHashMap<Integer, FuzeType>();

	FuzeType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public static FuzeType valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		for (FuzeType v : EnumSet.allOf(FuzeType.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
