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
public interface ObjectDispatcher<TIdentifier extends ObjectIdentifier,
        Tobj extends BaseObject<? extends TIdentifier>> {

    /**
     * Add an object listener
     * 
     * @param className
     *            non-<code>null</code>; must be either '' to listen to all
     *            objects or the class name of the object you want to listen to
     * @param listener
     *            non-<code>null</code>
     */
    void addListener(String className, ObjectListener<TIdentifier, Tobj> listener);

    /**
     * Removes the object listener
     * 
     * @param className
     *            non-<code>null</code>; must be either '' or the class name
     *            of the object you want to stop listening to
     * @param listener
     *            non-<code>null</code>
     */
    void removeListener(String className, ObjectListener<TIdentifier, Tobj> listener);

}
