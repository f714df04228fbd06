package com.teltelio.vrlj.object;

import com.teltelio.vrlj.vl.ExerciseConnection;

/**
 * A class which keeps an up-to-date list of
 * {@link BaseObject}s.
 * 
 */
public class ReflectedIffMap
        extends ReflectedMap<EmbeddedIdentifier, Iff> {

    /**
     * Instantiates a new {@link ReflectedIffMap} for all {@link Iff}s
     * 
     * @param connection
     *            non-<code>null</code>
     */
    public ReflectedIffMap(final ExerciseConnection connection) {
        // The class name passed here must match the name the reflected collection dispatches Iff
        // objects under, or no events arrive.
        super("Iff", connection, null);
    }

    /**
     * Instantiates a new {@link ReflectedIffMap} for some {@link Iff}s
     * 
     * @param connection
     *            non-<code>null</code>
     * @param predicate
     *            non-<code>null</code>
     */
    public ReflectedIffMap(
            final ExerciseConnection connection,
            final ObjectPredicate<Iff> predicate) {
        super("Iff", connection, predicate);
    }

    /**
     * Creates a new {@link ReflectedIffMap} instance.
     * 
     * @param dispatcher
     *            non-<code>null</code>
     */
    public ReflectedIffMap(
            final ObjectDispatcher<ObjectIdentifier,
            BaseObject<?>> dispatcher) {
        // Registers for every class through the '' name with no predicate. The connection stays
        // null, so close() neither unregisters nor clears.
        super(dispatcher, null);
    }

    @Override
    protected boolean isValidObject(Iff theObject,
            ObjectPredicate<Iff> theCriteria) {
        // Keeps null away from the predicate, so a predicate never has to handle null.
        if (theObject == null) {
            return false;
        }
        return super.isValidObject(theObject, theCriteria);
    }

}
