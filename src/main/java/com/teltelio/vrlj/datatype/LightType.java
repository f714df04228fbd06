/*
 * Gives each light type an integer code, with several types sharing one code, and offers a reverse
 * lookup from code to constant.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum LightType
{
	LIGHTS(12),
	HEAD_LIGHTS(12),
	FLASH_LIGHTS(12),
	LANDING_LIGHTS(12),
	RUNNING_LIGHTS(12),
	TAIL_LIGHTS(13),
	NAVIGATION_LIGHTS(13),
	ANTI_COLLISION_LIGHTS(14),
	BRAKE_LIGHTS(14),
	FORMATION_LIGHTS(24),
	BLACK_OUT_LIGHTS(26),
	BLACK_OUT_BRAKE_LIGHTS(27),
	SPOT_LIGHTS(28),
	EXTERIOR_LIGHTS(28),
	EXTERNAL_LIGHTS(28),
	INTERIOR_LIGHTS(29),
	INTERNAL_LIGHTS(29);
	
	private final int value;
	LightType(int v)
	{
		this.value = v;
	}
	
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, LightType> valueMap = new ConcurrentHashMap<Integer, LightType>();
	static
	{
		// Constants are visited in declaration order and a later put replaces an earlier one, so a
		// shared code returns the last constant declared with it; for example, 12 gives
		// RUNNING_LIGHTS and 14 gives BRAKE_LIGHTS.
		for(LightType e : EnumSet.allOf(LightType.class)) {valueMap.put(e.getValue(), e);}
	}
	public static LightType valueOf(int typeValue) {return valueMap.get(typeValue);}

}
