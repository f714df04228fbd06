package com.teltelio.vrlj.object;

import com.teltelio.vrlj.vl.ExerciseConnection;

/**
 * A class which keeps an up-to-date list of {@link Entity}s.
 * 
 */
public class ReflectedEntityMap
        extends ReflectedMap<ObjectIdentifier, Entity> {

    /**
     * Instantiates a new {@link ReflectedEntityMap} for all {@link Entity}s
     * 
     * @param connection
     *            non-<code>null</code>
     */
    public ReflectedEntityMap(final ExerciseConnection connection) {
        // The name is passed exactly as written, leading colon included. ReflectedMap.close()
        // unregisters under this same name.
        super(":Entity", connection, null);
    }

    /**
     * Instantiates a new {@link ReflectedEntityMap} for some {@link Entity}s
     * 
     * @param connection
     *            non-<code>null</code>
     * @param predicate
     *            non-<code>null</code>
     */
    public ReflectedEntityMap(final ExerciseConnection connection,
            final ObjectPredicate<Entity> predicate) {
        super(":Entity", connection, predicate);
    }

    /**
     * Creates a new {@link ReflectedEntityMap} instance.
     * 
     * @param dispatcher
     *            non-<code>null</code>
     */
    public ReflectedEntityMap(
            final ObjectDispatcher<ObjectIdentifier,
            BaseObject<?>> dispatcher) {
        // Registers for every class through the '' name with no predicate. The connection stays
        // null, so close() neither unregisters nor clears.
        super(dispatcher, null);
    }

    @Override
    protected boolean isValidObject(Entity the_object,
            ObjectPredicate<Entity> the_criteria) {
        // Keeps null away from the predicate, so a predicate never has to handle null.
        if (the_object == null) {
            return false;
        }
        return super.isValidObject(the_object, the_criteria);
    }

}
