package com.teltelio.vrlj.object;

import com.teltelio.vrlj.vl.ExerciseConnection;

/**
 * A class which keeps an up-to-date list of
 * {@link BaseObject}s.
 * 
 */
public class ReflectedEmitterMap
        extends ReflectedMap<EmbeddedIdentifier, Emitter> {

    /**
     * Instantiates a new {@link ReflectedEmitterMap} for all
     * {@link Emitter}s
     * 
     * @param connection
     *            non-<code>null</code>
     */
    public ReflectedEmitterMap(final ExerciseConnection connection) {
        // The class name passed here must match the name the reflected collection dispatches
        // Emitter objects under, or the map stays empty.
        super("Emitter", connection, null);
    }

    /**
     * Instantiates a new {@link ReflectedEmitterMap} for some
     * {@link Emitter}s
     * 
     * @param connection
     *            non-<code>null</code>
     * @param predicate
     *            non-<code>null</code>
     */
    public ReflectedEmitterMap(final ExerciseConnection connection,
            final ObjectPredicate<Emitter> predicate) {
        super("Emitter", connection, predicate);
    }

    /**
     * Creates a new {@link ReflectedEmitterMap} instance.
     * 
     * @param dispatcher
     *            non-<code>null</code>
     */
    public ReflectedEmitterMap(
            final ObjectDispatcher<ObjectIdentifier,
            BaseObject<?>> dispatcher) {
        // Registers for every class through the '' name with no predicate. The connection stays
        // null, so close() neither unregisters nor clears.
        super(dispatcher, null);
    }

    @Override
    protected boolean isValidObject(Emitter theObject,
            ObjectPredicate<Emitter> theCriteria) {
        // Keeps null away from the predicate, so a predicate never has to handle null.
        if (theObject == null) {
            return false;
        }
        return super.isValidObject(theObject, theCriteria);
    }

}
