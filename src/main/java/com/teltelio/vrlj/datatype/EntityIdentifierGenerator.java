/*
 * Issues entity identifiers for one fixed pair of site and application numbers, either from a
 * caller's number or from a shared counter.
 */
package com.teltelio.vrlj.datatype;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * This is a simple generator of entity identifiers for one site and application. 
 */
public class EntityIdentifierGenerator {

    /**
     * Starts at 0 and is incremented before use, so the first generated number is 1 and concurrent
     * callers each get a distinct number; once the count passes 0xFFFF, the EntityIdentifier
     * constructor throws.
     */
    private final AtomicInteger counter = new AtomicInteger(0);

    private final int siteId;
    private final int appId;

    public EntityIdentifierGenerator(int siteId, int appId) {
        this.siteId = siteId;
        this.appId = appId;
    }

    public EntityIdentifier makeEntityIdentifier(int entityNumber) {
        return new EntityIdentifier(siteId, appId, entityNumber);
    }

    public EntityIdentifier nextEntityIdentifier() {
        return makeEntityIdentifier(counter.incrementAndGet());
    }
}
