/*
 * Converts between result-type codes and enum constants. Each code is the constant's declaration
 * position, from OTHER at 0 up to AIRBURST at 21, and a static block maps them once at class load.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enumeration for Result Type
 */
public enum ResultType {
    OTHER,
    ENTITYIMPACT,
    ENTITYPROXIMATE,
    GROUNDIMPACT,
    GROUNDPROXIMATE,
    DETONATION,
    NONE,
    HE_SMALL,
    HE_MEDIUM,
    HE_LARGE,
    ARMORPEIRCING,
    DIRTBLAST_SMALL,
    DIRTBLAST_MEDIUM,
    DIRTBLAST_LARGE,
    WATERBLAST_SMALL,
    WATERBLAST_MEDIUM,
    WATERBLAST_LARGE,
    CLEARINGLINECHARGE,
    ENVIRONMENTALOBJECTIMPACT,
    ENVIRONMENTALOBJECTPROXIMATE,
    WATERIMPACT,
    AIRBURST;

    /**
     * The code comes from ordinal(), so inserting or reordering constants shifts every code after
     * the change. For example, a new constant placed before NONE would move NONE from 6 to 7.
     */
    private final int value = ordinal();
    private final static Map<Integer, ResultType> valueMap = new ConcurrentHashMap<Integer, ResultType>();
    static {
        for (ResultType e : EnumSet.allOf(ResultType.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for negative codes and for codes above 21.
     */
    public static ResultType valueOf(int i) {
        return valueMap.get(i);
    }
}
