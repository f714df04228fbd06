/*
 * Tests that objects and interactions sent from one exercise connection arrive intact at a second
 * one, with both connections running on separate nodes of a SimulatedNetwork. Each connection is
 * created and used only through its own node's call, so every native call it makes is answered by
 * that thread's static mock. tick runs the publisher on the near node and then drains the far
 * node, which moves one round of messages across. The travels helpers put each object kind through
 * creation, update and disposal, and the other tests cover entities, interactions, map filtering,
 * the init message and a failed set-up.
 */
package com.teltelio.dis.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.verify;

import com.teltelio.vrlj.datatype.AcknowledgeFlag;
import com.teltelio.vrlj.datatype.BeamFunc;
import com.teltelio.vrlj.datatype.BeamType;
import com.teltelio.vrlj.datatype.ConstituentPartStationName;
import com.teltelio.vrlj.datatype.EncodingClass;
import com.teltelio.vrlj.datatype.EncodingType;
import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.datatype.EntityType;
import com.teltelio.vrlj.datatype.EventId;
import com.teltelio.vrlj.datatype.FixedData;
import com.teltelio.vrlj.datatype.ModulationMajorType;
import com.teltelio.vrlj.datatype.ModulationSystemType;
import com.teltelio.vrlj.datatype.ForceType;
import com.teltelio.vrlj.datatype.ReceiverState;
import com.teltelio.vrlj.datatype.RequestStatus;
import com.teltelio.vrlj.datatype.ResponseFlag;
import com.teltelio.vrlj.datatype.ResultType;
import com.teltelio.vrlj.datatype.StopReason;
import com.teltelio.vrlj.datatype.SystemType;
import com.teltelio.vrlj.datatype.TDLType;
import com.teltelio.vrlj.datatype.TransmitState;
import com.teltelio.vrlj.datatype.VariableData;
import com.teltelio.vrlj.interaction.AcknowledgeInteraction;
import com.teltelio.vrlj.interaction.ActionRequestInteraction;
import com.teltelio.vrlj.interaction.ActionResponseInteraction;
import com.teltelio.vrlj.interaction.DataInteraction;
import com.teltelio.vrlj.interaction.DetonateInteraction;
import com.teltelio.vrlj.interaction.FireInteraction;
import com.teltelio.vrlj.interaction.Interaction;
import com.teltelio.vrlj.interaction.SetDataInteraction;
import com.teltelio.vrlj.interaction.SignalInteraction;
import com.teltelio.vrlj.interaction.StartResumeInteraction;
import com.teltelio.vrlj.interaction.StopFreezeInteraction;
import com.teltelio.vrlj.math.TaitBryan;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.math.Vector3f;
import com.teltelio.vrlj.object.BaseObject;
import com.teltelio.vrlj.object.Beam;
import com.teltelio.vrlj.object.BeamIdentifier;
import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.Emitter;
import com.teltelio.vrlj.object.Entity;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.object.Iff;
import com.teltelio.vrlj.object.ObjectDispatcher;
import com.teltelio.vrlj.object.ObjectIdentifier;
import com.teltelio.vrlj.object.ObjectPublisher;
import com.teltelio.vrlj.object.RadioReceiver;
import com.teltelio.vrlj.object.RadioTransmitter;
import com.teltelio.vrlj.object.ReflectedBeamMap;
import com.teltelio.vrlj.object.ReflectedEmitterMap;
import com.teltelio.vrlj.object.ReflectedEntityMap;
import com.teltelio.vrlj.object.ReflectedIffMap;
import com.teltelio.vrlj.object.ReflectedMap;
import com.teltelio.vrlj.object.ReflectedRadioReceiverMap;
import com.teltelio.vrlj.object.ReflectedRadioTransmitterMap;
import com.teltelio.vrlj.vl.ExerciseConnection;
import com.teltelio.vrlj.vl.ExerciseConnectionFactory;
import com.teltelio.vrlj.vl.ExerciseConnectionInitializer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

/**
 * Two connections joined by the simulated network: one publishes or sends, the other reflects or
 * listens.
 */
