/*
 * Bridges the exercise API and a backend that speaks named, binary-encoded messages.
 * initConnection fills three name-keyed registries and then sends one init message. process reads
 * a name and a timestamp from each incoming buffer and runs every factory registered for that
 * name, and interaction messages decoded this way call receive, which fans out to listeners.
 * Outgoing interactions are looked up by interaction name and sent through the abstract send, and
 * the first or last listener for a name triggers a subscribe or unsubscribe message.
 */
package com.teltelio.dis.message;

import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.datatype.EntityIdentifierGenerator;
import com.teltelio.vrlj.interaction.Interaction;
import com.teltelio.vrlj.interaction.InteractionListener;
import com.teltelio.vrlj.object.BaseObject;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.object.ObjectIdentifier;
import com.teltelio.vrlj.object.ObjectPublisher;
import com.teltelio.vrlj.vl.Clock;
import com.teltelio.vrlj.vl.ConnectionType;
import com.teltelio.vrlj.vl.ExerciseConnection;
import com.teltelio.vrlj.vl.ExerciseConnectionInitializer;
import com.teltelio.vrlj.vl.NotifyLevel;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Exercise connection that exchanges named, encoded messages with the
 * underlying backend. Incoming messages are dispatched to registered message
 * factories; objects are published through registered publisher factories.
 */
public abstract class MessagingConnection implements ExerciseConnection {

    /**
     * Package-wide logger, also used by process for incoming names and unknown messages.
     */
    static final Logger logger = Logger.getLogger(MessagingConnection.class.getName());

    private final Clock clock = new Clock();
    private final EntityIdentifierGenerator entityIdentifierGenerator;
    /**
     * Keyed by interaction name, used only when sending an Interaction; the same factories are
     * also entered in incomingMessages under their message names.
     */
    private final Map<String, InteractionMessageFactory> interactionMessageFactories = new HashMap<>();
    private final Map<String, MessageObjectPublisherFactory> objectPublisherFactories;
    private final ReflectedObjectStore reflectedCollection;
    /**
     * Message name mapped to every factory for it; process decodes the buffer once per factory,
     * each from its own slice.
     */
    private final Map<String, Set<MessageFactory>> incomingMessages = new HashMap<>();
    /**
     * Interaction name mapped to its listeners; a set can stay in the map empty after its last
     * listener is removed.
     */
    private final Map<String, Set<InteractionListener<? extends Interaction>>> interactionListeners = new HashMap<>();
    private final int application;
    /**
     * Plain counter without synchronization, read and advanced by getNextEventId.
     */
    private int eventIdCounter = 0;

    private final int site;

    /**
     * Reference value compared in sendSetSimTime: a clock still exactly at 0.0 sends nothing.
     */
    private final double initialTime = 0.0;

    /**
     * Only stores identity and builds helpers; nothing is registered until a subclass calls
     * initConnection, which also invokes the abstract send.
     */
    public MessagingConnection(ExerciseConnectionInitializer initializer) {
        site = initializer.getSite();
        this.application = initializer.getApplication();
        entityIdentifierGenerator = new EntityIdentifierGenerator(initializer.getSite(), initializer.getApplication());
        reflectedCollection = new ReflectedObjectStore(this);
        objectPublisherFactories = new HashMap<>();
    }

