/*
 * Converts the start-of-message flag between its code and an enum constant. NOT_START is 0 and
 * START is 1 through ordinal(), and a static map built at class load answers valueOf(int).
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enumeration for Start Of Message
 */
public enum StartOfMessage {
    NOT_START,
    START;

    private final int value = ordinal();
    private final static Map<Integer, StartOfMessage> valueMap = new ConcurrentHashMap<Integer, StartOfMessage>();
    static {
        for (StartOfMessage e : EnumSet.allOf(StartOfMessage.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for any code other than 0 or 1.
     */
    public static StartOfMessage valueOf(int i) {
        return valueMap.get(i);
    }
}
