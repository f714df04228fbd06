/*
 * Receiver states coded by ordinal, OFF as 0, ON_NOT_RECEIVING as 1 and ON_RECEIVING as 2;
 * valueOf(int) returns the state for a code, or null for any code outside 0 to 2.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receiver State
 */
public enum ReceiverState
{
	 OFF,
	 ON_NOT_RECEIVING,
	 ON_RECEIVING;
	 
	 private final int value;
	 ReceiverState()
	 {
		 this.value = ordinal();
	 }
	 
	 public int getValue()
	 {
		 return value;
	 }
	 private static final Map<Integer, ReceiverState> valueMap = new ConcurrentHashMap<Integer, ReceiverState>();
		static
		{
			for(ReceiverState e : EnumSet.allOf(ReceiverState.class)) {valueMap.put(e.getValue(), e);}
		}
		public static ReceiverState valueOf(int typeValue) {return valueMap.get(typeValue);}
	
}
