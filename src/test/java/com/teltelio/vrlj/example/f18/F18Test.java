/*
 * Drives the F18 example end to end over a simulated network. One node runs the example's main,
 * which reads keystrokes through a Console. An observer node publishes target entities and
 * reflects what the aircraft sends. Positions are given in a topographic frame whose z points down
 * and are converted to geocentric coordinates for the wire. The observer's pump loop advances the
 * clock, drains input and ticks the publishers until a condition holds, so every check on
 * reflected state runs on the observer node between passes.
 */
package com.teltelio.vrlj.example.f18;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltelio.dis.message.SimulatedNetwork;
import com.teltelio.vrlj.coord.ConstCoordinateTransform;
import com.teltelio.vrlj.coord.TopographicCoord;
import com.teltelio.vrlj.datatype.BeamType;
import com.teltelio.vrlj.datatype.ResultType;
import com.teltelio.vrlj.example.Console;
import com.teltelio.vrlj.interaction.DetonateInteraction;
import com.teltelio.vrlj.interaction.FireInteraction;
import com.teltelio.vrlj.interaction.Interaction;
import com.teltelio.vrlj.math.ConstVector3f;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.math.Vector3f;
import com.teltelio.vrlj.object.Entity;
import com.teltelio.vrlj.object.EntityPublisher;
import com.teltelio.vrlj.object.ReflectedBeamMap;
import com.teltelio.vrlj.object.ReflectedEmitterMap;
import com.teltelio.vrlj.object.ReflectedEntityMap;
import com.teltelio.vrlj.object.ReflectedIffMap;
import com.teltelio.vrlj.vl.ExerciseConnection;
import com.teltelio.vrlj.vl.ExerciseConnectionFactory;
import com.teltelio.vrlj.vl.ExerciseConnectionInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

/**
 * Runs F18 through its main on a node of its own, with another node that publishes entities and
 * watches what the aircraft does.
 */
class F18Test {

    /**
     * The topographic frame has a fixed origin given in degrees and converted to radians. toTopo
     * is its inverse and reads geocentric positions back in metres.
     */
    private static final ConstCoordinateTransform toGeoc =
            TopographicCoord.topoToGeocTransform(Math.toRadians(35.69976), Math.toRadians(-121.326577));
    private static final ConstCoordinateTransform toTopo = toGeoc.getInverse();

    private SimulatedNetwork.Node observer;
    private ExerciseConnection connection;
    private final List<EntityPublisher> publishers = new ArrayList<>();
    /** Each interaction received, with the observer's simulation time when it arrived. */
    private final Map<Interaction, Double> received = new ConcurrentHashMap<>();

    /**
     * topoPositions is read in triples (x, y, z) with one published entity per triple, so its
     * length must be a multiple of three. publishers keeps the entities in that order so later
     * code can look them up by index.
     */
    private void observe(SimulatedNetwork network, double... topoPositions) throws Exception {
        observer = network.join();
        ExerciseConnectionInitializer init = new ExerciseConnectionInitializer();
        init.setApplication(9);
        connection = observer.call(() -> ExerciseConnectionFactory.createDefault(init));
        observer.call(() -> {
            // Each arrival is keyed by the interaction itself and stamped with the observer's
            // simulation time, which pump keeps equal to elapsed real time.
            FireInteraction.addListener(connection, i -> received.put(i, connection.getClock().getSimTime()));
            DetonateInteraction.addListener(connection, i -> received.put(i, connection.getClock().getSimTime()));
            for (int i = 0; i < topoPositions.length; i += 3) {
                EntityPublisher publisher = (EntityPublisher) connection.getPublisher(":Entity");
                publisher.getObject().setWorldPosition(
                        toGeoc.transform(new Vector3d(topoPositions[i], topoPositions[i + 1], topoPositions[i + 2])));
                publishers.add(publisher);
            }
            return null;
        });
    }

