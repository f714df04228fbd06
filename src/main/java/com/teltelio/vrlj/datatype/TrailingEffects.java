/*
 * Converts trailing-effect sizes between codes and enum constants. The codes are ordinals, NONE at
 * 0 through LARGE at 3, and they are gathered into a static map at class load.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enumeration for Trailing Effects
 */
public enum TrailingEffects
{
    NONE,
    SMALL,
    MEDIUM,
    LARGE;

    /**
     * The code depends on declaration order, so new sizes must be appended to keep the existing
     * codes.
     */
    private final int value = ordinal();

    private final static Map<Integer, TrailingEffects> valueMap = new ConcurrentHashMap<Integer, TrailingEffects>();
    static {
        for (TrailingEffects e : EnumSet.allOf(TrailingEffects.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Codes outside 0 to 3 return null.
     */
    public static TrailingEffects valueOf(int i) {
        return valueMap.get(i);
    }
}
