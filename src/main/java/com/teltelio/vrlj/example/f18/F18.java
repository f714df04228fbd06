/*
 * Runs one simulated aircraft on an exercise connection. Main sets protocol versions, the
 * federation and, by connection type, the FOM files, then opens the connection and four reflected
 * maps and steps a VehicleSim in a fixed-step loop. A daemon keyboard thread raises three static
 * flags. The loop polls each flag, performs its action once and clears it. The loop stops when the
 * keyboard thread ends or some time after the vehicle is destroyed, then destroys the vehicle and
 * closes every resource.
 */
package com.teltelio.vrlj.example.f18;

import com.teltelio.vrlj.datatype.EntityType;
import com.teltelio.vrlj.object.ReflectedBeamMap;
import com.teltelio.vrlj.object.ReflectedEmitterMap;
import com.teltelio.vrlj.object.ReflectedEntityMap;
import com.teltelio.vrlj.object.ReflectedIffMap;
import com.teltelio.vrlj.vl.Clock;
import com.teltelio.vrlj.vl.ConnectionType;
import com.teltelio.vrlj.vl.ExerciseConnection;
import com.teltelio.vrlj.vl.ExerciseConnectionFactory;

import java.util.Arrays;
import java.util.Scanner;

public class F18 {
    /**
     * These flags are the only link between the keyboard thread, which sets them, and the main
     * loop, which reads and clears them.
     */
    private static volatile boolean fire = false;
    private static volatile boolean emitter = false;
    private static volatile boolean iff = false;

    public synchronized static boolean getFire() {
        return fire;
    }

    public static synchronized void setFire(boolean fire) {
        F18.fire = fire;
    }

    public static synchronized boolean getEmitter() {
        return emitter;
    }

    public static synchronized void setEmitter(boolean emitter) {
        F18.emitter = emitter;
    }

    public static synchronized boolean getIff() {
        return iff;
    }

    public static synchronized void setIff(boolean iff) {
        F18.iff = iff;
    }

