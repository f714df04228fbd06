/*
 * Runs the Talk example on one node and watches it from another. The observer reflects entities,
 * records each update's position in a topographic frame, and pumps its connection until Talk's
 * main returns. The checks then cover the published type, marking and force, a track held at
 * constant z and y while it steps along x, and the entity's removal once Talk has ended.
 */
package com.teltelio.vrlj.example.talk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltelio.dis.message.SimulatedNetwork;
import com.teltelio.vrlj.coord.ConstCoordinateTransform;
import com.teltelio.vrlj.coord.TopographicCoord;
import com.teltelio.vrlj.datatype.EntityType;
import com.teltelio.vrlj.datatype.ForceType;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.object.Entity;
import com.teltelio.vrlj.object.ObjectIdentifier;
import com.teltelio.vrlj.object.ObjectListener;
import com.teltelio.vrlj.object.ReflectedEntityMap;
import com.teltelio.vrlj.vl.ExerciseConnection;
import com.teltelio.vrlj.vl.ExerciseConnectionFactory;
import com.teltelio.vrlj.vl.ExerciseConnectionInitializer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class TalkTest {

    /**
     * Converts geocentric positions into the same fixed-origin topographic frame used elsewhere,
     * where z is -100 at 100 m up.
     */
    private static final ConstCoordinateTransform toTopo =
            TopographicCoord.geocToTopoTransform(Math.toRadians(35.69976), Math.toRadians(-121.326577));

    @Test
    void publishesAnEntityThatFliesNorthAndIsRemovedAtTheEnd() throws Exception {
        try (SimulatedNetwork network = new SimulatedNetwork()) {
            SimulatedNetwork.Node talk = network.join();
            SimulatedNetwork.Node observer = network.join();
            ExerciseConnectionInitializer init = new ExerciseConnectionInitializer();
            init.setApplication(9);
            ExerciseConnection connection = observer.call(() -> ExerciseConnectionFactory.createDefault(init));
            ReflectedEntityMap entities = observer.call(() -> new ReflectedEntityMap(connection));
            List<ConstVector3d> track = new CopyOnWriteArrayList<>();
            List<Entity> seen = new CopyOnWriteArrayList<>();
            observer.call(() -> {
                Entity.addListener(connection, new ObjectListener<ObjectIdentifier, Entity>() {
                    public void created(Entity e) {
                    }
                    public void updated(Entity e) {
                        // Only updates are recorded, and each holds the position as reflected at
                        // that moment.
                        track.add(toTopo.transform(e.getWorldPosition()));
                    }
                    public void deleted(ObjectIdentifier id) {
                    }
                });
                return null;
            });

            Future<?> run = talk.start(() -> Talk.main(new String[0]));
            // Each pass advances the clock to elapsed real time and drains input, so updates reach
            // the listener while Talk runs.
            while (!run.isDone()) {
                observer.call(() -> {
                    connection.getClock().setSimTime(connection.getClock().elapsedRealTime());
                    connection.drainInput();
                    // seen gains duplicates on every pass, and only its first element is read
                    // below.
                    seen.addAll(entities.values());
                    return null;
                });
                Thread.sleep(20);
            }
            // One more drain after Talk returns takes in its last messages, including the deletion
            // checked below.
            observer.call(() -> {
                connection.drainInput();
                return null;
            });

            Entity entity = seen.get(0);
            assertEquals(new EntityType(1, 2, 225, 1, 9, 0, 0), entity.getType());
            assertEquals("vrlj-talk", entity.getMarkingText());
            assertEquals(ForceType.FRIENDLY, entity.getForceType());
            // Requiring more than 100 updates gives the step check below enough samples to mean
            // something.
            assertTrue(track.size() > 100, "updates: " + track.size());
            for (int i = 1; i < track.size(); i++) {
                ConstVector3d from = track.get(i - 1);
                ConstVector3d to = track.get(i);
                assertEquals(-100.0, to.getZ(), 0.01);
                assertEquals(0.0, to.getY(), 0.01);
                // Consecutive updates may repeat a position. When x does change it must advance by
                // 1 m, for example from 41.0 to 42.0.
                if (from.getX() != to.getX()) {
                    assertEquals(1.0, to.getX() - from.getX(), 0.01);
                }
            }
            assertTrue(entities.isEmpty(), "removed when Talk ends");
            // The observer's connection is closed before the network is.
            connection.close();
        }
    }
}
