package com.teltelio.vrlj.object;

import com.teltelio.vrlj.vl.ExerciseConnection;

/**
 * A class which keeps an up-to-date list of
 * {@link BaseObject}s.
 * 
 */
public class ReflectedRadioReceiverMap
        extends ReflectedMap<EmbeddedIdentifier, RadioReceiver> {

    /**
     * Instantiates a new {@link ReflectedRadioReceiverMap} for all
     * {@link RadioReceiver}s
     * 
     * @param connection
     *            non-<code>null</code>
     */
    public ReflectedRadioReceiverMap(final ExerciseConnection connection) {
        super("RadioReceiver", connection, null);
    }

    /**
     * Instantiates a new {@link ReflectedRadioReceiverMap} for some
     * {@link RadioReceiver}s
     * 
     * @param connection
     *            non-<code>null</code>
     * @param predicate
     *            non-<code>null</code>
     */
    public ReflectedRadioReceiverMap(
            final ExerciseConnection connection,
            final ObjectPredicate<RadioReceiver> predicate) {
        super("RadioReceiver", connection, predicate);
    }

    /**
     * Creates a new {@link ReflectedRadioReceiverMap} instance.
     * 
     * @param dispatcher
     *            non-<code>null</code>
     */
    public ReflectedRadioReceiverMap(
            final ObjectDispatcher<ObjectIdentifier,
            BaseObject<?>> dispatcher) {
        super(dispatcher, null);
    }

    @Override
    protected boolean isValidObject(RadioReceiver theObject,
            ObjectPredicate<RadioReceiver> theCriteria) {
        if (theObject == null) {
            return false;
        }
        return super.isValidObject(theObject, theCriteria);
    }

}
