/*
 * Publishes one entity on a simulation exercise connection and moves it in a straight line for
 * about ten seconds of sim time. main fills an ExerciseConnectionInitializer with defaults and
 * then the command line, and opens the connection and an entity publisher. It then sets the
 * entity's type, marking, force and starting position, velocity and orientation. Positions are
 * kept in a local topographic frame around a fixed reference point and turned into geocentric
 * coordinates by the shared static transform. Each loop pass sets the sim time, drains input,
 * publishes the current position and advances it by velocity times the step. After the loop the
 * entity is disposed and ticked once more.
 */
package com.teltelio.vrlj.example.talk;

import com.teltelio.vrlj.coord.ConstCoordinateTransform;
import com.teltelio.vrlj.coord.TopographicCoord;
import com.teltelio.vrlj.datatype.ConstituentPartNature;
import com.teltelio.vrlj.datatype.ConstituentPartPosition;
import com.teltelio.vrlj.datatype.ConstituentPartStationName;
import com.teltelio.vrlj.datatype.EntityType;
import com.teltelio.vrlj.datatype.ForceType;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.math.Vector3f;
import com.teltelio.vrlj.object.Entity;
import com.teltelio.vrlj.object.EntityPublisher;
import com.teltelio.vrlj.vl.Clock;
import com.teltelio.vrlj.vl.ConnectionType;
import com.teltelio.vrlj.vl.ExerciseConnection;
import com.teltelio.vrlj.vl.ExerciseConnectionFactory;
import com.teltelio.vrlj.vl.ExerciseConnectionInitializer;
import com.teltelio.vrlj.vl.ProcessUtil;

import java.util.Arrays;

/**
 * Simple Move Talk
 *
 */
public class Talk {
    /**
     * The reference latitude and longitude, in radians, are the origin of the topographic frame
     * that toGeoc converts from.
     */
    private static final double refLatitude = Math.toRadians( 35.69976 );
    private static final double refLongitude = Math.toRadians( -121.326577 );
    /**
     * Built once from the reference point: transform maps topographic points to geocentric ones,
     * and vecTrans maps velocity vectors into geocentric axes.
     */
    private static final ConstCoordinateTransform toGeoc = 
                TopographicCoord.topoToGeocTransform( refLatitude, refLongitude );
    
    /**
     * Reused scratch vectors: topoPos is the entity's running position in the topographic frame,
     * geocPos its geocentric start, topoVel its fixed velocity and offset the displacement for one
     * step.
     */
    private static final Vector3d  topoPos = new Vector3d();
    private static final Vector3d  geocPos = new Vector3d();
    private static final Vector3f  topoVel = new Vector3f();    
    private static final Vector3d  offset  = new Vector3d();


