/*
 * Converts the transmit terminal primary mode between its code and an enum constant. NTR is 0 and
 * JTIDS is 1 through ordinal(), and a static map filled at class load serves valueOf(int).
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Enumeration for Transmit Terminal Primary Mode
 */
public enum TransmitTerminalPrimaryMode
{
    NTR,
    JTIDS;

    /**
     * The codes are ordinals, so reordering the two constants would swap their codes.
     */
    private final int value = ordinal();

    private final static Map<Integer, TransmitTerminalPrimaryMode> valueMap = new ConcurrentHashMap<Integer, TransmitTerminalPrimaryMode>();
    static {
        for (TransmitTerminalPrimaryMode e : EnumSet.allOf(TransmitTerminalPrimaryMode.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Codes other than 0 and 1 return null.
     */
    public static TransmitTerminalPrimaryMode valueOf(int i) {
        return valueMap.get(i);
    }
}
