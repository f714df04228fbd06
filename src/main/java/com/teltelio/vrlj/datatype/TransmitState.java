/*
 * Converts transmit-state codes to enum constants and back. Codes are ordinals, OFF at 0,
 * RADIO_ON_NOT_TRANSMITTING at 1 and ON at 2, and they are gathered into a static map at class
 * load.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enumeration for Transmit State
 */
public enum TransmitState {
    OFF,
    RADIO_ON_NOT_TRANSMITTING,
    ON;

    private final int value = ordinal();
    private final static Map<Integer, TransmitState> valueMap = new ConcurrentHashMap<Integer, TransmitState>();
    static {
        for (TransmitState e : EnumSet.allOf(TransmitState.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for any code outside 0 to 2.
     */
    public static TransmitState valueOf(int i) {
        return valueMap.get(i);
    }
}
