/*
 * Converts between request-status codes and enum constants. Each constant is built with an
 * explicit code, and a static block maps every code to its constant once, so valueOf(int) is a
 * lookup in a map that is filled before any call.
 */
package com.teltelio.vrlj.datatype;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Request Status
 */
public enum RequestStatus {
    OTHER(0),
    PENDING(1),
    EXECUTING(2),
    PARTIAL(3),
    COMPLETE(4),
    REJECTED(5),
    RETRANSMITNOW(6),
    RETRANSMITLATER(7),
    INVALIDTIMEPARAMETERS(8),
    SIMULATIONTIMEEXCEEDED(9),
    REQUESTDONE(10),
    /**
     * The codes are not contiguous: they run 0 to 10, then 100 and 101, then 201. A code in a gap,
     * such as 11 or 150, is not in the map.
     */
    TACCSF_LOS_REPLY_TYPE1(100),
    TACCSF_LOS_REPLY_TYPE2(101),
    JOINEXERCISEREQUESTREJECTED(201);

    private final int value;
    private final static Map<Integer, RequestStatus> valueMap = new ConcurrentHashMap<Integer, RequestStatus>();
    static {
        for (RequestStatus e : EnumSet.allOf(RequestStatus.class)) {
            valueMap.put(e.getValue(), e);
        }
    }

    RequestStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for unmapped codes, so callers must check before using the result.
     */
    public static RequestStatus valueOf(int i) {
        return valueMap.get(i);
    }
}
