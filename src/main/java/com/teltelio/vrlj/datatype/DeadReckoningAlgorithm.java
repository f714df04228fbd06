/*
 * Gives each constant an integer code plus three flags, fixed, position and world, which its
 * constructor sets and the is* getters read back. valueOf(int) decodes a code through the lookup
 * map the static block fills.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum DeadReckoningAlgorithm {
	/**
	 * OTHER, STATIC and FPW have all three flags true, while the rest differ: RVB has all three
	 * false, and FVW has fixed and world true but position false.
	 */
	OTHER( 0, true, true, true),
	STATIC( 1, true, true, true),
	FPW( 2, true, true, true),
	RPW( 3, false, true, true),
	RVW( 4, false, false, true),
	FVW( 5, true, false, true),
	FPB( 6, true, true, false),
	RPB( 7, false, true, false),
	RVB( 8, false, false, false),
	FVB( 9, true, false, false);
	
	private final int	value;
	private final boolean	fixed;
	private final boolean	position;
	private final boolean	world;
	private static final Map<Integer, DeadReckoningAlgorithm> valueLookup =
		new ConcurrentHashMap<Integer, DeadReckoningAlgorithm>();

	DeadReckoningAlgorithm(int value, boolean fixed, boolean position, boolean world) {
		this.value = value;
		this.fixed = fixed;
		this.position = position;
		this.world = world;
	}

	public int getValue() {
		return this.value;
	}

	public boolean isFixed() {
		return fixed;
	}

	public boolean isPosition() {
		return position;
	}

	public boolean isWorld() {
		return world;
	}

	/**
	 * Returns null for any code outside 0 to 9.
	 */
	public static DeadReckoningAlgorithm valueOf(int i) {
		return valueLookup.get(i);
	}

	static {
		for (DeadReckoningAlgorithm v : EnumSet.allOf(DeadReckoningAlgorithm.class)) {
			valueLookup.put(v.getValue(), v);
		}
	}
}
