/*
 * Converts user-protocol identifiers to enum constants and back. Each constant carries an
 * explicit, widely spaced code between 1 and 6666. A static block fills a lookup map from those
 * codes at class load, so valueOf(int) costs one map read however sparse the codes are.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * User Protocol Identification
 */
public enum UserProtocolIdentification {
    /**
     * The codes are sparse, so most integers in the range, such as 2 or 100, have no constant.
     */
    CCSIL(1),
    A2ATD(5),
    A2ATD_CAC2(6),
    BATTLE_COMMAND(20),
    AFIWC_TRACK_REPORT(30),
    AFIWC_COMM(31),
    AFIWC_GROUND(32),
    AFIWC_VOICE(35),
    MODSAF_TEXT(117),
    SINCGARS_LOCKOUT(200),
    SINCGARS_HOPSET(201),
    SINCGARS_OTAR(202),
    SINCGARS_DATA(203),
    MODSAF_FAC(546),
    MODSAF_ADA(832),
    F_16_AFAPD(1000),
    F_16_IDL(1100),
    MODSAF_ARTILLERY(4570),
    AGTS(5361),
    GC3(6000),
    WNPC(6010),
    SPOKEN_TEXT(6020),
    LONGBOW_IDM(6661),
    COMANCHE_IDM(6662),
    LONGBOW_AIRBORN_TACFIRE(6663),
    LONGBOW_GROUND_TACFIRE(6664),
    LONGBOW_AFAPD(6665),
    LONGBOW_ERF(6666);

    private final int value;
    private final static Map<Integer, UserProtocolIdentification> valueMap = new ConcurrentHashMap<Integer, UserProtocolIdentification>();
    static {
        for (UserProtocolIdentification e : EnumSet.allOf(UserProtocolIdentification.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    UserProtocolIdentification(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for any unlisted code, for example 7 or 6667.
     */
    public static UserProtocolIdentification valueOf(int i) {
        return valueMap.get(i);
    }
}