    /**
     * Fills the interaction, incoming and publisher registries, then sends the init message that
     * matches the connection type.
     */
    protected void initConnection(ExerciseConnectionInitializer initializer, ConnectionType connType) {
        // These keys must equal the getInteractionName values of interactions passed to
        // send(Interaction); each call also registers the factory for incoming messages under the
        // message's own name.
        registerInteractionMessage(":Data", () -> new DataMessage());
        registerInteractionMessage(":SetData", () -> new SetDataMessage());
        registerInteractionMessage(":Detonate", () -> new DetonateMessage());
        registerInteractionMessage(":Fire", () -> new FireMessage());
        registerInteractionMessage(":Acknowledge", () -> new AcknowledgeMessage());
        registerInteractionMessage(":ActionRequest", () -> new ActionRequestMessage());
        registerInteractionMessage(":ActionResponse", () -> new ActionResponseMessage());
        registerInteractionMessage(":StartResume", () -> new StartResumeMessage());
        registerInteractionMessage(":StopFreeze", () -> new StopFreezeMessage());
        registerInteractionMessage(":Signal", () -> new SignalMessage());

        // Keys here must equal the name string that process reads from the head of each incoming
        // buffer.
        registerIncomingMessage(ReceiverDiscoveryMessage.NAME, () -> new ReceiverDiscoveryMessage());
        registerIncomingMessage("ReceiverRemovedMessage", () -> new ReceiverRemovedMessage());
        registerIncomingMessage("ReceiverStateMessage", () -> new ReceiverStateMessage());

        registerIncomingMessage("TransmitterDiscoveryMessage", () -> new TransmitterDiscoveryMessage());
        registerIncomingMessage("TransmitterRemovedMessage", () -> new TransmitterRemovedMessage());
        registerIncomingMessage("TransmitterStateMessage", () -> new TransmitterStateMessage());

        registerIncomingMessage("EntityDiscoveryMessage", () -> new EntityDiscoveryMessage());
        registerIncomingMessage("EntityRemovedMessage", () -> new EntityRemovedMessage());
        registerIncomingMessage("EntityStateMessage", () -> new EntityStateMessage());

        registerIncomingMessage("EmitterDiscoveryMessage", () -> new EmitterDiscoveryMessage());
        registerIncomingMessage("EmitterRemovedMessage", () -> new EmitterRemovedMessage());
        registerIncomingMessage("EmitterStateMessage", () -> new EmitterStateMessage());

        registerIncomingMessage("BeamDiscoveryMessage", () -> new BeamDiscoveryMessage());
        registerIncomingMessage("BeamRemovedMessage", () -> new BeamRemovedMessage());
        registerIncomingMessage("BeamStateMessage", () -> new BeamStateMessage());
        
        registerIncomingMessage("IffDiscoveryMessage", () -> new IffDiscoveryMessage());
        registerIncomingMessage("IffRemovedMessage", () -> new IffRemovedMessage());
        // The key is the name matched on the wire, and it may differ from the class the factory
        // creates.
        registerIncomingMessage("CustomIffStateMessage", () -> new IffStateMessage());

        // Keys are the class names passed to getPublisher, either directly or through the object's
        // getClassName.
        registerObjectPublisherFactory("RadioTransmitter", () -> new RadioTransmitterPublisher());
        registerObjectPublisherFactory("RadioReceiver", () -> new RadioReceiverPublisher());
        registerObjectPublisherFactory(":Entity", () -> new EntityMessagePublisher());
        registerObjectPublisherFactory("Emitter", () -> new EmitterMessagePublisher());
        registerObjectPublisherFactory("Beam", () -> new BeamMessagePublisher());
        registerObjectPublisherFactory("Iff", () -> new IffMessagePublisher());

        // Message that contains initializing data
        switch (connType) {
            case DIS:
                send(new InitDisMessage(initializer));
                break;
            case HLA13:
                send(new InitHla13Message(initializer));
                break;
            case HLA1516:
                send(new InitHla1516Message(initializer));
                break;
            case HLA1516e:
                send(new InitHla1516eMessage(initializer));
                break;
            case HLA4:
                send(new InitHla2025Message(initializer));
                break;
            // An UNKNOWN type is logged and then treated exactly like DIS.
            case UNKNOWN:
                logger.info("ConnectionType UNKNOWN, defaulting to DIS");
                send(new InitDisMessage(initializer));
                break;
            default:
                throw new IllegalArgumentException("Unknown ConnectionType: " + initializer.getConnectionType().toString());
        }
        logger.fine("sent init msg");
    }

    /**
     * Creates the set lazily on first use; because it is a HashSet, registering the same factory
     * object twice keeps a single entry.
     */
    public void registerIncomingMessage(String name, MessageFactory factory) {
        Set<MessageFactory> factories = incomingMessages.get(name);
        if (factories == null) {
            factories = new HashSet<>();
            incomingMessages.put(name, factories);
        }
        factories.add(factory);
    }

    /**
     * Drops the map entry once its set empties, so process then logs the name as unregistered
     * instead of silently doing nothing.
     */
    public void deregisterIncomingMessage(String name, MessageFactory factory) {
        Set<MessageFactory> factories = incomingMessages.get(name);
        if (factories != null) {
            factories.remove(factory);
            if (factories.size() == 0) {
                incomingMessages.remove(name);
            }
        }
    }

