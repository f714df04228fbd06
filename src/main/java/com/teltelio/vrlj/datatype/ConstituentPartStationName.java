/*
 * Maps each station constant to a fixed integer code and back. The constructor stores the code and
 * getValue reads it. The static block fills valueLookup once all constants exist, so valueOf(int)
 * can turn a received code into a constant; for example, valueOf(14) gives
 * ConstituentPartStationName_WELL_DECK.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ConstituentPartStationName {
	ConstituentPartStationName_OTHER	(0),
	ConstituentPartStationName_AIRCRAFT_WINGSTATION	(1),
	ConstituentPartStationName_SHIPS_FORWARD_GUNMOUNT_STARBOARD	(2),
	ConstituentPartStationName_SHIPS_FORWARD_GUNMOUNT_PORT	(3),
	ConstituentPartStationName_SHIPS_FORWARD_GUNMOUNT_CENTERLINE	(4),
	ConstituentPartStationName_SHIPS_AFT_GUNMOUNT_STARBOARD	(5),
	ConstituentPartStationName_SHIPS_AFT_GUNMOUNT_PORT	(6),
	ConstituentPartStationName_SHIPS_AFT_GUNMOUNT_CENTERLINE	(7),
	ConstituentPartStationName_FORWARD_TORPEDO_TUBE	(8),
	ConstituentPartStationName_AFT_TORPEDO_TUBE	(9),
	ConstituentPartStationName_BOMB_BAY	(10),
	ConstituentPartStationName_CARGO_BAY	(11),
	ConstituentPartStationName_TRUCK_BED	(12),
	ConstituentPartStationName_TRAILER_BED	(13),
	ConstituentPartStationName_WELL_DECK	(14),
	ConstituentPartStationName_ON_STATION_RNG_BRG	(15),
	ConstituentPartStationName_ON_STATION_XYZ	(16);
	
	private final int	value;
	private static final Map<Integer, ConstituentPartStationName> valueLookup =
		new ConcurrentHashMap<Integer, ConstituentPartStationName>();

	ConstituentPartStationName(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	/**
	 * Returns null for any code that has no constant, such as 17 or -1, so callers must check the
	 * result before using it.
	 */
	public static ConstituentPartStationName valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		// Runs after every constant has been constructed; enum constructors may not touch this
		// static map, which is why the map is filled here.
		for (ConstituentPartStationName v : EnumSet.allOf(ConstituentPartStationName.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}

}
