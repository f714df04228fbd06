/*
 * Converts the transmit terminal secondary mode between its code and an enum constant. Codes are
 * ordinals, NONE at 0 through SECONDARY_NAVIGATION_CONTROLLER at 3, and a static block maps every
 * constant at class load so lookups need no search.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enumeration for Transmit Terminal Secondary Mode
 */
public enum TransmitTerminalSecondaryMode {

    NONE,
    NET_POSITION_REFERENCE,
    PRIMARY_NAVIGATION_CONTROLLER,
    SECONDARY_NAVIGATION_CONTROLLER;

    /**
     * Inserting a constant anywhere but at the end would renumber the constants after it.
     */
    private final int value = ordinal();

    private final static Map<Integer, TransmitTerminalSecondaryMode> valueMap = new ConcurrentHashMap<Integer, TransmitTerminalSecondaryMode>();
    static {
        for (TransmitTerminalSecondaryMode e : EnumSet.allOf(TransmitTerminalSecondaryMode.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for codes outside 0 to 3.
     */
    public static TransmitTerminalSecondaryMode valueOf(int i) {
        return valueMap.get(i);
    }
}