    /**
     * Builds one message only to learn its wire name, then registers the same factory for incoming
     * use. For example, ":Acknowledge" sends through AcknowledgeMessage, and incoming
     * "AcknowledgeMessage" buffers are decoded by that factory.
     */
    public void registerInteractionMessage(String name, InteractionMessageFactory factory) {
        interactionMessageFactories.put(name, factory);
        registerIncomingMessage(factory.create().getMessageName(), factory); // assume
        // 1
        // msg
        // per
        // interaction
    }

    /**
     * Removes only the outgoing mapping; the incoming registration made under the message name
     * stays in place.
     */
    public void deregisterInteractionMessage(String name) {
        interactionMessageFactories.remove(name);
    }

    /**
     * Sets the shared byte order before reading the header, which is a name string followed by a
     * double timestamp.
     */
    protected void process(ByteBuffer buffer) {
        buffer.order(MessageUtil.ORDER);

        String messageName = MessageUtil.decodeString(buffer);
        double timeStamp = MessageUtil.decodeDouble(buffer);

        logger.fine(" <-- " + messageName);

        Set<MessageFactory> factories = incomingMessages.get(messageName);
        // An unknown name is only logged, and the rest of the buffer is ignored.
        if (factories == null) {
            logger.warning("Unregistered message: " + messageName);
        } else {
            for (MessageFactory factory : factories) {
                Message msg = factory.create();
                msg.setTimeStamp(timeStamp);
                // Each factory gets its own slice starting right after the header, so every decode
                // reads the body from the same start. slice() resets the byte order to big-endian,
                // which is why the order is copied onto the slice.
                ByteBuffer tmpBuf = buffer.slice();
                tmpBuf.order(buffer.order());
                msg.setBuffer(tmpBuf);
                msg.setConnection(this);
                // For interaction messages, decode ends by calling receive, so listeners run
                // synchronously inside process.
                msg.decode();
            }
        }
    }

    public void registerObjectPublisherFactory(String className, MessageObjectPublisherFactory factory) {
        objectPublisherFactories.put(className, factory);
    }

    public void deregisterObjectPublisherFactory(String className) {
        objectPublisherFactories.remove(className);
    }

    abstract public void send(Message msg);

    @Override
    abstract public void drainInput();

    @Override
    abstract public void drainInput(double time);

    @Override
    abstract public void close() throws Exception;

    @Override
    public Clock getClock() {
        return clock;
    }

    /**
     * Returns the value and then increments it, so the first call gives 0 and the next gives 1.
     */
    @Override
    public int getNextEventId() {
        return eventIdCounter++;
    }

    @Override
    public EntityIdentifier getNextEntityIdentifier() {
        return entityIdentifierGenerator.nextEntityIdentifier();
    }

