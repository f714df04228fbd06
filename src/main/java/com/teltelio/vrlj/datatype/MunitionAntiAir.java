/*
 * Guided and unguided anti-air munitions coded as 1 and 2; valueOf(int) returns null for any other
 * code, including 0.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum MunitionAntiAir
{
	MunitionGuided(1),
	MunitionUnguided(2);
	/**
	 * The field is not final, but only the constructor assigns it.
	 */
	private int value;
	MunitionAntiAir(int e)
	{
		this.value = e;
	}
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, MunitionAntiAir> valueMap = new ConcurrentHashMap<Integer, MunitionAntiAir>();
	static
	{
		for(MunitionAntiAir e : EnumSet.allOf(MunitionAntiAir.class)) {valueMap.put(e.getValue(), e);}
	}
	public static MunitionAntiAir valueOf(int typeValue) {return valueMap.get(typeValue);}

}
