/*
 * Assigns the eight constants codes 0 through 7 in declaration order and decodes codes through a
 * map built at class load, so valueOf(3) returns MagneticHeadingBit and any code outside 0 to 7
 * returns null.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum DAPSource {
	IASBit	(0),
	MachNumberBit	(1),
	GroundSpeedBit	(2),
	MagneticHeadingBit	(3),
	TrackAngleRateBit	(4),
	TrueTrackAngleBit	(5),
	TrueAirspeedBit	(6),
	VerticalRateBit	(7);
	
	private final int	value;
	private static final Map<Integer, DAPSource> valueLookup =
		new ConcurrentHashMap<Integer, DAPSource>();

	DAPSource(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	public static DAPSource valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		for (DAPSource v : EnumSet.allOf(DAPSource.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
