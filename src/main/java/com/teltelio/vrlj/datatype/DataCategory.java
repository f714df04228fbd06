/*
 * Maps the three data category constants to codes 0, 1 and 2 and back; valueOf(int) reads the map
 * filled by the static block and returns null for any code not listed.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum DataCategory {
	NoStatement	(0),
	FunctionalData	(1),
	DataLinkMessages	(2);
	
	private final int	value;
	private static final Map<Integer, DataCategory> valueLookup =
		new ConcurrentHashMap<Integer, DataCategory>();

	DataCategory(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public static DataCategory valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		for (DataCategory v : EnumSet.allOf(DataCategory.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
