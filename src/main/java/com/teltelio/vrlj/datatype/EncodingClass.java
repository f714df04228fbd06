/*
 * Turns the four encoding class constants into codes 0 to 3 and back; valueOf(int) uses the map
 * filled in the static block and returns null for any code it has no constant for.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum EncodingClass {
	ENCODED_AUDIO	( 0),
	RAW_BINARY	( 1),
	APPLICATION_SPECIFIC	( 2),
	DATABASE_INDEX	( 3);
	
	private final int	value;
	private static final Map<Integer, EncodingClass> valueLookup =
		new ConcurrentHashMap<Integer, EncodingClass>();

	EncodingClass(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public static EncodingClass valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		for (EncodingClass v : EnumSet.allOf(EncodingClass.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
