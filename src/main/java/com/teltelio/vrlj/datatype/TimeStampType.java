/*
 * Converts the time-stamp type between its code and an enum constant. RELATIVE is 0 and ABSOLUTE
 * is 1, and a static map built at class load answers valueOf(int).
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Time Stamp Type
 */
public enum TimeStampType {
    RELATIVE(0),
    ABSOLUTE(1);

    private final int value;
    private final static Map<Integer, TimeStampType> valueMap = new ConcurrentHashMap<Integer, TimeStampType>();
    static {
        for (TimeStampType e : EnumSet.allOf(TimeStampType.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    TimeStampType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Any code other than 0 or 1 gives null.
     */
    public static TimeStampType valueOf(int i) {
        return valueMap.get(i);
    }
}
