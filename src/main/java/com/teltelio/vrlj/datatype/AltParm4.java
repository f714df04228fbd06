/*
 * Links four AltParm4 states to the codes 0 through 3 and finds the state for a decoded code
 * through a map built in the static block.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum AltParm4
{
    Other(0),
    Valid(1),
    Invalid(2),
    NoResponse(3);

    private final int value;
    private static final Map<Integer, AltParm4> valuesByCode = new ConcurrentHashMap<Integer, AltParm4>();
    static
    {
        for (AltParm4 type : EnumSet.allOf(AltParm4.class))
        {
            valuesByCode.put(type.getValue(), type);
        }
    }

    private AltParm4(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * The result is null for codes other than 0 to 3; the int key is autoboxed for the lookup.
     */
    public static AltParm4 valueOf(int value)
    {
        return valuesByCode.get(value);
    }
}
