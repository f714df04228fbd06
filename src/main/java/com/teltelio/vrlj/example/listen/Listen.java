/*
 * Joins a simulation exercise and logs entity creation, update and deletion and fire interactions,
 * then prints the position and orientation of one reflected entity about every 100 ms until the
 * user types q or Q. A daemon thread reads the keyboard, and the main loop runs only while that
 * thread is alive. Defaults and federation object model files are set on the initializer before
 * parseCmdLine(args), so options parsed there are applied after them. Each pass sets the clock,
 * drains input, then reads the entity map that incoming data updates.
 */
package com.teltelio.vrlj.example.listen;

import com.teltelio.vrlj.coord.ConstCoordinateTransform;
import com.teltelio.vrlj.coord.GeodeticCoord;
import com.teltelio.vrlj.coord.TopographicCoord;
import com.teltelio.vrlj.interaction.FireInteraction;
import com.teltelio.vrlj.math.ConstTaitBryan;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.object.Entity;
import com.teltelio.vrlj.object.ObjectIdentifier;
import com.teltelio.vrlj.object.ObjectListener;
import com.teltelio.vrlj.object.ReflectedEntityMap;
import com.teltelio.vrlj.vl.Clock;
import com.teltelio.vrlj.vl.ConnectionType;
import com.teltelio.vrlj.vl.ExerciseConnection;
import com.teltelio.vrlj.vl.ExerciseConnectionFactory;
import com.teltelio.vrlj.vl.ExerciseConnectionInitializer;
import com.teltelio.vrlj.vl.ProcessUtil;

import java.util.Arrays;
import java.util.Scanner;

public class Listen {
	/**
	 * Reads whitespace-separated tokens until one equals q or Q. Ending run() ends the thread,
	 * which is what stops the main loop. If standard input closes, scanner.next() throws
	 * NoSuchElementException, which also ends the thread.
	 */
	public static class KeyboardScanner implements Runnable {

		@Override
		public void run() {
			// Closing the Scanner here also closes System.in.
			try(Scanner scanner = new Scanner(System.in)) {
				String scan;
				do {				
					scan = scanner.next();
				} while(!scan.equals("q") && !scan.equals("Q"));
			}
		}
	}
	
	// Reference point (latitude/longitude) of the topographic coordinate frame
	// used to display topographic positions.
	private static final double refLatitude = Math.toRadians(35.699760);
	private static final double refLongitude = Math.toRadians(-121.326577);
	
	private static final ConstCoordinateTransform toTopo = TopographicCoord.geocToTopoTransform(refLatitude, refLongitude);
	/**
	 * Scratch vector reused for every printed entity, overwritten by each toTopo.transform call;
	 * only the main thread touches it.
	 */
	private static final Vector3d topographicPosition = new Vector3d();