    /** Runs the observer's loop until the condition holds; fails after 30 s. */
    private void pump(BooleanSupplier condition) throws Exception {
        // 1500 passes with a 20 ms sleep between them give about 30 s.
        for (int i = 0; i < 1500; i++) {
            boolean done = observer.call(() -> {
                // Setting the simulation time before draining input makes the arrival stamps in
                // received follow real time.
                connection.getClock().setSimTime(connection.getClock().elapsedRealTime());
                connection.drainInput();
                for (EntityPublisher publisher : publishers) {
                    // Ticking on every pass keeps the targets publishing so the aircraft can
                    // discover them and aim at them.
                    publisher.tick();
                }
                return condition.getAsBoolean();
            });
            if (done) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    private <T extends Interaction> T first(Class<T> type) {
        // Any matching interaction may be returned because the map keeps no arrival order. The
        // result is null if none has arrived yet.
        return received.keySet().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    @Test
    void takesItsEntityTypeAndMarkingsFromTheCommandLine() {
        F18Init init = new F18Init(new String[] { "-T", "1:2:225:1:1:0:0", "--f18Markings", "XYZ" });
        assertEquals("1:2:225:1:1:0:0", init.getEntityTypeString());
        assertEquals("XYZ", init.getMarkings());
    }

    @Test
    void showsItsSystemsFiresAtTheOtherEntityAndDetonatesThreeSecondsLater() throws Exception {
        try (SimulatedNetwork network = new SimulatedNetwork(); Console console = new Console()) {
            SimulatedNetwork.Node f18 = network.join();
            // One target sits 500 m along x and 1000 m up, because z points down.
            observe(network, 500, 0, -1000);
            ReflectedEntityMap entities = observer.call(() -> new ReflectedEntityMap(connection));
            ReflectedEmitterMap emitters = observer.call(() -> new ReflectedEmitterMap(connection));
            ReflectedBeamMap beams = observer.call(() -> new ReflectedBeamMap(connection));
            ReflectedIffMap iffs = observer.call(() -> new ReflectedIffMap(connection));
            // main runs on a node of its own, so the aircraft sees the observer only through the
            // simulated network.
            Future<?> run = f18.start(() -> F18.main(new String[0]));

            pump(() -> entities.values().stream().anyMatch(e -> e.getMarkingText().equals("ACME-VRL-F18")));
            // Each key is typed only after the effect of the previous one has been reflected on
            // the observer.
            console.type("e");
            // Each object's state may arrive a pass after its discovery.
            pump(() -> !emitters.isEmpty() && beams.values().stream().anyMatch(b -> b.getBeamType() == BeamType.TrackBeam));
            console.type("i");
            pump(() -> iffs.values().stream().anyMatch(i -> i.getSystemIsOn()));
            console.type("f");
            pump(() -> first(DetonateInteraction.class) != null);

            Entity target = publishers.get(0).getObject();
            FireInteraction fire = first(FireInteraction.class);
            DetonateInteraction detonate = first(DetonateInteraction.class);
            assertEquals(target.getGlobalObjectDesignator(), fire.getTargetId());
            assertEquals(target.getGlobalObjectDesignator(), detonate.getTargetId());
            assertEquals(ResultType.ENTITYIMPACT, detonate.getResult());
            // Both stamps are observer arrival times, and the threshold sits 0.1 s under three
            // seconds.
            assertTrue(received.get(detonate) - received.get(fire) >= 2.9,
                    "detonation " + (received.get(detonate) - received.get(fire)) + " s after the fire");
            Vector3d line = new Vector3d(target.getWorldPosition());
            line.subtract(fire.getWorldPosition());
            ConstVector3f velocity = detonate.getVelocity();
            // Dividing the dot product of the detonation velocity and the fire-to-target line by
            // the line's length gives the speed along that line. Covering the distance in 3 s
            // makes that speed length / 3, so a 1500 m line gives 500 m/s, within 1 m/s.
            double along = (velocity.getX() * line.getX() + velocity.getY() * line.getY()
                    + velocity.getZ() * line.getZ()) / line.getLength();
            assertEquals(line.getLength() / 3, along, 1.0);

            console.type("q");
            run.get(10, TimeUnit.SECONDS);
            // After main returns, the observer keeps pumping until every reflected entity,
            // emitter, beam and IFF has been deleted, which shows the aircraft removes all of them
            // on exit.
            pump(() -> entities.isEmpty() && emitters.isEmpty() && beams.isEmpty() && iffs.isEmpty());
        }
    }

    @Test
    void firesAtTheNearestEntityAndGoesDownToADetonationNearby() throws Exception {
        try (SimulatedNetwork network = new SimulatedNetwork(); Console console = new Console()) {
            SimulatedNetwork.Node f18 = network.join();
            // The nearer entity is higher, so it is the farther one from the earth's centre.
            observe(network, 3000, 0, 0, 100, 0, -1500);
            ReflectedEntityMap entities = observer.call(() -> new ReflectedEntityMap(connection));
            Future<?> run = f18.start(() -> F18.main(new String[0]));

            pump(() -> entities.values().stream().anyMatch(e -> e.getMarkingText().equals("ACME-VRL-F18")));
            console.type("f");
            pump(() -> first(FireInteraction.class) != null);
            assertEquals(publishers.get(1).getObject().getGlobalObjectDesignator(),
                    first(FireInteraction.class).getTargetId());
            Entity aircraft = observer.call(() -> entities.values().stream()
                    .filter(e -> e.getMarkingText().equals("ACME-VRL-F18")).findFirst().get());

            // With its target gone, the munition detonates 1000 m above the aircraft, flying up.
            publishers.get(1).dispose();
            Vector3d aboveAircraft = new Vector3d();
            pump(() -> {
                // The aircraft's position is recorded on every pass, so after the loop it holds
                // the position seen when the detonation arrived.
                aboveAircraft.assignFrom(toTopo.transform(aircraft.getWorldPosition()));
                return first(DetonateInteraction.class) != null;
            });
            // Because z points down, subtracting 1000 moves the point 1000 m up.
            aboveAircraft.setZ(aboveAircraft.getZ() - 1000);
            DetonateInteraction placeholder = first(DetonateInteraction.class);
            assertEquals(ResultType.DETONATION, placeholder.getResult());
            assertTrue(toTopo.transform(placeholder.getWorldPosition()).distance(aboveAircraft) < 10,
                    toTopo.transform(placeholder.getWorldPosition()) + " is not 1000 m above " + aboveAircraft);
            // A vertical speed of −1000/3 ≈ −333.3 m/s in the down-pointing frame means rising the
            // 1000 m in 3 s.
            assertEquals(-1000.0 / 3, toTopo.vecTrans(placeholder.getVelocity()).getZ(), 1.0);

            observer.call(() -> {
                Vector3d near = new Vector3d(aircraft.getWorldPosition());
                // The (6, 8, 0) offset is in geocentric coordinates and is 10 m long, since √(36 +
                // 64) = 10.
                near.add(new Vector3d(6, 8, 0));
                DetonateInteraction detonate = new DetonateInteraction();
                detonate.setWorldPosition(near);
                detonate.setVelocity(new Vector3f());
                detonate.setEntityLocation(new Vector3f());
                detonate.setResult(ResultType.DETONATION);
                // The detonation is sent from the observer's connection, so the aircraft receives
                // it from another node.
                connection.send(detonate);
                return null;
            });
            // await polls the console output for up to 30 s before returning false.
            assertTrue(console.await("Going down!"));
            console.type("q");
            run.get(10, TimeUnit.SECONDS);
        }
    }
}
