/*
 * Pairs a handful of country constants with integer codes; valueOf(int) looks a code up in the map
 * built by the static block, so valueOf(224) yields UnitedKingdom and an unlisted code such as 1
 * yields null.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum CountryCode {
	CountryCodeOther	( 0),
	France	(71),
	Iraq	(102),
	UnionOfSovietSocialistRepublics	(222),
	UnitedKingdom	(224),
	UnitedStates	(225);
	
	private int	value;
	private static final Map<Integer, CountryCode> valueLookup =
		new ConcurrentHashMap<Integer, CountryCode>();

	CountryCode(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public static CountryCode valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		for (CountryCode v : EnumSet.allOf(CountryCode.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