	public static void main(String[] args) {
		// Allow quitting by typing q or Q
		KeyboardScanner k = new KeyboardScanner();
		var t = new Thread(k);
		// As a daemon, a thread still blocked on input cannot keep the JVM running once main
		// returns, for example after an exception.
		t.setDaemon(true);
		t.start();
		
		ExerciseConnectionInitializer initializer = new ExerciseConnectionInitializer(args);
		initializer.setFederateName("VR-Link Listen"+ProcessUtil.getPid());
		initializer.setFederateType("VR-Link Java Listen-"+ProcessUtil.getPid());
		initializer.setDisVersion(7);
		initializer.setRprVersion(2.0);
		initializer.setRprRevision(2);
		initializer.setNetnVersion(3.0);
		initializer.setNetnRevision(1);
		initializer.setFederationName("MAK-ONE-2025");
		
		// Only the HLA connection types get a FOM file; any other type leaves it unset. HLA1516e
		// and HLA4 use the same base file and module list.
		if( initializer.getConnectionType() == ConnectionType.HLA13 )
			initializer.setFedFilename("MAK-RPR2-1-10.fed");
		else if( initializer.getConnectionType() == ConnectionType.HLA1516 )
			initializer.setFedFilename("MAK-RPR2-1-10.xml");
		else if( initializer.getConnectionType() == ConnectionType.HLA1516e )
		{
			initializer.setFedFilename("RPR_FOM_v2.0_1516-2010.xml");
			initializer.setFomModules(Arrays.asList(
					"NETN-BASE.xml",
					"NETN-ETR.xml",
					"NETN-Physical.xml",
					"NETN-METOC.xml",
					"NETN-MRM.xml",
					"MAK-Physical-2_evolved.xml",
					"MAK-Aerodrome-1_evolved.xml",
					"MAK-METOC-3_evolved.xml",
					"MAK-VRFExt-12_evolved.xml",
					"MAK-DIGuy-7_evolved.xml",
					"MAK-LgrControl-2_evolved.xml",
					"MAK-VRFAggregate-7_evolved.xml",
					"MAK-DynamicTerrain-2_evolved.xml",
					"MAK-VRLExt-3_evolved.xml",
					"MAK-DER-1_evolved.xml",
					"RPR-Enumerations_Experimental_IFF.xml",
					"RPR-MAK_Experimental_IFF-4.xml"));
		}
		else if( initializer.getConnectionType() == ConnectionType.HLA4 )
		{
			initializer.setFedFilename("RPR_FOM_v2.0_1516-2010.xml");
			initializer.setFomModules(Arrays.asList(
					"NETN-BASE.xml",
					"NETN-ETR.xml",
					"NETN-Physical.xml",
					"NETN-METOC.xml",
					"NETN-MRM.xml",
					"MAK-Physical-2_evolved.xml",
					"MAK-Aerodrome-1_evolved.xml",
					"MAK-METOC-3_evolved.xml",
					"MAK-VRFExt-12_evolved.xml",
					"MAK-DIGuy-7_evolved.xml",
					"MAK-LgrControl-2_evolved.xml",
					"MAK-VRFAggregate-7_evolved.xml",
					"MAK-DynamicTerrain-2_evolved.xml",
					"MAK-VRLExt-3_evolved.xml",
					"MAK-DER-1_evolved.xml",
					"RPR-Enumerations_Experimental_IFF.xml",
					"RPR-MAK_Experimental_IFF-4.xml"));
		}

		initializer.parseCmdLine(args);
		
		// The connection and the entity map are closed automatically on exit.
		try(ExerciseConnection connection = ExerciseConnectionFactory.createDefault(initializer); 
				ReflectedEntityMap entityMap = new ReflectedEntityMap(connection)) {
			// Prints the firing entity's id for each fire interaction received.
			FireInteraction.addListener(connection, interaction -> {
				System.out.print("Fire Interaction from ");
				System.out.println(interaction.getFiringId());
			});
				
			Entity.addListener(connection, new ObjectListener<ObjectIdentifier, Entity>() {
				@Override
				public void updated(Entity e) {
					System.out.println("updated: "+e.getGlobalObjectDesignator());
				};
				public void deleted(ObjectIdentifier gid) {
					System.out.println("deleted: "+gid);
				};
				@Override
				public void created(Entity e) {
					System.out.println("created: "+e.getGlobalObjectDesignator());
				};
			});
			
			// The loop polls t.isAlive(), so it exits on the pass after q is typed or input ends.
			Clock clock = connection.getClock();
			while(t.isAlive()) {
				// Tell the connection what time it is.
				clock.setSimTime(clock.elapsedRealTime());

				// Process incoming data.
				connection.drainInput();
				
				// Print details of one reflected entity per pass
				for(var e : entityMap.values()) {
					// The world position is geocentric; GeodeticCoord turns it into latitude and
					// longitude in radians, which are printed in degrees, and altitude, which is
					// printed unconverted.
					ConstVector3d v = e.getWorldPosition();
					GeodeticCoord gc = new GeodeticCoord();
					gc.setFromGeocentric(v);
					
					System.out.print(e.getGlobalObjectDesignator().toString());
					System.out.print(" lat="+Math.toDegrees(gc.getLatitude()));
					System.out.print(" lon="+Math.toDegrees(gc.getLongitude()));
					System.out.print(" alt="+gc.getAltitude());
					System.out.println();
					// Topographic
					toTopo.transform(v, topographicPosition);
					// Position relative to the reference latitude and longitude, taken from the
					// shared toTopo transform.
					System.out.print("Topographic position=");
					System.out.println(topographicPosition.toString());
					// Topographic
					ConstTaitBryan topo = TopographicCoord.geocentricToTopoTaitBryan(v, e.getWorldOrientation());
					// psi, theta and phi are printed as heading, pitch and roll in degrees.
					System.out.print("heading="+Math.toDegrees(topo.getPsi()));
					System.out.print(" pitch="+Math.toDegrees(topo.getTheta()));
					System.out.print(" roll="+Math.toDegrees(topo.getPhi()));
					System.out.println();
					System.out.println("timestamp="+e.getTimeStamp());
					System.out.println();
					// Stops after the first entity, so the map's iteration order decides which
					// entity is shown.
					break;
				}

				// Limits the loop to about ten passes per second; an InterruptedException falls to
				// the outer catch.
				Thread.sleep(100);
			} 				
			
		} catch (Exception e) {
			// By this point try-with-resources has already closed the entity map and the
			// connection.
			e.printStackTrace();
		}
	}
	
}