class MessagingTest {

    /**
     * Rebuilt for every test in join and closed in leave, so no node, mock or reflected object
     * carries over from one test to the next.
     */
    private SimulatedNetwork network;
    /**
     * The node that runs sender; everything published or sent starts here.
     */
    private SimulatedNetwork.Node near;
    /**
     * The node that runs receiver; reflected maps and interaction listeners are created on it.
     */
    private SimulatedNetwork.Node far;
    private ExerciseConnection sender;
    private ExerciseConnection receiver;

    /**
     * Builds a connection with only the application number set and the other initializer fields
     * left at their defaults; it must run on a node's thread for the simulated host to answer its
     * calls.
     */
    private static ExerciseConnection connect(int application) throws Exception {
        ExerciseConnectionInitializer init = new ExerciseConnectionInitializer();
        init.setApplication(application);
        return ExerciseConnectionFactory.createDefault(init);
    }

    @BeforeEach
    void join() throws Exception {
        network = new SimulatedNetwork();
        near = network.join();
        far = network.join();
        // Application numbers 1 and 2 keep the two connections apart, and each is created on the
        // node that will later drive it.
        sender = near.call(() -> connect(1));
        receiver = far.call(() -> connect(2));
    }

    @AfterEach
    void leave() throws Exception {
        network.close();
    }

    /**
     * Runs work on the far node's thread, for example building a reflected map, so that it
     * registers with receiver on the thread that also drains receiver's input.
     */
    private <T> T onFar(Callable<T> work) throws Exception {
        return far.call(work);
    }

    /** Ticks the publisher on the near side, then drains the far side. */
    private void tick(ObjectPublisher<?> publisher) throws Exception {
        near.call(() -> {
            // The publisher's messages are queued in the far node's inbox before this call
            // returns, so the far step below already sees them.
            publisher.tick();
            return null;
        });
        far.call(() -> {
            // Runs on the far thread only after the near call has finished, so draining here
            // always handles the whole round the near tick sent.
            receiver.drainInput();
            return null;
        });
    }

    /** Publishes a default object of the class, as travels below does for the object given. */
    @SuppressWarnings("unchecked")
    private <T extends BaseObject<?>> void travels(String className, Map<?, ?> reflected, Consumer<T> fill,
            Consumer<T> change) throws Exception {
        // The cast is unchecked because getPublisher returns a publisher with a wildcard type; a
        // wrong class name would only show up later as a ClassCastException inside fill or change.
        travels(near.call(() -> (ObjectPublisher<T>) sender.getPublisher(className)), reflected, fill, change);
    }

