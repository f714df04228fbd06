/*
 * Maps Mode S levels to the codes 1 through 5 and back; because the codes start at 1 rather than
 * at the declaration position, a code of 0 decodes to null, as does any code above 5.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ModeSLevelsPresent
{
	Level1(1),
	Level2Elementary(2),
	Level2Enhanced(3),
	Level3(4),
	Level4(5);

	private final int value;
	ModeSLevelsPresent(int v)
	{
		this.value = v;
	}
	
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, ModeSLevelsPresent> valueMap = new ConcurrentHashMap<Integer, ModeSLevelsPresent>();
	static
	{
		for(ModeSLevelsPresent e : EnumSet.allOf(ModeSLevelsPresent.class)) {valueMap.put(e.getValue(), e);}
	}
	public static ModeSLevelsPresent valueOf(int typeValue) {return valueMap.get(typeValue);}

}
