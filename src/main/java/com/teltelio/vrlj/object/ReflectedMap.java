package com.teltelio.vrlj.object;

import com.teltelio.vrlj.vl.ExerciseConnection;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A class which keeps an up-to-date, read-only map of
 * {@link BaseObject}s.
 *
 * @param <TIdentifier>
 *            the identifier type
 * @param <Tobj>
 *            the object type
 */
public class ReflectedMap<TIdentifier extends ObjectIdentifier,
        Tobj extends BaseObject<TIdentifier>>
        implements ObjectObservable<TIdentifier, Tobj>,
        com.teltelio.vrlj.vl.AutoCloseable, ConcurrentMap<TIdentifier, Tobj> {

    /**
     * A concurrent key set allows listeners to be added or removed while an event loop iterates,
     * without ConcurrentModificationException. Adding the same listener twice keeps one entry.
     */
    private final Set<ObjectListener<TIdentifier, Tobj>> listeners =
            ConcurrentHashMap.newKeySet();

    private ObjectPredicate<Tobj> criteria = null;

    /**
     * ConcurrentHashMap rejects null keys and values, so an object whose designator is null cannot
     * be cached here.
     */
    private final ConcurrentMap<TIdentifier, Tobj> objects =
            new ConcurrentHashMap<TIdentifier, Tobj>();

    /**
     * Forwards dispatcher events to the protected hooks, so subclasses override objectCreated and
     * the others rather than this listener.
     */
    private final ObjectListener<TIdentifier,
        Tobj> listener = new ObjectListener<TIdentifier, Tobj>() {

            public void created(Tobj theObject) {
                objectCreated(theObject);
            }

            public void deleted(TIdentifier theObject) {
                objectDeleted(theObject);
            }

            public void updated(Tobj theObject) {
                objectUpdated(theObject);
            }
    };

    private ExerciseConnection connection = null;

    /**
     * The class name the listener is registered under, so close() removes it from the same set.
     */
    private String objectClass = "";

    /**
     * Instantiates a new {@link ReflectedMap} for all {@link BaseObject}s
     * 
     * @param dispatcher
     *            non-<code>null</code>
     * @param criteria
     *            <code>null</code> or a criteria used to filter out objects
     */
    @SuppressWarnings("unchecked")
    public ReflectedMap(
            final ObjectDispatcher<ObjectIdentifier,
            BaseObject<?>> dispatcher,
            final ObjectPredicate<Tobj> criteria) {
        // A null connection makes close() a no-op for maps built from a dispatcher.
        connection = null;
        this.criteria = criteria;
        // '' subscribes to all object classes. The double cast through the raw type makes the
        // typed listener fit the dispatcher's wider signature.
        dispatcher.addListener("", (ObjectListener<ObjectIdentifier,
                BaseObject<?>>) (ObjectListener) listener);
    }

    /**
     * Instantiates a new {@link ReflectedMap} for some {@link BaseObject}s
     * 
     * @param objectClass
     *            the class name
     * @param connection
     *            non-<code>null</code>
     * @param criteria
     *            <code>null</code> or a criteria used to filter out objects
     */
    @SuppressWarnings("unchecked")
    public ReflectedMap(final String objectClass,
            final ExerciseConnection connection,
            final ObjectPredicate<Tobj> criteria) {
        this.connection = connection;
        this.criteria = criteria;
        this.objectClass = objectClass;
        connection.getReflectedCollection().addListener(objectClass,
                (ObjectListener<ObjectIdentifier,
        BaseObject<? extends ObjectIdentifier>>) (ObjectListener) listener);
    }

    /**
     * The contents change only through dispatcher events, so every mutator throws instead of
     * editing the map.
     */
    public void clear() {
        throw new UnsupportedOperationException(
                "clear() is not supported in ReflectedMap");
    }

    @SuppressWarnings("unchecked")
    public void close() throws Exception {

        // Only maps built from a connection unregister and clear. Those built from a dispatcher
        // keep their listener and contents.
        if (connection != null) {
            connection.getReflectedCollection().removeListener(objectClass,
                    (ObjectListener<ObjectIdentifier, BaseObject<? extends
            ObjectIdentifier>>) getListener());
            objects.clear();
        }
    }

    public boolean containsKey(Object key) {
        return objects.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return objects.containsValue(value);
    }

    /**
     * This is a live, read-only view of the concurrent map, so it shows later events, and its
     * iteration is weakly consistent.
     */
    public Set<java.util.Map.Entry<TIdentifier, Tobj>> entrySet() {
        return Collections.unmodifiableMap(objects).entrySet();
    }

    public Tobj get(Object key) {
        return objects.get(key);
    }

    /**
     * @return the criteria
     */
    public ObjectPredicate<Tobj> getCriteria() {
        return criteria;
    }

    public boolean isEmpty() {
        return objects.isEmpty();
    }

    public Set<TIdentifier> keySet() {
        return Collections.unmodifiableSet(objects.keySet());
    }

    public Tobj put(TIdentifier key, Tobj value) {

        throw new UnsupportedOperationException(
                "put() is not supported in ReflectedMap");
    }

    public void putAll(Map<? extends TIdentifier, ? extends Tobj> m) {

        throw new UnsupportedOperationException(
                "putAll() is not supported in ReflectedMap");
    }

    public Tobj putIfAbsent(TIdentifier key, Tobj value) {

        throw new UnsupportedOperationException(
                "putIfAbsent is not supported in ReflectedMap");
    }

    public Tobj remove(Object key) {

        throw new UnsupportedOperationException(
                "remove() is not supported in ReflectedMap");
    }

    public boolean remove(Object key, Object value) {

        throw new UnsupportedOperationException(
                "remove is not supported in ReflectedMap");
    }

    public Tobj replace(TIdentifier key, Tobj value) {

        throw new UnsupportedOperationException(
                "replace() is not supported in ReflectedMap");
    }

    public boolean replace(TIdentifier key, Tobj oldValue,
            Tobj newValue) {

        throw new UnsupportedOperationException(
                "replace() is not supported in ReflectedMap");
    }

    public int size() {
        return objects.size();
    }

    public Collection<Tobj> values() {
        return Collections.unmodifiableCollection(objects.values());
    }

    /**
     * Compare theObject against theCriteria before adding it to this map.
     * This is a way to limit entries based on a specific requirement. This is
     * called before adding any objects to the cache.
     * <p>
     * If the ObjectPredicate is not null this will call the
     * {@link ObjectPredicate#isValid(BaseObject)} method. If you extend this
     * class and override this method you should check what the super
     * implementation returns and then do your specific validation.
     * 
     * @param theObject
     *            the {@link BaseObject} which needs to be tested
     * @param theCriteria
     *            can be null. if null this will always return true. If not null
     *            this will return the result of the predicate
     * @return true, if the {@link BaseObject} is valid to be added/left in the
     *         cache
     */
    protected boolean isValidObject(final Tobj theObject,
            final ObjectPredicate<Tobj> theCriteria) {

        // A null predicate accepts every object.
        return (theCriteria == null) ? true : theCriteria.isValid(theObject);
    }

    private ObjectListener<?, ?> getListener() {
        return listener;
    }

    @SuppressWarnings("unchecked")
    private void cacheObject(final Tobj theObject) {

        // The criteria is read on each call, so every event is judged by the current predicate.
        ObjectPredicate criteria = getCriteria();
        ObjectIdentifier id = theObject.getGlobalObjectDesignator();
        try {

            if (isValidObject(theObject, criteria)) {
                objects.put((TIdentifier) id, theObject);
            }
            else {
                // An object that stops matching the predicate on a later update is dropped from
                // the map.
                if (containsKey(id)) {
                    objects.remove(id);
                }
            }
        }
        catch (ClassCastException ex) {
            // ignore silently
        }
    }

    /**
     * Object is created
     * 
     * @param theObject
     *            non-<code>null</code>
     */
    protected void objectCreated(Tobj theObject) {
        // The cache is updated before listeners run, so they see the map already changed. They are
        // notified even if the predicate rejected the object.
        cacheObject(theObject);
        for (ObjectListener<TIdentifier, Tobj> listener : listeners) {
            listener.created(theObject);
        }
    }

    /**
     * Object is deleted
     * 
     * @param theID
     *            non-<code>null</code>
     */
    protected void objectDeleted(TIdentifier theID) {
        // The entry is removed before listeners run. Removing an id that is not present is a
        // no-op, and listeners are still told.
        objects.remove(theID);
        for (ObjectListener<TIdentifier, Tobj> listener : listeners) {
            listener.deleted(theID);
        }
    }

    /**
     * Object is updated
     * 
     * @param theObject
     *            non-<code>null</code>
     */
    protected void objectUpdated(Tobj theObject) {
        // An update may add a newly matching object or drop one that no longer matches. Listeners
        // are told in either case.
        cacheObject(theObject);
        for (ObjectListener<TIdentifier, Tobj> listener : listeners) {
            listener.updated(theObject);
        }
    }

    /**
     * Add an object listener
     * 
     * @param theListener
     *            non-<code>null</code>
     */
    public void addListener(ObjectListener<TIdentifier, Tobj> theListener) {
            // Adding the same listener again has no effect, and removing one that was never added
            // is a no-op.
            listeners.add(theListener);
    }

    /**
     * Removes the object listener
     * 
     * @param theListener
     *            non-<code>null</code>
     */
    public void removeListener(ObjectListener<TIdentifier, Tobj> theListener) {
            listeners.remove(theListener);
    }
}
