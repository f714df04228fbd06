/*
 * Maps acknowledgement flags to and from the integer codes 0 through 4. A static table is built
 * once when the enum is initialised, and it turns a decoded code back into its constant.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum AcknowledgeFlag
{
    EMPTY(0),
    CREATE(1),
    REMOVE(2),
    START(3),
    STOP(4);

    private final int value;

    private static final Map<Integer, AcknowledgeFlag> valuesByCode = new ConcurrentHashMap<Integer, AcknowledgeFlag>();
    static
    {
        for (AcknowledgeFlag type : EnumSet.allOf(AcknowledgeFlag.class))
        {
            valuesByCode.put(type.getValue(), type);
        }
    }

    private AcknowledgeFlag(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Returns null for any code outside 0 to 4, so callers must check the result before using it.
     */
    public static AcknowledgeFlag valueOf(int value)
    {
        return valuesByCode.get(value);
    }
}
