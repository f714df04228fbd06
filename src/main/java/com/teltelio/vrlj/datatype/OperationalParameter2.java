/*
 * A single-constant enum whose code is 0, with a reverse lookup map built during class
 * initialization.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum OperationalParameter2 
{
	OtherOperationalParameter2(0);
	
	private final int value;
	OperationalParameter2(int e)
	{
		this.value = e;
	}
	public int getValue()
	{
		return value;
	}
	private static final Map<Integer, OperationalParameter2> valueMap = new ConcurrentHashMap<Integer, OperationalParameter2>();
	static
	{
		for(OperationalParameter2 e : EnumSet.allOf(OperationalParameter2.class)) {valueMap.put(e.getValue(), e);}
	}
	/**
	 * Any code but 0 finds no entry in the map and yields null.
	 */
	public static OperationalParameter2 valueOf(int typeValue) {return valueMap.get(typeValue);}

}
