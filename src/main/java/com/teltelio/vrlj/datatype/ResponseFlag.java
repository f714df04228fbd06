/*
 * Converts between the two response-flag codes and enum constants. Each code is the constant's
 * ordinal, so NOWAY is 0 and SURETHING is 1. Swapping the declaration order would swap the codes.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Response Flag
 */
public enum ResponseFlag {
    NOWAY,
    SURETHING;

    private final int value = ordinal();
    private final static Map<Integer, ResponseFlag> valueMap = new ConcurrentHashMap<Integer, ResponseFlag>();
    static {
        for (ResponseFlag e : EnumSet.allOf(ResponseFlag.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Any code other than 0 or 1 gives null.
     */
    public static ResponseFlag valueOf(int i) {
        return valueMap.get(i);
    }
}
