/*
 * Holds one constant with code 0; valueOf(int) returns it for 0 and null for any other code.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum OperationalParameter1 
{
	OtherOperationalParameter1(0);
	
	private final int value;
	OperationalParameter1(int e)
	{
		this.value = e;
	}
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, OperationalParameter1> valueMap = new ConcurrentHashMap<Integer, OperationalParameter1>();
	static
	{
		for(OperationalParameter1 e : EnumSet.allOf(OperationalParameter1.class)) {valueMap.put(e.getValue(), e);}
	}
	/**
	 * Overloads, rather than replaces, the implicit valueOf(String) that looks a constant up by
	 * name.
	 */
	public static OperationalParameter1 valueOf(int typeValue) {return valueMap.get(typeValue);}
}
