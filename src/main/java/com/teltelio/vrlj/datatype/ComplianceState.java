/*
 * Maps compliance states to the contiguous codes 0 through 15 and decodes codes back into states
 * through a map that the static block fills.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ComplianceState
{
    //@formatter:off

    NA(0),
    /**
     * Numbered variants take consecutive codes: VERBAL_ABUSE1 to VERBAL_ABUSE3 use 4 to 6, and
     * NON_LETHAL_WEAPON1 to NON_LETHAL_WEAPON6 use 10 to 15.
     */
    DETAINED(1), SURRENDER(2), USING_FISTS(3),
    VERBAL_ABUSE1(4), VERBAL_ABUSE2(5), VERBAL_ABUSE3(6),
    PASSIVE_RESISTANCE1(7), PASSIVE_RESISTANCE2(8), PASSIVE_RESISTANCE3(9),
    NON_LETHAL_WEAPON1(10), NON_LETHAL_WEAPON2(11), NON_LETHAL_WEAPON3(12), NON_LETHAL_WEAPON4(13), NON_LETHAL_WEAPON5(14), NON_LETHAL_WEAPON6(15);

    //@formatter:on

    private final int value;

    private static final Map<Integer, ComplianceState> valuesByCode = new ConcurrentHashMap<Integer, ComplianceState>();
    static
    {
        for (ComplianceState type : EnumSet.allOf(ComplianceState.class))
        {
            valuesByCode.put(type.getValue(), type);
        }
    }

    private ComplianceState(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Returns null for codes outside 0 to 15.
     */
    public static ComplianceState valueOf(int value)
    {
        return valuesByCode.get(value);
    }
}
