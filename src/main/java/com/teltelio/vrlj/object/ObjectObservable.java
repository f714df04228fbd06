package com.teltelio.vrlj.object;

/**
 * Classes that implement this will send out notifications when an object is
 * created, deleted, or an attribute of an object / param of an interaction
 * changes.
 * 
 * @param <TIdentifier>
 *            see signature of {@link ObjectListener}
 * @param <Tobj>
 *            see signature of {@link ObjectListener}
 */
public interface ObjectObservable<TIdentifier extends ObjectIdentifier,
        Tobj extends BaseObject<? extends TIdentifier>> {

    /**
     * Add an object listener
     * 
     * @param listener
     *            non-<code>null</code>; may not be <code>null</code>
     */
    void addListener(ObjectListener<TIdentifier, Tobj> listener);

    /**
     * Removes the object listener
     * 
     * @param listener
     *            non-<code>null</code>; may not be <code>null</code>
     */
    void removeListener(ObjectListener<TIdentifier, Tobj> listener);

}
