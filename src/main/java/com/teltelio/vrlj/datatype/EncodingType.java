/*
 * Maps six encoding type constants to codes 0 to 5; getValue supplies the code for writing and
 * valueOf(int) recovers the constant, so valueOf(3) returns LINEAR_16_BIT and a code outside that
 * range returns null.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum EncodingType {
	EIGHTBIT_MU_LAW	( 0),
	CVSD	( 1),
	ADPCM	( 2),
	LINEAR_16_BIT	( 3),
	LINEAR_8_BIT	( 4),
	VECTOR_QUANTIZATION	( 5);
	
	private final int	value;
	private static final Map<Integer, EncodingType> valueLookup =
		new ConcurrentHashMap<Integer, EncodingType>();

	EncodingType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public static EncodingType valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		for (EncodingType v : EnumSet.allOf(EncodingType.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
