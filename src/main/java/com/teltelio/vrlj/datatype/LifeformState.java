/*
 * Pairs life form states with the integer codes 0 through 15 and builds a reverse lookup when the
 * class loads, so valueOf(int) can turn a received code back into its constant.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Life form state enumeration
 */
public enum LifeformState
{
	NA(0),
	STANDING(1),
	WALKING(2),
	RUNNING(3),
	KNEELING(4),
	PRONE(5),
	CRAWLING(6),
	SWIMMING(7),
	PARACHUTING(8),
	JUMPING(9),
	SITTING(10),
	SQUATTING(11),
	CROUCHING(12),
	WADING(13),
	SURRENDERED(14),
	DETAINED(15);
	
	private final int value;
	LifeformState(int v)
	{
		this.value = v;
	}
	
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, LifeformState> valueMap = new ConcurrentHashMap<Integer, LifeformState>();
	static
	{
		for(LifeformState e : EnumSet.allOf(LifeformState.class)) {
			valueMap.put(e.getValue(), e);}
	}
	/**
	 * A code with no matching state, such as 16 or -1, yields null.
	 */
	public static LifeformState valueOf(int typeValue) {return valueMap.get(typeValue);}

}
