/*
 * Keeps the reflected objects from a connection in a concurrent map keyed by ObjectIdentifier,
 * beside a table of listeners keyed by class name, where "" stands for every class. Adding the
 * first listener for a class sends an object subscription through the connection, and removing the
 * last one sends an unsubscription. A new listener is also told about every matching object
 * already stored. Listeners hear of changes through notifyCreated, notifyUpdated and
 * notifyDeleted, while storing happens separately through putObject, so a new object must be both
 * put and notified to be found and announced. The Map methods act on the object map only.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.object.BaseObject;
import com.teltelio.vrlj.object.ObjectIdentifier;
import com.teltelio.vrlj.object.ObjectListener;
import com.teltelio.vrlj.object.ReflectedObjectCollection;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

class ReflectedObjectStore implements ReflectedObjectCollection {
    /**
     * Holds one set per class name. An entry can stay here with an empty set after its last
     * listener is removed, and addListener treats that as needing a fresh subscription.
     */
    private final Map<String, Set<ObjectListener<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>>>> objectListeners = new ConcurrentHashMap<>();
    private final ConcurrentMap<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>> objects = new ConcurrentHashMap<>();
    /**
     * Used to send subscription messages and to drain input when a listener is added.
     */
    private MessagingConnection connection;

    public ReflectedObjectStore(MessagingConnection connection) {
        this.connection = connection;
    }

    @Override
    public boolean containsKey(Object key) {
        return objects.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return objects.containsValue(value);
    }

    @Override
    public Set<Map.Entry<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>>> entrySet() {
        return objects.entrySet();
    }

    @Override
    public boolean isEmpty() {
        return objects.isEmpty();
    }

    @Override
    public Set<ObjectIdentifier> keySet() {
        return objects.keySet();
    }

    @Override
    public int size() {
        return objects.size();
    }

    @Override
    public Collection<BaseObject<? extends ObjectIdentifier>> values() {
        return objects.values();
    }

    /**
     * Get an object from the collection of reflected objects. This method is thread-safe and can be executed from any thread.
     */
    public BaseObject<? extends ObjectIdentifier> getObject(Object key) {
        return objects.get(key);
    }

    /**
     * Remove all reflected objects. Listeners are kept.
     */
    @Override
    public void clear() {
        // Removes entries while iterating the concurrent map's key view, which that map allows
        // without a ConcurrentModificationException. No listener is told of these removals.
        for (ObjectIdentifier key : objects.keySet()) {
            removeObject(key);
        }
    }

    public BaseObject<ObjectIdentifier> removeObject(Object key) {
        // Unchecked cast of whatever was stored; returns null when the key is absent.
        return (BaseObject<ObjectIdentifier>) objects.remove(key);
    }

    @Override
    public String toString() {
        return String.format("ReflectedObjectCollection [myObjects=%s]", objects);
    }

    /**
     * The listeners registered under the class name, together with those registered under "" for
     * all objects.
     */
    private Set<ObjectListener<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>>> listenersOf(String className) {
        // Builds a fresh union set, so a listener registered both under the class name and under
        // "" is called once. For className "Tank", with A under "Tank" and A and B under "", the
        // result is {A, B}.
        Set<ObjectListener<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>>> result = new HashSet<>();
        for (String name : new String[] { className, "" }) {
            Set<ObjectListener<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>>> l = objectListeners.get(name);
            if ( l != null ) {
                result.addAll(l);
            }
        }
        return result;
    }

    /**
     * Listeners registered under the object's class name and under "" are told. The object is not
     * stored here, since putObject does that.
     */
    public void notifyCreated(BaseObject<? extends ObjectIdentifier> object) {
        Set<ObjectListener<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>>> listeners = listenersOf(object.getClassName());
        for (ObjectListener<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>> l : listeners) {
            l.created(object);
        }
    }

    public void notifyUpdated(BaseObject<? extends ObjectIdentifier> object) {
        Set<ObjectListener<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>>> listeners = listenersOf(object.getClassName());
        for (ObjectListener<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>> l : listeners) {
            l.updated(object);
        }
    }

    public void notifyDeleted(String className, ObjectIdentifier objectId) {
        // Removed from the map before any listener runs, so a listener that looks the id up finds
        // it gone. Listeners get only the id, since the object is no longer stored.
        objects.remove(objectId);
        Set<ObjectListener<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>>> listeners = listenersOf(className);
        for (ObjectListener<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>> l : listeners) {
            l.deleted(objectId);
        }
    }

    /**
     * Add a listener for a particular class.
     */
    @Override
    public void addListener(String className, ObjectListener listener) {
        // check that args are valid
        if ( className == null || listener == null ) {
            throw new IllegalArgumentException("Null arguments not allowed for addListener");
        }

        Set<ObjectListener<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>>> l = objectListeners.get(className);

        // is this the first listener for this class?
        if ( l != null ) {
            // An empty set left behind by removeListener means the class is unsubscribed, so a
            // subscription is sent again. A non-empty set means a subscription is already active,
            // and only the listener is added.
            if ( l.isEmpty() ) {
                // send subscribe message
                sendSubscription(true, className);
            }
            l.add(listener);
            connection.drainInput();
        } else {
            // First listener for this class: the set is stored in the table before the
            // subscription goes out.
            l = new HashSet<>();
            objectListeners.put(className, l);
            l.add(listener);
            sendSubscription(true, className);
            connection.drainInput();
        }

        // get previously received created notices and send, for objects of this class, or of every
        // class under ""
        for (BaseObject<? extends ObjectIdentifier> o : values()) {
            // An empty class name matches every stored object. Any other name matches only objects
            // whose class name equals it.
            if ( !className.isEmpty() && !className.equals(o.getClassName()) ) {
                continue;
            }
            try {
                // A ClassCastException from the listener is swallowed, so one object the listener
                // cannot handle does not stop the replay for the rest.
                listener.created(o);
            } catch (ClassCastException e) {
                // ignore
            }
        }
    }

    @Override
    public void removeListener(String className, ObjectListener listener) {
        // check that args are valid
        if ( className == null || listener == null ) {
            throw new IllegalArgumentException("Null arguments not allowed for addListener");
        }
        Set<ObjectListener<ObjectIdentifier, BaseObject<? extends ObjectIdentifier>>> l = objectListeners.get(className);
        if ( l != null ) {
            // if the listener was removed and the set is empty, send an unsubscribe message
            if ( l.remove(listener) && l.isEmpty() ) {
                sendSubscription(false, className);
            }
        }
    }

    private void sendSubscription(boolean subscribe, String className) {
        // Builds an object subscription only; the flag chooses between subscribe and unsubscribe
        // for the given class name.
        SubscribeMessage message = new SubscribeMessage(SubscriptionType.Object, subscribe, className);
        connection.send(message);
    }

    public BaseObject<? extends ObjectIdentifier> putObject(ObjectIdentifier key, BaseObject<? extends ObjectIdentifier> object) {
        return objects.put(key, object);
    }

    @SuppressWarnings("null")
    @Override
    public void putAll(Map map) {
        // Stores the entries directly, without telling any listener.
        objects.putAll(map);
    }

    @Override
    public Object remove(Object key) {
        return removeObject(key);
    }

    @Override
    public Object put(Object key, Object value) {
        // Casts the raw arguments, so a key that is not an ObjectIdentifier, or a value that is
        // not a BaseObject, fails with ClassCastException.
        return putObject((ObjectIdentifier) key, (BaseObject<? extends ObjectIdentifier>) value);
    }

    @Override
    public Object get(Object key) {
        return getObject(key);
    }
}
