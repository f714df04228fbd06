/*
 * Two paint schemes coded by ordinal, UNIFORM_COLOR as 0 and CAMOUFLAGE as 1; valueOf(int) maps a
 * code back to its constant or returns null for any other value.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum PaintScheme
{
	UNIFORM_COLOR,
	CAMOUFLAGE;
	
	private final int value;
	PaintScheme()
	{
		this.value = ordinal();
	}
	
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, PaintScheme> valueMap = new ConcurrentHashMap<Integer, PaintScheme>();
	static
	{
		for(PaintScheme e : EnumSet.allOf(PaintScheme.class)) {valueMap.put(e.getValue(), e);}
	}
	public static PaintScheme valueOf(int typeValue) {return valueMap.get(typeValue);}
}
