/*
 * Runs the Listen example beside a sender node that publishes one entity and then sends a fire
 * interaction, and checks the console text Listen prints for each. The entity is placed and
 * oriented in a topographic frame, so the expected latitude, longitude, altitude, position and
 * angles are known exactly. number pulls each value out of the output by the text that comes
 * before it.
 */
package com.teltelio.vrlj.example.listen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltelio.dis.message.SimulatedNetwork;
import com.teltelio.vrlj.coord.TopographicCoord;
import com.teltelio.vrlj.example.Console;
import com.teltelio.vrlj.interaction.FireInteraction;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.math.Vector3f;
import com.teltelio.vrlj.object.Entity;
import com.teltelio.vrlj.object.EntityPublisher;
import com.teltelio.vrlj.vl.ExerciseConnection;
import com.teltelio.vrlj.vl.ExerciseConnectionFactory;
import com.teltelio.vrlj.vl.ExerciseConnectionInitializer;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class ListenTest {

    /**
     * pattern is a regular expression, so callers escape literal parentheses. The number after the
     * first match is returned, so " alt=" in "... alt=100.0 ..." gives 100.0. A missing label
     * fails the test and reports the whole output.
     */
    private static double number(String output, String pattern) {
        Matcher m = Pattern.compile(pattern + "(-?[0-9.E-]+)").matcher(output);
        assertTrue(m.find(), pattern + " in " + output);
        return Double.parseDouble(m.group(1));
    }

    @Test
    void printsAReflectedEntityAndAFireInteraction() throws Exception {
        try (SimulatedNetwork network = new SimulatedNetwork(); Console console = new Console()) {
            SimulatedNetwork.Node listen = network.join();
            SimulatedNetwork.Node sender = network.join();

            ExerciseConnectionInitializer init = new ExerciseConnectionInitializer();
            init.setApplication(9);
            ExerciseConnection connection = sender.call(() -> ExerciseConnectionFactory.createDefault(init));
            EntityPublisher publisher = sender.call(() -> (EntityPublisher) connection.getPublisher(":Entity"));
            Entity entity = publisher.getObject();
            ConstVector3d position = TopographicCoord.topoToGeocTransform(Math.toRadians(35.69976),
                    Math.toRadians(-121.326577)).transform(new Vector3d(0, 0, -100));
            sender.call(() -> {
                entity.setWorldPosition(position);
                // Heading 90, pitch 10 and roll 5, all in degrees, are turned into angles at that
                // position and are expected to print back as the same degrees.
                entity.setWorldOrientation(TopographicCoord.getTaitBryan(90.0, 10.0, 5.0, position));
                publisher.tick();
                return null;
            });
            // Started once the entity's discovery and state are both on their way.
            Future<?> run = listen.start(() -> Listen.main(new String[0]));

            // Once the roll field appears, the state printout is present for the checks below.
            assertTrue(console.await("roll="));
            String out = console.output();
            assertTrue(out.contains("created: " + entity.getGlobalObjectDesignator()), out);
            assertEquals(35.69976, number(out, " lat="), 1e-6);
            assertEquals(-121.326577, number(out, " lon="), 1e-6);
            assertEquals(100.0, number(out, " alt="), 1e-3);
            assertEquals(0.0, number(out, "position=\\("), 1e-3);
            // Each "[^,]+, " skips one earlier component, so these two lines read the second and
            // third parts of the position.
            assertEquals(0.0, number(out, "position=\\([^,]+, "), 1e-3);
            assertEquals(-100.0, number(out, "position=\\([^,]+, [^,]+, "), 1e-3);
            assertEquals(90.0, number(out, "heading="), 1e-6);
            assertEquals(10.0, number(out, " pitch="), 1e-6);
            assertEquals(5.0, number(out, " roll="), 1e-6);

            sender.call(() -> {
                FireInteraction fire = new FireInteraction();
                // Only the firing id, position and velocity are set, and Listen's line names the
                // firing entity.
                fire.setFiringId(entity.getEntityIdentifier());
                fire.setWorldPosition(position);
                fire.setVelocity(new Vector3f());
                connection.send(fire);
                return null;
            });
            assertTrue(console.await("Fire Interaction from " + entity.getEntityIdentifier()));

            // Typing "q" ends Listen's main, which must return within 10 s.
            console.type("q");
            run.get(10, TimeUnit.SECONDS);
        }
    }
}
