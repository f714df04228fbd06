package com.teltelio.vrlj.object;

/**
 * Listener of changes to objects
 * 
 * @param <TIdentifier>
 *            the identifier of the object.
 * @param <Tobj>
 *            the object type.
 */
public interface ObjectListener<TIdentifier extends ObjectIdentifier,
        Tobj extends BaseObject<? extends TIdentifier>> {

    /**
     * Called when {@link Tobj} is created
     * 
     * @param object
     *            the object created
     */
    void created(Tobj object);

    /**
     * Called when object associated with the passed designator is deleted
     * 
     * @param designator
     *            the designator implements {@link ObjectIdentifier}
     */
    void deleted(TIdentifier designator);

    /**
     * Called when {@link Tobj} is updated
     * 
     * @param object
     *            the object updated
     */
    void updated(Tobj object);

}
