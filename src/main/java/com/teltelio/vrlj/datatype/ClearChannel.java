/*
 * Represents a two-state channel flag as the codes 0 and 1, with a static lookup map that turns a
 * decoded code back into its constant.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ClearChannel
{
    NOT_CLEAR(0),
    CLEAR(1);

    private final int value;
    
    private static final Map<Integer, ClearChannel> valuesByCode = new ConcurrentHashMap<Integer, ClearChannel>();
    static
    {
        for (ClearChannel type : EnumSet.allOf(ClearChannel.class))
        {
            valuesByCode.put(type.getValue(), type);
        }
    }
    
    private ClearChannel(int value)
    {
        this.value = value;
    }

    /**
     * @return the value
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Any code other than 0 or 1 returns null, so a decoder must handle that case rather than
     * treat the value as a boolean.
     */
    public static ClearChannel valueOf(int value)
    {
        return valuesByCode.get(value);
    }
}