    public static void main(String[] args) {
        // Startup part
        // Creates a thread to listen to the keyboard in the background
        KeyboardScanner ks = new KeyboardScanner();
        Thread t = new Thread(ks);
        // As a daemon, a thread still blocked in nextLine does not keep the JVM running after main
        // returns.
        t.setDaemon(true);
        t.start();
        // Configures the exercise and aircraft parameters
        F18Init init = new F18Init(args);
        init.setDisVersion(7);
        init.setRprVersion(2.0);
        init.setRprRevision(2);
        init.setNetnVersion(3.00);
        init.setNetnRevision(1);
        init.setFederationName("MAK-ONE-2025");
        // FOM file and modules depend on the connection type
        if (init.getConnectionType() == ConnectionType.HLA13) {
            init.setFedFilename("MAK-RPR2-1-10.fed");
        } else if (init.getConnectionType() == ConnectionType.HLA1516) {
            init.setFedFilename("MAK-RPR2-1-10.xml");
        } else if (init.getConnectionType() == ConnectionType.HLA1516e) {
            init.setFedFilename("RPR_FOM_v2.0_1516-2010.xml");
            init.setFomModules(Arrays.asList("NETN-BASE.xml", "NETN-ETR.xml", "NETN-Physical.xml", "NETN-METOC.xml", "NETN-MRM.xml", "MAK-Physical-2_evolved.xml", "MAK-Aerodrome-1_evolved.xml", "MAK-METOC-3_evolved.xml", "MAK-VRFExt-12_evolved.xml", "MAK-DIGuy-7_evolved.xml", "MAK-LgrControl-2_evolved.xml", "MAK-VRFAggregate-7_evolved.xml", "MAK-DynamicTerrain-2_evolved.xml", "MAK-VRLExt-3_evolved.xml", "MAK-DER-1_evolved.xml", "RPR-Enumerations_Experimental_IFF.xml", "RPR-MAK_Experimental_IFF-4.xml"));
        } else if (init.getConnectionType() == ConnectionType.HLA4) {
            init.setFedFilename("RPR_FOM_v2.0_1516-2010.xml");
            init.setFomModules(Arrays.asList("NETN-BASE.xml", "NETN-ETR.xml", "NETN-Physical.xml", "NETN-METOC.xml", "NETN-MRM.xml", "MAK-Physical-2_evolved.xml", "MAK-Aerodrome-1_evolved.xml", "MAK-METOC-3_evolved.xml", "MAK-VRFExt-12_evolved.xml", "MAK-DIGuy-7_evolved.xml", "MAK-LgrControl-2_evolved.xml", "MAK-VRFAggregate-7_evolved.xml", "MAK-DynamicTerrain-2_evolved.xml", "MAK-VRLExt-3_evolved.xml", "MAK-DER-1_evolved.xml", "RPR-Enumerations_Experimental_IFF.xml", "RPR-MAK_Experimental_IFF-4.xml"));
        }
        // Try-with-resources closes the maps before the connection, since it closes them in
        // reverse order of declaration.
        try (ExerciseConnection conn = ExerciseConnectionFactory.createDefault(init);
             ReflectedEntityMap entityMap = new ReflectedEntityMap(conn);
             ReflectedEmitterMap emitterMap = new ReflectedEmitterMap(conn);
             ReflectedBeamMap beamMap = new ReflectedBeamMap(conn);
             ReflectedIffMap iffMap = new ReflectedIffMap(conn)) {
            Clock clock = conn.getClock();
            // The same step size is used for sim time and for the wall-clock sleep. With 0.05,
            // each tick adds 0.05 to simTime and sleeps 50 ms, so sim time roughly follows real
            // time, lagging by each tick's processing time.
            double chunkSize = init.getDeltaTime();
            double simTime = 0d;
            EntityType injectedType = new EntityType(init.getEntityTypeString());
            // The reference latitude and longitude are given in degrees and converted to radians
            // for VehicleSim.
            try (VehicleSim vs = new VehicleSim(Math.toRadians(init.getRefLatitude()), Math.toRadians(init.getRefLongitude()), conn, entityMap, emitterMap, beamMap, iffMap, injectedType, init.getName(), init.getMarkings(), init.getDeadReckonAlgorithm(), init.isHaveArtParts())) {
                vs.init(init.getInitialPosition(), init.getInitialSpeed(), init.getInitialHeading(), init.getInitialTurnRadius(), init.getInitialPitch(), init.isAutoRoll(), init.getInitialRoll());
                // Main loop
                while (t.isAlive()) {
                    // The clock is set before input is drained and the vehicle ticks, so both see
                    // this tick's time.
                    clock.setSimTime(simTime);
                    conn.drainInput();
                    vs.simTick(chunkSize);
                    // For example, if the vehicle was destroyed at 12.0 and the delay is 5.0, the
                    // loop exits on the first tick whose sim time is above 17.0.
                    if (vs.isDestroyed() && clock.getSimTime() > vs.getTimeDestroyed() + init.getDestroyedToFinalDelay()) {
                        break;
                    }
                    // Requests are handled after simTick, and each flag is cleared only after its
                    // action, so one key press gives one action.
                    if (getFire()) {
                        vs.fireMunition();
                        setFire(false);
                    }
                    if (getEmitter()) {
                        vs.toggleEmitter();
                        setEmitter(false);
                    }
                    if (getIff()) {
                        vs.toggleIff();
                        setIff(false);
                    }
                    simTime += chunkSize;
                    // The cast truncates, so a step of 0.0333 s sleeps 33 ms.
                    Thread.sleep((long) (1000 * chunkSize));
                }
                // Shutdown part
                vs.destroy();
            }
        } catch (Exception e) {
            // Any failure in setup or in the loop, including an interrupted sleep, is printed, and
            // main then returns.
            e.printStackTrace();
        }
    }

    public static class KeyboardScanner implements Runnable {
        @Override
        public void run() {
            // Closing this Scanner also closes System.in when the thread ends.
            try (Scanner scanner = new Scanner(System.in)) {
                while (true) {
                    String command = scanner.nextLine();
                    // Each whole line is lowercased before matching, so "F" acts like "f", but "f
                    // " with a trailing space is unrecognized.
                    switch (command.toLowerCase()) {
                        case "h":
                        case "H":
                            System.out.println("Usage information:");
                            System.out.println("'f' key fires a munition at the nearest vehicle");
                            System.out.println("'e' key toggles emitter system for this aircraft");
                            System.out.println("'i' key toggles iff system for this aircraft");
                            System.out.println("'q' key quits the application");
                            System.out.println("'h' prints usage information");
                            break;
                        case "q":
                            // Returning ends the thread, and the main loop sees this through
                            // isAlive.
                            return;
                        case "f":
                            F18.setFire(true);
                            break;
                        case "e":
                            F18.setEmitter(true);
                            break;
                        case "i":
                            F18.setIff(true);
                            break;
                        default:
                            System.out.println("Unrecognized command key " + command);
                    }
                }
            }
        }
    }
}