    /**
     * An unregistered className makes get return null, so create throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public ObjectPublisher<? extends BaseObject<?>> getPublisher(String className) {
        MessageObjectPublisher publisher = (MessageObjectPublisher) objectPublisherFactories.get(className).create();
        publisher.setExConn(this);
        // Must follow setExConn, because publishers draw an entity identifier from the connection
        // when they build their default object.
        publisher.createDefaultObject();
        return publisher;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ObjectPublisher<? extends BaseObject<?>> getPublisher(BaseObject<? extends ObjectIdentifier> object) {
        // Wraps an existing object instead of creating a default one, so no new entity identifier
        // is used.
        MessageObjectPublisher publisher = (MessageObjectPublisher) objectPublisherFactories.get(object.getClassName())
                .create();
        publisher.setExConn(this);
        publisher.setObject(object);
        return publisher;
    }

    @Override
    public ReflectedObjectStore getReflectedCollection() {
        return reflectedCollection;
    }

    @Override
    public void send(Interaction interaction) {
        InteractionMessage msg = createInteractonMessage(interaction);
        msg.setInteraction(interaction);
        send((Message) msg);
    }

    /**
     * An interaction with no registered factory throws IllegalArgumentException, unlike unknown
     * incoming names, which process only logs.
     */
    protected InteractionMessage createInteractonMessage(Interaction interaction) {
        String name = interaction.getInteractionName();
        InteractionMessageFactory factory = interactionMessageFactories.get(name);
        if (factory == null) {
            throw new IllegalArgumentException("No interaction message registered for: " + name);
        }

        return factory.create();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void receive(Interaction interaction) {
        String name = interaction.getInteractionName();
        if (interactionListeners.containsKey(name)) {
            for (@SuppressWarnings("rawtypes")
            InteractionListener listener : interactionListeners.get(name)) {
                listener.process(interaction);
            }
        }
    }

    @Override
    public void addInteractionListener(String interactionName, InteractionListener<? extends Interaction> listener) {
        Set<InteractionListener<? extends Interaction>> listeners;
        if (interactionListeners.containsKey(interactionName)) {
            listeners = interactionListeners.get(interactionName);
        } else {
            listeners = new HashSet<>();
            interactionListeners.put(interactionName, listeners);
        }
        boolean first = listeners.size() == 0;
        listeners.add(listener);
        if (first) {
            setInteractionSubscription(interactionName, true);
        }
    }

    @Override
    public void removeInteractionListener(String interactionName,
            InteractionListener<? extends Interaction> listener) {
        if (interactionListeners.containsKey(interactionName)) {
            Set<InteractionListener<? extends Interaction>> listeners = interactionListeners.get(interactionName);
            listeners.remove(listener);
            if (listeners.size() == 0) {
                setInteractionSubscription(interactionName, false);
            }
        }
    }

    /**
     * Sends an interaction-type SubscribeMessage for the name, with true to subscribe or false to
     * unsubscribe.
     */
    private void setInteractionSubscription(String interactionName, boolean b) {
        SubscribeMessage msg = new SubscribeMessage(SubscriptionType.Interaction, b, interactionName);
        send(msg);
    }

    @Override
    public void setDefaultHeartbeatRate(float heartbeatRate) {
        SetEntityHeartbeatRateMessage msg = new SetEntityHeartbeatRateMessage();
        msg.setHeartbeatEnabled(false);
        msg.setHeartbeatRate(heartbeatRate);
        send(msg);
    }

    @Override
    public void setDefaultReflectedSmoothingPeriod(float smoothingPeriod) {
        SetReflectedEntitySmoothingPeriodMessage msg = new SetReflectedEntitySmoothingPeriodMessage();
        msg.setSmoothingEnabled(false);
        msg.setSmoothingPeriod(smoothingPeriod);
        send(msg);
    }

    @Override
    public void setDefaultThresholds(float lowerThreashold, float upperThreashold) {
        SetEntityThresholdsMessage msg = new SetEntityThresholdsMessage();
        msg.setThresholdsEnabled(false);
        msg.setLowerThreshold(lowerThreashold);
        msg.setUpperThreshold(upperThreashold);
        send(msg);
    }

    @Override
    public void setNotifyLevel(NotifyLevel notifyLevel) {
        SetNotifyLevelMessage msg = new SetNotifyLevelMessage();
        msg.setNotifyLevel(notifyLevel.getValue());
        send(msg);
    }

    @Override
    public void setReflectedHeartbeatThreshold(float heartbeatThreshold) {
        SetReflectedEntityHeartbeatThresholdMessage msg = new SetReflectedEntityHeartbeatThresholdMessage();
        msg.setHeartbeatThreshold(heartbeatThreshold);
        send(msg);
    }

    @Override
    public void setSingleReflectedSmoothingPeriod(GlobalObjectDesignator obj, float smoothingPeriod) {
        SetReflectedEntitySmoothingPeriodMessage msg = new SetReflectedEntitySmoothingPeriodMessage();
        msg.setSmoothingEnabled(true);
        msg.setEntity(obj);
        msg.setSmoothingPeriod(smoothingPeriod);
        send(msg);
    }

    /**
     * The notify level's numeric value is carried in the message's count field.
     */
    @Override
    public void vlPrint(String message, NotifyLevel notifyLevel) {
        PrintMessage msg = new PrintMessage();
        msg.setText(message);
        msg.setCount(notifyLevel.getValue());
        send(msg);
    }

    /**
     * Compares bit patterns against 0.0. A time of exactly 0.0 is skipped and 12.5 is sent; −0.0
     * has different bits, so it is sent as well.
     */
    protected void sendSetSimTime() {
        double time = getClock().getSimTime();
        if (Double.doubleToLongBits(initialTime) != Double.doubleToLongBits(time)) {
            send(new SetSimTimeMessage(time));
        }
    }

    @Override
    public int getSite() {
        return site;
    }

    @Override
    public int getApplication() {
        return application;
    }
}
