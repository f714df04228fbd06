package com.teltelio.vrlj.object;

/**
 * A publisher is a class that allows the application to 'own' an object and
 * publish its attribute changes.
 * 
 * @param <TObject>
 *            the object this class publishes attribute changes for.
 */
public interface ObjectPublisher<TObject extends BaseObject<?>>
        extends com.teltelio.vrlj.vl.AutoCloseable {

    /**
     * Synonym for {@link #dispose()}
     * 
     * @see #dispose()
     */
    @Override
    default void close() throws Exception {
        // Closing and disposing are the same action here, so any exception thrown by dispose()
        // passes straight out of close() unchanged.
        dispose();
    }

    /**
     * Releases the published object
     */
    void dispose();

    /**
     * Gets the published object.
     * 
     * @return the published object
     */
    TObject getObject();

    /**
     * Sets the object to publish.
     * 
     * @param theObject
     *            the object to publish
     */
    void setObject(BaseObject<? extends ObjectIdentifier> theObject);

    /**
     * Create a default object for this publisher.
     */
    void createDefaultObject();

    /**
     * Used to tick the object after an attribute or multiple attributes has
     * changed.
     */
    void tick();

}
