/*
 * Converts stop-reason codes to enum constants and back. Codes are ordinals from OTHER at 0 to
 * ENTITYRECONSTRUCTION at 5, collected into a static lookup map when the class loads.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stop Reason
 */
public enum StopReason {
    OTHER,
    RECESS,
    TERMINATION,
    SYSTEMFAILURE,
    SECURITYFAILURE,
    ENTITYRECONSTRUCTION;

    /**
     * Reordering the constants would change the codes they encode as.
     */
    private final int value = ordinal();
    private final static Map<Integer, StopReason> valueMap = new ConcurrentHashMap<Integer, StopReason>();
    static {
        for (StopReason e : EnumSet.allOf(StopReason.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Codes outside 0 to 5 return null.
     */
    public static StopReason valueOf(int i) {
        return valueMap.get(i);
    }
}
