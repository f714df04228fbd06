/*
 * Navigation sources coded 0 to 3, with a reverse map filled when the class loads so valueOf(int)
 * can turn a received code into its constant, or into null if none matches.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum NavigationSource
{
	NoStatemen(0),
	GPS(1),
	INS(2),
	INSGPS(3);
	
	private final int value;
	NavigationSource(int v)
	{
		this.value = v;
	}
	
	public int getValue()
	{
		return value;
	}
	
	
	private static final Map<Integer, NavigationSource> valueMap = new ConcurrentHashMap<Integer, NavigationSource>();
	static
	{
		for(NavigationSource e : EnumSet.allOf(NavigationSource.class)) {valueMap.put(e.getValue(), e);}
	}
	
	public static NavigationSource valueOf(int typeValue) {return valueMap.get(typeValue);}
	

}
