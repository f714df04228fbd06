package com.teltelio.vrlj.object;

import java.util.Map;

/**
 * Sub-interface for {@link ObjectDispatcher} that keep track of the objects
 * automatically.
 * 
 * @param <TIdentifier>
 *            the key used to retrieve objects from the collection
 * @param <Tobj>
 *            the base object from which all components are derived
 */
public interface ReflectedObjectCollection<TIdentifier
        extends ObjectIdentifier,Tobj
        extends BaseObject<? extends TIdentifier>>
        extends ObjectDispatcher<TIdentifier, Tobj>,
        Map<TIdentifier, Tobj> {

}