    public static void main( String[] args) {   
        ExerciseConnectionInitializer  initializer = new ExerciseConnectionInitializer( args );

        int pid = ProcessUtil.getPid();

        System.out.println( "PID = " + pid );  // The default appId is derived from the process id

        // The low 16 bits of the pid form the application id, e.g. pid 70000 gives 70000 & 0xFFFF
        // = 4464.
        int appId = (pid & 0xFFFF );        
        System.out.println( "appId = " + appId );

        initializer.setApplication( appId );

        initializer.setFederateName( "VR-Link Talk " + pid );
        initializer.setFederateType( "VR-Link Java Talk-" + ProcessUtil.getPid() );
        // dis params
        initializer.setDisVersion( 7 );
        // rpr and netn versions
        initializer.setRprVersion( 2.0 );
        initializer.setRprRevision( 2 );
        initializer.setNetnVersion( 3.0 );
        initializer.setNetnRevision( 1 );
        // hla federation
        initializer.setFederationName( "MAK-ONE-2025" ); 
        // The federation file depends on the connection type; for any other type no file or module
        // list is set here.
        if( initializer.getConnectionType() == ConnectionType.HLA13 ) {
            initializer.setFedFilename( "MAK-RPR2-1-10.fed" );
        }
        else if( initializer.getConnectionType() == ConnectionType.HLA1516 ) {
            initializer.setFedFilename( "MAK-RPR2-1-10.xml" );
        }
        else if( initializer.getConnectionType() == ConnectionType.HLA1516e ) {
            // 1516-2010 standard version
            initializer.setFedFilename( "RPR_FOM_v2.0_1516-2010.xml" );    
            // The 1516e and HLA4 branches set the same base file and the same ordered module list.
            initializer.setFomModules( Arrays.asList
                                    (   "NETN-BASE.xml"
                                    ,   "NETN-ETR.xml"
                                    ,   "NETN-Physical.xml"
                                    ,   "NETN-METOC.xml"
                                    ,   "NETN-MRM.xml"
                                    ,   "MAK-Physical-2_evolved.xml"
                                    ,   "MAK-Aerodrome-1_evolved.xml"
                                    ,   "MAK-METOC-3_evolved.xml"                                 
                                    ,   "MAK-VRFExt-12_evolved.xml"
                                    ,   "MAK-DIGuy-7_evolved.xml"
                                    ,   "MAK-LgrControl-2_evolved.xml"
                                    ,   "MAK-VRFAggregate-7_evolved.xml"
                                    ,   "MAK-DynamicTerrain-2_evolved.xml" 
                                    ,   "MAK-VRLExt-3_evolved.xml" 
                                    ,   "MAK-DER-1_evolved.xml" 
                                    ,   "RPR-Enumerations_Experimental_IFF.xml" 
                                    ,   "RPR-MAK_Experimental_IFF-4.xml"                                      
                                    )        );
        }
        else if( initializer.getConnectionType() == ConnectionType.HLA4 ) {
            initializer.setFedFilename( "RPR_FOM_v2.0_1516-2010.xml" );
            initializer.setFomModules( Arrays.asList
                                    (   "NETN-BASE.xml"
                                    ,   "NETN-ETR.xml"
                                    ,   "NETN-Physical.xml"
                                    ,   "NETN-METOC.xml"
                                    ,   "NETN-MRM.xml"
                                    ,   "MAK-Physical-2_evolved.xml"
                                    ,   "MAK-Aerodrome-1_evolved.xml"
                                    ,   "MAK-METOC-3_evolved.xml"                                 
                                    ,   "MAK-VRFExt-12_evolved.xml"
                                    ,   "MAK-DIGuy-7_evolved.xml"
                                    ,   "MAK-LgrControl-2_evolved.xml"
                                    ,   "MAK-VRFAggregate-7_evolved.xml"
                                    ,   "MAK-DynamicTerrain-2_evolved.xml" 
                                    ,   "MAK-VRLExt-3_evolved.xml" 
                                    ,   "MAK-DER-1_evolved.xml" 
                                    ,   "RPR-Enumerations_Experimental_IFF.xml" 
                                    ,   "RPR-MAK_Experimental_IFF-4.xml"                                 
                                    )        );
        }

        initializer.parseCmdLine( args );   // put last so user can override.      

        // try-with-resources closes the publisher before the connection, the reverse of the order
        // they are opened.
        try( ExerciseConnection connection = ExerciseConnectionFactory.createDefault( initializer );
             EntityPublisher publisher = (EntityPublisher)connection.getPublisher( ":Entity" );
        ) {

            // The entity is fully set up before the first publisher.tick in the loop.
            Entity entity = publisher.getObject();

            entity.setType( new EntityType( 1,2,225,1,9,0,0 ));

            entity.setMarkingText( "vrlj-talk" );
            entity.setForceType( ForceType.FRIENDLY );
            entity.setPartNature( ConstituentPartNature.ConstituentPartNature_OTHER );
            entity.setPartPosition( ConstituentPartPosition.ConstituentPartPosition_OTHER );
            entity.setPartStationName( ConstituentPartStationName.ConstituentPartStationName_OTHER );

            // initial position in topo.  Then converted to geoc
            topoPos.setXYZ( 0, 0 , -100 );  
            // The start point is 100 m along negative z in the topographic frame; geocPos keeps
            // the geocentric result and is also the location used for the orientation below.
            toGeoc.transform( topoPos, geocPos );
            entity.setWorldPosition( geocPos );           

            // topo velocity is 20m/s along x
            topoVel.setXYZ( 20, 0, 0 );  
            // The 20 m/s velocity along x is converted into geocentric axes once, since it does
            // not change in the loop.
            entity.setWorldVelocity( toGeoc.vecTrans( topoVel ));

            // Zero angles at geocPos give the orientation for the start point only; it is not
            // updated as the entity moves.
            entity.setWorldOrientation( TopographicCoord.getTaitBryan( 0.0, 0.0, 0.0, geocPos ));

            Clock clock = connection.getClock();

            final double duration = 10.0 ;    // 10s test
            final double dt = 0.050;         // 50ms time-step            

            // now grows by repeated addition of 0.05, so floating-point rounding decides whether a
            // pass near 10.0 runs; the loop makes about 200 passes.
            for( double now = 0; now <= duration; now += dt ) {

                // Sim time advances in fixed 0.05 s steps no matter how long each pass takes in
                // wall-clock time.
                clock.setSimTime( now );

                connection.drainInput();

                // The position set here is the one from before this step's motion, so the first
                // tick sends the start point and movement shows from the second tick on.
                entity.setWorldPosition( toGeoc.transform( topoPos ));

                publisher.tick();

                // do the motion using simulation-time
                offset.assignFrom( topoVel );  // convert float to double
                // offset is velocity times dt, e.g. 20 m/s * 0.05 s = 1 m along x per step, about
                // 200 m over the run.
                offset.multiply( dt );
                topoPos.add( offset );

                // The 50 ms sleep paces the loop near real time; because it is added to each
                // pass's work, the wall-clock run lasts somewhat longer than the sim time.
                Thread.sleep( (long)(dt*1000));
            }

            // dispose, then a final tick
            publisher.dispose();
            // The publisher runs once more with the entity disposed, before try-with-resources
            // closes it.
            publisher.tick();

        }
        catch( Exception e ) {
            // Exceptions are printed and not rethrown, so main returns normally after a failure.
            e.printStackTrace();
        }

    }
}
