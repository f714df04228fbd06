package com.teltelio.vrlj.object;

import com.teltelio.vrlj.vl.ExerciseConnection;

/**
 * A class which keeps an up-to-date list of
 * {@link BaseObject}s.
 * 
 */
public class ReflectedBeamMap extends ReflectedMap<BeamIdentifier, Beam> {

    /**
     * Instantiates a new {@link ReflectedBeamMap} for all {@link Beam}s
     * 
     * @param connection
     *            non-<code>null</code>
     */
    public ReflectedBeamMap(final ExerciseConnection connection) {
        // The class name passed here must match the name the reflected collection dispatches Beam
        // objects under, or no events arrive.
        super("Beam", connection, null);
    }

    /**
     * Instantiates a new {@link ReflectedBeamMap} for some {@link Beam}s
     * 
     * @param connection
     *            non-<code>null</code>
     * @param predicate
     *            non-<code>null</code>
     */
    public ReflectedBeamMap(final ExerciseConnection connection,
            final ObjectPredicate<Beam> predicate) {
        super("Beam", connection, predicate);
    }

    /**
     * Creates a new {@link ReflectedBeamMap} instance.
     * 
     * @param dispatcher
     *            non-<code>null</code>
     */
    public ReflectedBeamMap(
            final ObjectDispatcher<ObjectIdentifier,
            BaseObject<?>> dispatcher) {
        // Registers for every class through the '' name with no predicate. The connection stays
        // null, so close() neither unregisters nor clears.
        super(dispatcher, null);
    }

    @Override
    protected boolean isValidObject(Beam theObject,
            ObjectPredicate<Beam> theCriteria) {
        // Keeps null away from the predicate, so a predicate never has to handle null.
        if (theObject == null) {
            return false;
        }
        return super.isValidObject(theObject, theCriteria);
    }

}