    /**
     * Publishes the publisher's object, checks that it arrives whole under the sender's identifier,
     * is updated, and leaves nothing reflected after dispose and tick.
     */
    private <T extends BaseObject<?>> void travels(ObjectPublisher<T> publisher, Map<?, ?> reflected,
            Consumer<T> fill, Consumer<T> change) throws Exception {
        // The identifier is read before fill runs and is used as the key for every lookup in
        // reflected, so fill and change must not alter it.
        T sent = publisher.getObject();
        ObjectIdentifier id = sent.getGlobalObjectDesignator();
        fill.accept(sent);
        tick(publisher);
        BaseObject<?> got = (BaseObject<?>) reflected.get(id);
        // The far node stamps each message it delivers with its own simulation time, so sent takes
        // got's timestamp first and assertEquals then compares every other field.
        sent.setTimeStamp(got.getTimeStamp());
        assertEquals(sent, got);

        change.accept(sent);
        tick(publisher);
        // got is read again after the second tick, so sent picks up the timestamp of the update
        // rather than the one from creation.
        sent.setTimeStamp(got.getTimeStamp());
        assertEquals(sent, reflected.get(id));

        // Disposing only queues the removal; the tick after it carries the removal to the far
        // side, and an empty map then shows that no other object of this kind was reflected.
        publisher.dispose();
        tick(publisher);
        assertTrue(reflected.isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    void eachObjectKindIsCreatedUpdatedAndRemovedOnTheFarSide() throws Exception {
        // Each reflected map is built on the far node before its publisher first ticks, so it is
        // already listening when the creation arrives.
        travels("Emitter", onFar(() -> new ReflectedEmitterMap(receiver)), (Emitter e) -> {
            e.setEventId(new EventId(1, 1, 4));
            // The name goes from 12 to 13 in change, so the update step compares a field that
            // really changed.
            e.setEmitterName(12);
        }, e -> e.setEmitterName(13));
        travels("Beam", onFar(() -> new ReflectedBeamMap(receiver)), (Beam b) -> {
            b.setBeamFunction(BeamFunc.Search);
            // 40000 is above 32767 and 3000000000 is above 2147483647, so equal values after the
            // trip show these fields are not cut to signed 16-bit and 32-bit ranges.
            b.setBeamParameterIndex(40000);
            b.setFrequency(1000.0f);
            b.setJammingModeSequence(3000000000L);
        }, b -> b.setERP(500.0f));
        // Here the publisher is asked for this exact Beam, with its own entity identifier and
        // short numbers, rather than a new default object of a class.
        Beam numbered = new Beam(new BeamIdentifier(new EntityIdentifier(1, 1, 5), (short) 1, (short) 200));
        travels(near.call(() -> (ObjectPublisher<Beam>) sender.getPublisher(numbered)),
                onFar(() -> new ReflectedBeamMap(receiver)), (Beam b) -> {
            b.setBeamType(BeamType.TrackBeam);
            b.setTrackTargets(new Vector<>(Arrays.asList(new GlobalObjectDesignator("1:1:7"))));
        }, b -> b.setTrackTargets(new Vector<>()));
        travels("Iff", onFar(() -> new ReflectedIffMap(receiver)), (Iff i) -> {
            i.setSystemType(SystemType.Transponder);
            i.setSystemMode((byte) 'S');
            i.setModeEnabled(Iff.ModeType.ModeS, true);
            i.setModeCode(2, 7700);
            i.setAircraftID("01234567");
            // 4000000000 is above the signed 32-bit maximum, and 0x8001 and 0x8002 have the top
            // bit of a 16-bit field set, so these values test that unsigned fields keep their
            // range.
            i.setLayer4SpecificInfo(4000000000L);
            i.setMode5TransponderStatus(0x8001);
            i.setPin(50002);
            i.setNationalOrigin(40000);
            i.setModeSTransponderStatus(0x8002);
            i.setModeSAltitude(60000);
        }, i -> i.setSystemIsOn(true));
        travels("RadioTransmitter", onFar(() -> new ReflectedRadioTransmitterMap(receiver)), (RadioTransmitter t) -> {
            t.setRadioEntityType(new EntityType(7, 1, 225, 1, 1, 0, 0));
            t.setFrequency(121500000L);
            // Index 1 picks the second declared constant of each enum, and both major and system
            // type are set on the transmitter's own modulation object.
            t.getModulationType().setMajor(ModulationMajorType.values()[1]);
            t.getModulationType().setSystem(ModulationSystemType.values()[1]);
            // Two byte arrays of different lengths, 3 and 2, check that variable-length parameters
            // keep their lengths on arrival.
            t.setModulationParameters(new byte[] { 1, 2, 3 });
            t.setAntennaPatternParameters(new byte[] { 4, 5 });
            t.setTimeHopInUse(true);
        }, t -> t.setTransmitState(TransmitState.values()[1]));
        travels("RadioReceiver", onFar(() -> new ReflectedRadioReceiverMap(receiver)), (RadioReceiver r) -> {
            r.setPower(3.5f);
            // The designator is given as a colon-separated string, the same form the other tests
            // use for far-side ids.
            r.setTransmitterEntityId(new GlobalObjectDesignator("1:1:9"));
        }, r -> r.setReceiverState(ReceiverState.values()[1]));
    }

    @Test
    void aDefaultEntityTravelsWithItsFields() throws Exception {
        ReflectedEntityMap entities = onFar(() -> new ReflectedEntityMap(receiver));
        // The ":Entity" name gives a default entity publisher, the same one the dispatcher test
        // below uses.
        ObjectPublisher<?> publisher = near.call(() -> sender.getPublisher(":Entity"));
        Entity sent = (Entity) publisher.getObject();
        sent.setType(new EntityType(1, 2, 225, 1, 9, 0, 0));
        sent.setMarkingText("marked");
        sent.setForceType(ForceType.OPPOSING);
        // 40000 is above 32767, and both bit fields have bit 31 set, so the checks below fail if
        // these values come back as signed numbers.
        sent.setStationNumber(40000);
        sent.setPartStationName(ConstituentPartStationName.ConstituentPartStationName_SHIPS_FORWARD_GUNMOUNT_PORT);
        sent.setAppearanceBits(0x80000001L);
        sent.setCapabilityBits(0x80000002L);
        // 6378137 m, the WGS84 equatorial radius, puts the entity on the equator at the prime
        // meridian on the geocentric x axis.
        sent.setWorldPosition(new Vector3d(6378137.0, 0, 0));
        sent.setWorldOrientation(new TaitBryan(0.5, 0.25, 0.125));
        tick(publisher);

        Entity got = entities.get(sent.getGlobalObjectDesignator());
        assertEquals(sent.getType(), got.getType());
        assertEquals("marked", got.getMarkingText());
        assertEquals(ForceType.OPPOSING, got.getForceType());
        assertEquals(40000, got.getStationNumber());
        assertEquals(0x80000001L, got.getAppearanceBits());
        assertEquals(0x80000002L, got.getCapabilityBits());
        assertEquals(sent.getPartNature(), got.getPartNature());
        assertEquals(sent.getPartStationName(), got.getPartStationName());
        assertEquals(sent.getWorldPosition(), got.getWorldPosition());
        // Only psi, 0.5 rad, is compared from the orientation, with a 1e-12 tolerance.
        assertEquals(0.5, got.getWorldOrientation().getPsi(), 1e-12);

        sent.setMarkingText("changed");
        tick(publisher);
        // got is the same reflected instance, which the far side updates in place, so the new
        // marking text shows up without a second lookup.
        assertEquals("changed", got.getMarkingText());

        // Copies compare by value, and one whose part nature is unknown differs either way round.
        Entity known = new Entity(got.getGlobalObjectDesignator(), got);
        // Two copies built from the same reflected entity with the same designator, so at first
        // they can differ only through what the copy constructor carries over.
        Entity unknown = new Entity(got.getGlobalObjectDesignator(), got);
        assertEquals(known, unknown);
        unknown.setPartNature(null);
        assertNotEquals(known, unknown);
        assertNotEquals(unknown, known);
        publisher.dispose();
        tick(publisher);
        assertTrue(entities.isEmpty());
    }

    @Test
    void eachInteractionReachesTheFarListenerWithItsFields() throws Exception {
        GlobalObjectDesignator from = new GlobalObjectDesignator("1:1:1");
        GlobalObjectDesignator to = new GlobalObjectDesignator("1:2:1");
        List<FixedData> fixed = Arrays.asList(new FixedData(5, 7));
        List<VariableData> variable = Arrays.asList(new VariableData(3, new byte[] { 9, 8, 7 }));

        DataInteraction data = new DataInteraction();
        data.setSenderId(from);
        data.setReceiverId(to);
        // 3000000001 and 3000000002 are above the signed 32-bit maximum, so the request ids check
        // that unsigned values travel.
        data.setRequestId(3000000001L);
        data.setFixedData(fixed);
        data.setVariableData(variable);
        SetDataInteraction setData = new SetDataInteraction();
        setData.setSenderId(from);
        setData.setReceiverId(to);
        setData.setRequestId(3000000002L);
        setData.setFixedData(fixed);
        setData.setVariableData(variable);
        ActionRequestInteraction request = new ActionRequestInteraction();
        request.setSenderId(from);
        request.setReceiverId(to);
        request.setRequestId(13);
        request.setActionId(4);
        request.setFixedData(fixed);
        request.setVariableData(variable);
        ActionResponseInteraction response = new ActionResponseInteraction();
        response.setSenderId(from);
        response.setReceiverId(to);
        response.setRequestId(14);
        response.setRequestStatus(RequestStatus.values()[1]);
        response.setFixedData(fixed);
        response.setVariableData(variable);
        AcknowledgeInteraction acknowledge = new AcknowledgeInteraction();
        acknowledge.setSenderId(from);
        acknowledge.setReceiverId(to);
        acknowledge.setRequestId(15);
        acknowledge.setAcknowledgeFlag(AcknowledgeFlag.values()[1]);
        acknowledge.setResponseFlag(ResponseFlag.values()[1]);
        StartResumeInteraction start = new StartResumeInteraction();
        start.setSenderId(from);
        start.setReceiverId(to);
        start.setRequestId(16);
        start.setRealTime(100.5);
        start.setSimTime(20.25);
        StopFreezeInteraction stop = new StopFreezeInteraction();
        stop.setSenderId(from);
        stop.setReceiverId(to);
        stop.setRequestId(17);
        stop.setRealTime(101.5);
        stop.setStopReason(StopReason.values()[1]);
        stop.setReflectWhenFrozen(true);
        SignalInteraction signal = new SignalInteraction();
        signal.setEntityId(from);
        signal.setRadioId((short) 2);
        signal.setEncodingClass(EncodingClass.values()[1]);
        signal.setEncodingType(EncodingType.values()[1]);
        signal.setTDLType(TDLType.values()[1]);
        signal.setSampleRate(8000);
        signal.setNumSamples(3);
        signal.setData(new byte[] { 1, 2, 3 });
        FireInteraction fire = new FireInteraction();
        fire.setFiringId(from);
        fire.setTargetId(to);
        fire.setMunitionType(new EntityType(2, 2, 225, 1, 1, 0, 0));
        fire.setWorldPosition(new Vector3d(1, 2, 3));
        fire.setVelocity(new Vector3f(4, 5, 6));
        fire.setRange(1000);
        fire.setQuantity(1);
        DetonateInteraction detonate = new DetonateInteraction();
        detonate.setFiringId(from);
        detonate.setTargetId(to);
        detonate.setWorldPosition(new Vector3d(1, 2, 3));
        detonate.setVelocity(new Vector3f(4, 5, 6));
        detonate.setEntityLocation(new Vector3f(0, 0, 1));
        detonate.setResult(ResultType.ENTITYIMPACT);
        // Ten interactions, each of a different kind; results are keyed by interaction name below,
        // so each kind must have a name of its own.
        List<Interaction> sent = Arrays.asList(data, setData, request, response, acknowledge, start, stop, signal,
                fire, detonate);

        // Filled by listeners on the far node's thread and read on the test thread afterwards.
        Map<String, Interaction> got = new ConcurrentHashMap<>();
        far.call(() -> {
            for (Interaction i : sent) {
                // One listener for each interaction name, all registered before anything is sent,
                // so no message is drained while no listener is there.
                receiver.addInteractionListener(i.getInteractionName(), r -> got.put(r.getInteractionName(), r));
            }
            return null;
        });
        near.call(() -> {
            // Every interaction is queued in the far inbox before the single drain below hands
            // them all to the listeners.
            sent.forEach(sender::send);
            return null;
        });
        far.call(() -> {
            receiver.drainInput();
            return null;
        });
        for (Interaction i : sent) {
            // The interaction name is passed as the failure message, so an assertion failure
            // reports which kind came back different.
            assertEquals(i, got.get(i.getInteractionName()), i.getInteractionName());
        }
    }

    @Test
    void aClosedMapStopsChangingAndADispatcherMapFollowsLiveChanges() throws Exception {
        ReflectedEmitterMap closed = onFar(() -> new ReflectedEmitterMap(receiver));
        far.call(() -> {
            // Closed before anything is published, so the emitter sent below must never appear in
            // it.
            closed.close();
            return null;
        });
        // The double cast through a raw ObjectDispatcher turns the receiver's collection of all
        // reflected objects into the type the ReflectedEntityMap constructor takes; it is
        // unchecked.
        @SuppressWarnings({ "unchecked", "rawtypes" })
        ReflectedEntityMap all = onFar(() -> new ReflectedEntityMap(
                (ObjectDispatcher<ObjectIdentifier, BaseObject<?>>) (ObjectDispatcher) receiver.getReflectedCollection()));

        ObjectPublisher<?> emitter = near.call(() -> sender.getPublisher("Emitter"));
        tick(emitter);
        assertTrue(closed.isEmpty());

        ObjectPublisher<?> entity = near.call(() -> sender.getPublisher(":Entity"));
        tick(entity);
        // The dispatcher-backed map follows the whole reflected collection, so it holds the entity
        // just published.
        assertTrue(all.containsKey(entity.getObject().getGlobalObjectDesignator()));
        // A map built for the "Emitter" class with a null third argument, used to check that an
        // entity's designator is not among the emitters.
        ReflectedMap<EmbeddedIdentifier, Emitter> emitters = onFar(() -> new ReflectedMap<>("Emitter", receiver, null));
        assertFalse(emitters.containsKey(entity.getObject().getGlobalObjectDesignator()));
        entity.dispose();
        tick(entity);
        // After dispose and a tick, the entity has left the live collection too, so the dispatcher
        // map tracks removals as well as additions.
        assertFalse(all.containsKey(entity.getObject().getGlobalObjectDesignator()));
    }

    @Test
    void theInitMessageSentDumpsFromItsStartAndDecodesIntoANewMessage() throws Exception {
        ExerciseConnectionInitializer init = new ExerciseConnectionInitializer();
        init.setPort(3001);
        init.setMulticastAddresses(Arrays.asList("239.1.2.3", "239.1.2.4"));
        InitDisMessage sent = new InitDisMessage(init);
        ByteArrayOutputStream dump = new ByteArrayOutputStream();
        InitDisMessage got = near.call(() -> {
            ((MessagingConnection) sender).send(sent);
            MessageUtil.dump(sent, new PrintStream(dump, true));
            // duplicate and flip read from byte 0 up to the encoded end without moving the sent
            // message's own buffer.
            ByteBuffer read = sent.getBuffer().duplicate().flip().order(MessageUtil.ORDER);
            MessageUtil.decodeString(read);
            // Skips the double that follows the name, the same slot the simulated network
            // overwrites with simulation time on delivery, so decode starts at the body.
            read.getDouble();
            InitDisMessage decoded = new InitDisMessage();
            decoded.setBuffer(read);
            decoded.decode();
            return decoded;
        });
        // The name's length, 14, then "InitDIS".
        assertTrue(dump.toString().startsWith(" e 49 6e 69 74 44 49 53 "), dump.toString());
        assertEquals(3001, got.getPort());
        assertEquals(init.getMulticastAddresses(), got.getMulticastAddresses());
        // The TTL is never set on the initializer, so this compares whatever default the
        // constructor gives with what decode reads back.
        assertEquals(sent.getMcastTtl(), got.getMcastTtl());
    }

    @Test
    void aConnectionWhoseSetUpFailsClosesItsBridge() throws Exception {
        // This runs on the test thread and not through a node; Mockito static mocks are
        // thread-local, so these mocks and not the network's answer connect(3).
        try (MockedStatic<ManagedInterface> host = Mockito.mockStatic(ManagedInterface.class);
                MockedConstruction<ManagedInterface> bridges = Mockito.mockConstruction(ManagedInterface.class)) {
            host.when(() -> ManagedInterface.supports(any())).thenReturn(true);
            // The host accepts the connection type but refuses to send, so set-up fails only after
            // a ManagedInterface has been constructed.
            host.when(() -> ManagedInterface.sendMessage(any())).thenThrow(new IllegalStateException("refused"));
            assertThrows(IllegalStateException.class, () -> connect(3));
            // The first constructed ManagedInterface must have been closed before the exception
            // reached the caller.
            verify(bridges.constructed().get(0)).close();
        }
    }
}
