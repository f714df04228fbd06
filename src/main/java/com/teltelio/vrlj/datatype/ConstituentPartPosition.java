/*
 * Gives the three constituent part positions the codes 0 to 2 and turns a decoded code back into
 * its position using a map built in the static block.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ConstituentPartPosition
{
    //@formatter:off

    ConstituentPartPosition_OTHER(0),
    ConstituentPartPosition_ON_TOP_OF(1),
    ConstituentPartPosition_INSIDE(2);

    //@formatter:off

    private final int value;

    /**
     * Filled once from EnumSet.allOf, with one entry per constant because the codes are distinct.
     */
    private static final Map<Integer, ConstituentPartPosition> valuesByCode = new ConcurrentHashMap<Integer, ConstituentPartPosition>();
    static
    {
        for (ConstituentPartPosition type : EnumSet.allOf(ConstituentPartPosition.class))
        {
            valuesByCode.put(type.getValue(), type);
        }
    }

    private ConstituentPartPosition(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Returns null for codes other than 0, 1 or 2.
     */
    public static ConstituentPartPosition valueOf(int value)
    {
        return valuesByCode.get(value);
    }
}
