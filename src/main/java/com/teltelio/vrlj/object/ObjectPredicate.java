package com.teltelio.vrlj.object;

/**
 * Used to limit the contents of class->object specific listeners
 * 
 * @param <Tobj>
 *            a sub-class of {@link BaseObject}
 */
public interface ObjectPredicate<Tobj extends BaseObject<?>> {

    /**
     * Called to determine if this object is <code>valid</code> before calling
     * the listener methods
     * 
     * @param object
     *            the object to test
     * @return <code>true</code> if the object should be passed along to the
     *         listeners
     */
    boolean isValid(Tobj object);

}
