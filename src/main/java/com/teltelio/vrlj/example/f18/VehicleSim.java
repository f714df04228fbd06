/*
 * Simulates one friendly vehicle in a distributed exercise and publishes its entity state. The
 * constructor sets up that state and registers listeners for fire, detonation, emitter, beam and
 * IFF traffic. init sets the starting kinematics; after that, each simTick call advances a
 * constant-turn motion model in a local topographic frame, turns the results into world
 * coordinates and publishes the entity plus any active emitter, beam and IFF. fireMunition stores
 * one pending fire interaction, and munitionTick (run from simTick) sends its detonation once the
 * flight time has passed. Incoming detonations are checked against a lethal range, and
 * reactToDamage marks the entity destroyed.
 */
package com.teltelio.vrlj.example.f18;

import com.teltelio.vrlj.coord.CoordinateTransform;
import com.teltelio.vrlj.datatype.ArticulatedPart;
import com.teltelio.vrlj.datatype.ArticulatedPartType;
import com.teltelio.vrlj.datatype.BeamFunc;
import com.teltelio.vrlj.datatype.BeamType;
import com.teltelio.vrlj.datatype.ConstituentPartNature;
import com.teltelio.vrlj.datatype.ConstituentPartPosition;
import com.teltelio.vrlj.datatype.ConstituentPartStationName;
import com.teltelio.vrlj.datatype.CountryCode;
import com.teltelio.vrlj.datatype.DamageState;
import com.teltelio.vrlj.datatype.DeadReckoningAlgorithm;
import com.teltelio.vrlj.datatype.EmitterFunc;
import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.datatype.EntityKind;
import com.teltelio.vrlj.datatype.EntityType;
import com.teltelio.vrlj.datatype.EventId;
import com.teltelio.vrlj.datatype.Flaming;
import com.teltelio.vrlj.datatype.ForceType;
import com.teltelio.vrlj.datatype.FuzeType;
import com.teltelio.vrlj.datatype.MunitionAntiAir;
import com.teltelio.vrlj.datatype.MunitionDomain;
import com.teltelio.vrlj.datatype.MunitionUSAntiAirGuided;
import com.teltelio.vrlj.datatype.ParameterTypes;
import com.teltelio.vrlj.datatype.ResultType;
import com.teltelio.vrlj.datatype.Smoke;
import com.teltelio.vrlj.datatype.SystemType;
import com.teltelio.vrlj.datatype.WarheadType;
import com.teltelio.vrlj.interaction.DetonateInteraction;
import com.teltelio.vrlj.interaction.FireInteraction;
import com.teltelio.vrlj.interaction.InteractionListener;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.TaitBryan;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.math.Vector3f;
import com.teltelio.dis.message.BeamMessagePublisher;
import com.teltelio.dis.message.EmitterMessagePublisher;
import com.teltelio.dis.message.IffMessagePublisher;
import com.teltelio.vrlj.object.Beam;
import com.teltelio.vrlj.object.BeamIdentifier;
import com.teltelio.vrlj.object.EmbeddedIdentifier;
import com.teltelio.vrlj.object.Emitter;
import com.teltelio.vrlj.object.Entity;
import com.teltelio.vrlj.object.EntityPublisher;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.object.Iff;
import com.teltelio.vrlj.object.ObjectIdentifier;
import com.teltelio.vrlj.object.ObjectListener;
import com.teltelio.vrlj.object.ReflectedBeamMap;
import com.teltelio.vrlj.object.ReflectedEmitterMap;
import com.teltelio.vrlj.object.ReflectedEntityMap;
import com.teltelio.vrlj.object.ReflectedIffMap;
import com.teltelio.vrlj.vl.ExerciseConnection;

import java.util.Collection;

/**
 * Implements AutoCloseable, but close only closes the entity publisher; destroy is the method that
 * disposes every publisher and ticks each one.
 */
public class VehicleSim implements AutoCloseable
{
   /**
    * Latitude and longitude fix the origin of the topographic frame that every later position,
    * velocity and orientation is transformed from. The entity map is used to pick and locate
    * targets, and the IFF map is only printed. A null hostGlobalId is stored as an empty string.
    */
   public VehicleSim( double latitude,
                      double longitude,
                      ExerciseConnection exConn, ReflectedEntityMap rem,
                      ReflectedEmitterMap remm, ReflectedBeamMap rebm,
                      ReflectedIffMap reim, EntityType type,
                      String hostGlobalId, String markingText,
                      DeadReckoningAlgorithm deadReck, boolean isForF18 )
   {

      myExConn = exConn;
      
      // The ":Entity" publisher owns the entity object that all the setters below write into. The
      // publisher is also kept so that simTick and destroy can tick and dispose it.
      EntityPublisher ep = (EntityPublisher) exConn.getPublisher(":Entity");
      myESR = ep.getObject();

      myESR.setType( type );
      // The guise is set to the real type, so other participants see the vehicle as what it is.
      myESR.setGuise( type );
      myESR.setMarkingText( markingText );
      myESR.setForceType( ForceType.FRIENDLY );
      myESR.setDeadReckoningType( deadReck );
      myESR.setHostGlobalId( hostGlobalId != null ? hostGlobalId : "" );
      myESR.setPartNature( ConstituentPartNature.ConstituentPartNature_OTHER );
      myESR.setPartPosition( ConstituentPartPosition.ConstituentPartPosition_OTHER );
      myESR.setPartStationName( ConstituentPartStationName.ConstituentPartStationName_OTHER );
      
      GlobalObjectDesignator gid = myESR.getGlobalObjectDesignator();
      EntityIdentifier eid = myESR.getEntityIdentifier();
      EventId newEventId = new EventId( eid.getSiteId(), eid.getAppId(),
                                        1 );
      
      // Built once from the origin and reused by simTick and by the placeholder branch of
      // detonateMunition.
      myCoordTrans = CoordinateTransform.topoToGeocTransform( latitude, longitude );
      myEntityPub = ep;
      myRem = rem;
      myRemm = remm;
      myRebm = rebm;
      myReim = reim;
      // Starting state: no munition in flight, and a destruction time of -1, which
      // getTimeDestroyed returns until reactToDamage records a real sim time.
      myFire = null;
      myDetonateTime = 0;
      setTimeDestroyed( -1 );
      setDestroyed( false );
      myHaveArtParts = false;

      // Both listener fields are lambdas set in field initialisers, which Java runs before this
      // constructor body, so they are already non-null here.
      FireInteraction.addListener( myExConn, myFireListener );
      DetonateInteraction.addListener( myExConn, myDetonateListener );
      // The emitter, beam and IFF listeners only log creations and deletions, and ignore updates.
      Emitter.addListener( myExConn,
                           new ObjectListener<EmbeddedIdentifier,Emitter>()
                           {
                              public void updated( Emitter emitter )
                              {
                              }

                              public void deleted( EmbeddedIdentifier id )
                              {
                                 System.out.println( "deleted Emitter: " + id );
                              }

                              public void created( Emitter emitter )
                              {
                                 System.out.println( "created Emitter: " +
                                                     emitter.getGlobalObjectDesignator() );
                              }
                           } );
      Beam.addListener( myExConn, new ObjectListener<BeamIdentifier,Beam>()
      {
         public void updated( Beam beam )
         {
         }

         public void deleted( BeamIdentifier id )
         {
            System.out.println( "deleted Beam: " + id );
         }

         public void created( Beam beam )
         {
            System.out.println( "created Beam: " +
                                beam.getGlobalObjectDesignator() );
         }
      } );
      Iff.addListener( myExConn, new ObjectListener<ObjectIdentifier,Iff>()
      {
         public void updated( Iff iff )
         {
         }

         public void deleted( ObjectIdentifier id )
         {
            System.out.println( "deleted Iff: " + id );
         }

         public void created( Iff iff )
         {
            System.out.println( "created Iff: " + iff.toString() );
         }
      } );
   }

   // Returns 1 if the detonation takes this entity down, 0 otherwise.
   public int checkDetonation( DetonateInteraction detonation )
   {
      // Direct results only count when the target designator equals ours, and then no distance
      // check is made. Ground and airburst results use the distance from the detonation to us.
      // With the default 20 m range, a detonation 15 m away returns 1 and one 25 m away returns 0.
      // Any other result type returns 0.
      switch( detonation.getResult() )
      {
         case ENTITYIMPACT:
         case ENTITYPROXIMATE:
         {
            // An entity impact or proximity result aimed at another entity breaks out and returns
            // 0, even if it went off right beside us.
            if( myESR.getGlobalObjectDesignator().equals( detonation.getTargetId() ) )
            {
               System.out.println( "Direct hit! Going down!" );
               return 1;
            }
            break;
         }
         case GROUNDIMPACT:
         case GROUNDPROXIMATE:
         case DETONATION:
         {
            // Highly simplified damage model: any detonation within the lethal
            // range takes us down.
            Vector3d distanceVec = new Vector3d( detonation.getWorldPosition() );
            // This gives the world-space vector from us to the detonation. The comparison below is
            // strict, so a detonation at exactly the lethal range is not a kill.
            distanceVec.subtract( myESR.getWorldPosition() );
            double distance = distanceVec.getLength();
            if( distance < theLethalDetonationRange )
            {
               System.out.println( "Indirect hit only " + distance + " m away! Going down!" );
               return 1;
            }
            break;
         }
         default:
         {
            break;
         }
      }
      return 0;
   }

   public void detonateMunition()
   {
      // Does nothing unless a fire is pending. The detonation copies the fuze, quantity, rate,
      // warhead and event id from the stored fire, so both messages carry the same event id.
      if( myFire == null )
      {
         return;
      }
      DetonateInteraction detonate = new DetonateInteraction();
      detonate.setFiringId( myESR.getEntityIdentifier() );
      GlobalObjectDesignator target = myFire.getTargetId();
      detonate.setTargetId( target );
      detonate.setFuzeType( myFire.getFuzeType() );
      detonate.setQuantity( myFire.getQuantity() );
      detonate.setRate( myFire.getRate() );
      detonate.setEventId( myFire.getEventId() );
      detonate.setWarheadType( myFire.getWarheadType() );
      // TODO: hardwired, fix!
      detonate.setMunitionType( new EntityType( 2, 1, 225, 1, 1, 3, 0 ) );
      // Zero defaults; the branches below overwrite the velocity, while the entity location stays
      // zero.
      detonate.setVelocity( Vector3f.zero );
      detonate.setEntityLocation( Vector3f.zero );
      // A null target id skips the lookup. A target that is no longer in the reflected map is
      // handled like a null one, by the else branch.
      final Entity targetEntity = null == target ? 
                                     null : myRem.get( target );
      if( null != targetEntity )
      {
         // The vector runs from the position copied when we fired to the target's current
         // position, so a moving target is still hit where it is now.
         Vector3d hitVector = new Vector3d(targetEntity.getWorldPosition());
         hitVector.subtract( myFire.getWorldPosition() );

         // Velocity is the offset from the fire position to the target divided by the flight
         // time. A 600 m offset on one axis with the default 3 s gives 200 m/s on that axis. A
         // flight time of zero makes the components infinite or NaN rather than throwing.
         Vector3f hitFactor = new Vector3f();
         // NOTE: Assuming a fixed munition flight time for now.
         hitFactor.setX( (float)(hitVector.getX() / theMunitionFlightTime ) );
         hitFactor.setY( (float)(hitVector.getY() / theMunitionFlightTime ) );
         hitFactor.setZ( (float)(hitVector.getZ() / theMunitionFlightTime ) );
         
         detonate.setVelocity( hitFactor );
         // The detonation is placed on the target and reported as an entity impact. A receiver's
         // checkDetonation then counts it only if the target id is its own.
         detonate.setWorldPosition( targetEntity.getWorldPosition() );
         detonate.setResult( ResultType.ENTITYIMPACT );
      }
      else
      {
         // Target is gone: send a placeholder detonation above our own position. Both are worked
         // out in the north-east-down topographic frame, where up is -z, and turned into world
         // values as simTick does for the entity.
         detonate.setVelocity( myCoordTrans.vecTrans( new Vector3f(0.0f, 0.0f, (float) (-1000.0 / theMunitionFlightTime)) ) );
         detonate.setWorldPosition( myCoordTrans.transform( new Vector3d( myPos.getX(), myPos.getY(),
                                                                          myPos.getZ() - 1000.0 ) ) );
         // A plain detonation result makes receivers use the distance check in checkDetonation
         // instead of the target-id match.
         detonate.setResult( ResultType.DETONATION );
      }

      // Clearing the pending fire before sending means munitionTick will not detonate it again,
      // and fireMunition may fire a new one.
      myFire = null;
      myExConn.send( detonate );
   }

   public void fireMunition()
   {
      // Picks the closest reflected entity other than ourselves; with no candidates it only prints
      // a message.
      Entity nearest = nearestEntity();
      if( null != nearest )
      {
         fireMunition( nearest.getGlobalObjectDesignator() );
      }
      else
      {
         System.out.println( "No targets." );
      }
   }

   public void fireMunition( GlobalObjectDesignator gdi )
   {
      // Only one of our munitions in flight at a time.
      if( myFire != null )
      {
         return;
      }
      // The stored fire is both sent now and kept as the template for the later detonation.
      myFire = new FireInteraction();
      myFire.setFiringId( myESR.getEntityIdentifier() );
      myFire.setTargetId( gdi );
      myFire.setMunitionType( new EntityType( EntityKind.Munition.getValue(),
                                              MunitionDomain.AntiAir.getValue(),
                                              CountryCode.UnitedStates.getValue(),
                                              MunitionAntiAir.MunitionGuided.getValue(),
                                              MunitionUSAntiAirGuided.Sidewinder.getValue(),
                                              0,
                                              0 ) );
      myFire.setRange( 1000 );
      myFire.setFuzeType( FuzeType.OTHER );
      myFire.setQuantity( 1 );
      myFire.setRate( 0 );
      myFire.setWarheadType( WarheadType.OTHER );
      // The connection's next event id is used here, and detonateMunition copies it into the
      // matching detonation.
      myFire.setEventId( myExConn.getNextEventId() );
      // Position and velocity are whatever the entity state last held, which simTick sets in world
      // coordinates. The fire keeps a copy of the position, which simTick goes on changing.
      myFire.setWorldPosition( new Vector3d( myESR.getWorldPosition() ) );
      myFire.setVelocity( myESR.getWorldVelocity() );

      myExConn.send( myFire );

      System.out.println( "Sending fire interaction, target=" +
                          myFire.getTargetId() + " firing=" + myFire.getFiringId() );

      // Schedules the detonation. Fired at sim time 10 s with the default 3 s flight time, it goes
      // off on the first munitionTick after 13 s, because the check there is strictly greater.
      myDetonateTime = myExConn.getClock().getSimTime() + theMunitionFlightTime;

   }

   public void toggleEmitter()
   {

      // Switching off disposes the beam before the emitter and ticks each one right after
      // disposing it, then clears all four fields. Because the fields are cleared, the next call
      // takes the creation branch.
      if( null != myEmitter )
      {
         myBeamPublisher.dispose();
         myBeamPublisher.tick();
         myEmitterPublisher.dispose();
         myEmitterPublisher.tick();

         myBeam = null;
         myBeamPublisher = null;
         myEmitter = null;
         myEmitterPublisher = null;
      }
      else
      {
         EntityIdentifier eid = myESR.getEntityIdentifier();
         GlobalObjectDesignator globDesig = myESR.getGlobalObjectDesignator();
         // The emitter uses embedded index 1 and the IFF uses index 2, so both objects hang off
         // the same entity designator with different indices.
         EmbeddedIdentifier emId =
            new EmbeddedIdentifier( globDesig, (short) 1, "Emitter" );
         // The emitter and the beam share this one event id.
         EventId newId = new EventId( eid.getSiteId(), eid.getAppId(),
                                      myExConn.getNextEventId() );
         myEmitter = new Emitter( emId );
         myEmitterPublisher =
            (EmitterMessagePublisher) myExConn.getPublisher( myEmitter );
         myEmitter.setEventId( newId );
         myEmitter.setEmitterFunction( EmitterFunc.Tracking );
         myEmitter.setEmitterName( 1 );
         // One tick publishes the new object's initial state. After that, simTick ticks the
         // emitter and beam only while both publishers exist.
         myEmitterPublisher.tick();

         BeamIdentifier beamId =
            new BeamIdentifier( globDesig, (short) 1, (short) 1 );
         myBeam = new Beam( beamId );
         myBeamPublisher = (BeamMessagePublisher) myExConn.getPublisher( myBeam );
         myBeam.setEventId( newId );
         myBeam.setAzimuthCenter( 30.0f );
         myBeam.setAzimuthSweep( 60.0f );
         myBeam.setBeamFunction( BeamFunc.Search );
         myBeam.setBeamType( BeamType.TrackBeam );
         myBeam.setERP( 500.0f );
         myBeam.setBeamStatus( (short) 1 );
         myBeam.setFrequency( 1000.0f );
         myBeam.setPRF( 20.0f );
         myBeamPublisher.tick();
      }
   }

   public void toggleIff()
   {
      // Same disposal pattern as toggleEmitter: dispose, tick once, then null both fields so the
      // next call creates a new IFF.
      if( null != myIff )
      {
         myIffPublisher.dispose();
         myIffPublisher.tick();

         myIff = null;
         myIffPublisher = null;
      }
      else
      {
         // Construct and publish the Iff object
         EntityIdentifier eid = myESR.getEntityIdentifier();
         GlobalObjectDesignator globDesig = myESR.getGlobalObjectDesignator();
         EmbeddedIdentifier emId =
            new EmbeddedIdentifier( globDesig, (short) 2, "Iff" );
         EventId newId = new EventId( eid.getSiteId(), eid.getAppId(),
                                      myExConn.getNextEventId() );

         myIff = new Iff( emId );
         myIffPublisher = (IffMessagePublisher) myExConn.getPublisher( myIff );

         myIff.setEventId( newId );
         // Mode S is enabled and switched on, matching the 'S' system mode set below.
         myIff.setModeEnabled( Iff.ModeType.ModeS, true );
         myIff.setSystemIsOperational( true );
         myIff.setSystemIsOn( true );
         myIff.setSystemMode( (byte) 'S' );
         myIff.setSystemType( SystemType.Transponder );
         myIff.setModeIsOn( Iff.ModeType.ModeS, true );
         myIff.setLayer4DataAvailable( true );
         myIff.setAircraftID( "01234567" );
         myIffPublisher.tick();
         // Prints the reflected IFF map so you can see which IFF objects have been received so
         // far.
         System.out.println( "Reflected Iff Map: " + myReim.toString() );
      }
   }

   public void init( ConstVector3d initPos, double initSpeed,
                     double initHeading, double initTurnRadius,
                     double initPitch, boolean oscVelDerivAccel,
                     double initRoll )
   {
      // Must run before the first simTick, since simTick integrates from these fields.
      myPos.assignFrom( initPos );

      // Compute and set the Euler rates.
      mySpeed = initSpeed;
      myTurnRadius = initTurnRadius;
      // Turn rate in rad/s is speed divided by radius. For example, 200 m/s on a 2000 m radius
      // gives 0.1 rad/s. A radius of zero means straight flight with no turn.
      myTurnRate = initTurnRadius != 0.0 ? initSpeed / initTurnRadius : 0.0;
      // With oscVelDerivAccel set, the roll comes from the turn rate: 0.1 rad/s gives atan(0.5),
      // about 0.464 rad. Otherwise the given roll is converted from degrees.
      double phiPrime =
         oscVelDerivAccel ? Math.atan( 5.0 * myTurnRate ) : Math.toRadians( initRoll );

      myEuler.setPsi( Math.toRadians( initHeading ) );
      myEuler.setTheta( Math.toRadians( initPitch ) );
      myEuler.setPhi( phiPrime );

      // Trig terms of heading and roll
      double psi = myEuler.getPsi();
      double cpsi = Math.cos( psi );
      double spsi = Math.sin( psi );
      double phi = myEuler.getPhi();
      double cphi = Math.cos( phi );
      double sphi = Math.sin( phi );

      // Set initial velocity along the heading, and initial accel perpendicular to it.
      myVel.setXYZ( (float) (cpsi * mySpeed), (float) (spsi * mySpeed), 0.0f );
      // The centripetal magnitude is speed times turn rate, which equals speed squared over
      // radius: 200 m/s at 0.1 rad/s gives 20 m/s². Its direction (-sin, cos) is the heading
      // turned by +90 degrees.
      myScalarAccel = mySpeed * myTurnRate;
      myAccel.setXYZ( (float) (-myScalarAccel * spsi), (float) (myScalarAccel * cpsi), 0.0f );

      // Split the turn rate between the Y and Z axes according to roll.
      myRotRate.setXYZ( 0.0f, (float) (sphi * myTurnRate), (float) (cphi * myTurnRate) );

      // Init guns and turrets; nothing happening yet.
      myTurretAz     = 0.0f;
      myTurretAzRate = 0.0f;
      myGunElev      = 0.0f;
      myGunElevRate  = 0.0f;

      // When enabled, this adds a turret part and a gun part attached to it. simTick later looks
      // both up by type and rewrites their parameter values.
      if( myHaveArtParts )
      {
         // Primary turret artPart should have azimuth and azimuthRate params;
         // the gun on it, attached to this turret gear, needs its own elevation
         // and elevationRate params.
         ArticulatedPart artPart = new ArticulatedPart();
         artPart.setId( ArticulatedPartType.PrimaryTurret1 );
         artPart.getParameters().add( new ArticulatedPart.Parameter( myTurretAz,
                                                                     ParameterTypes.AZIMUTH ) );
         artPart.getParameters().add( new ArticulatedPart.Parameter( myTurretAzRate,
                                                                     ParameterTypes.AZIMUTHRATE ) );
         myESR.getArticulatedParts().add( artPart );

         ArticulatedPart gunPart = new ArticulatedPart();
         gunPart.setId( ArticulatedPartType.PrimaryGun1 );
         gunPart.getParameters().add( new ArticulatedPart.Parameter( myGunElev,
                                                                     ParameterTypes.ELEVATION ) );
         gunPart.getParameters().add( new ArticulatedPart.Parameter( myGunElevRate,
                                                                     ParameterTypes.ELEVATIONRATE ) );
         gunPart.setAttachedTo( artPart.getId() );
         myESR.getArticulatedParts().add( gunPart );
      }
   }

   /**
    * Both rates step from 0 to fixed values at sim time 2 s, and the angles are integrated
    * linearly. With deltaT 0.1 the turret gains 0.9 and the gun 0.5 per tick, in the units simTick
    * converts from degrees.
    */
   public void moveArtParts( double deltaT )
   {
      // Let turret and barrel rotate after the first two seconds.
      double simTime = myExConn.getClock().getSimTime();
      if( simTime >= 2.0 )
      {
         myGunElevRate = 5.0f;
      }
      else
      {
         myGunElevRate = 0.0f;
      }

      if( simTime >= 2.0 )
      {
         myTurretAzRate = 9.0f;
      }
      else
      {
         myTurretAzRate = 0.0f;
      }

      // Snap to purely linear for now; no quaternion terp.
      myTurretAz += myTurretAzRate * (float)deltaT;
      myGunElev  += myGunElevRate * (float)deltaT;
   }

   public void munitionTick()
   {
      // Polled from simTick, so a detonation goes out on the first tick after its scheduled time,
      // not exactly at it.
      if( null != myFire &&
          myExConn.getClock().getSimTime() > myDetonateTime )
      {
         detonateMunition();
      }
   }

   public void reactToDamage()
   {
      // Mark the entity destroyed, smoking and burning.
      myESR.setDamageState( DamageState.DESTROYED );
      myESR.setSmoke( Smoke.PLUME );
      myESR.setFlaming( Flaming.ON );
      // HACK: Setting velocities to zero. Very unrealistic but an easy
      // way to show an immobilized plane.
      myVel.assignFrom( Vector3f.zero );
      myAccel.assignFrom( Vector3f.zero );
      myRotRate.assignFrom( Vector3f.zero );
      myTurnRate = 0.0;
      mySpeed = 0.0;
      setDestroyed( true );
      setTimeDestroyed( myExConn.getClock().getSimTime() );
   }

   public void simTick( double deltaTime )
   {
      // The pending munition is checked first, so a due detonation is sent before this tick's
      // entity update.
      munitionTick();

      // Compute new psi, along which we assume we travel at this instant.
      double psi = myEuler.getPsi() + myTurnRate * deltaTime;
      // Keep the heading within one full turn.
      psi = 0 < psi ? psi % TWO_PI : -(-psi % TWO_PI);


      // The heading is advanced by turn rate times deltaTime and kept within one full turn in
      // either sign. For example, 6.4 rad becomes about 0.117, and -6.4 becomes about -0.117.
      myEuler.setPsi( psi );

      // Constant-acceleration step on each axis: position += (v + a*dt/2)*dt, then v += a*dt. With
      // v 200, a 20 and dt 0.1, position moves 20.1 m and v becomes 202. The acceleration used is
      // the one aimed during the previous tick.
      for( int i = 0; i < 3; ++i )
      {
         double pos = myPos.get( i );
         float vel = myVel.get( i );
         float accel = myAccel.get( i );

         pos += (vel + 0.5 * accel * deltaTime) * deltaTime;
         vel += accel * deltaTime;

         myPos.set( i, pos );
         myVel.set( i, vel );

      }

      // The acceleration is re-aimed at the new heading for use on the next tick; the z component
      // is always zero.
      myAccel.setX( (float) (-myScalarAccel * Math.sin( psi )) );
      myAccel.setY( (float) (myScalarAccel * Math.cos( psi )) );
      myAccel.setZ( 0.0f );

      if( myHaveArtParts )
      {
         moveArtParts( deltaTime );

         // Set the artPart parameters according to what gun elevation and turret
         // azimuth angles we've gotten.
         myESR.getArticulatedPart( ArticulatedPartType.PrimaryTurret1 )
             .getParameter( ParameterTypes.AZIMUTH ).setValue( (float)
             Math.toRadians( myTurretAz ) );
         // The stored turret and gun angles and rates are converted from degrees to radians before
         // being written into the part parameters.
         myESR.getArticulatedPart( ArticulatedPartType.PrimaryTurret1 )
             .getParameter( ParameterTypes.AZIMUTHRATE )
             .setValue( (float) Math.toRadians( myTurretAzRate ) );
         myESR.getArticulatedPart( ArticulatedPartType.PrimaryGun1 )
             .getParameter( ParameterTypes.ELEVATION )
             .setValue( (float) Math.toRadians( myGunElev ) );
         myESR.getArticulatedPart( ArticulatedPartType.PrimaryGun1 )
             .getParameter( ParameterTypes.ELEVATIONRATE )
             .setValue( (float) Math.toRadians( myGunElevRate ) );
      }

      // And finally set all our data in the entity state, then send it out:
      myESR.setWorldPosition( myCoordTrans.transform( myPos ) );
      // Position goes through transform, velocity and acceleration through vecTrans, and
      // orientation through eulerTrans. The rotational velocity is written as it stands.
      myESR.setWorldVelocity( myCoordTrans.vecTrans( myVel ) );
      myESR.setWorldAcceleration( myCoordTrans.vecTrans( myAccel ) );
      myESR.setWorldOrientation( myCoordTrans.eulerTrans( myEuler ) );
      myESR.setRotationalVelocity( myRotRate );

      // The entity is published after all of its fields have been set for this tick.
      myEntityPub.tick();
      // Send off both the beam and the emitter at once.
      if( myEmitterPublisher != null && myBeamPublisher != null )
      {
         myBeamPublisher.tick();
         myEmitterPublisher.tick();
      }

      // The IFF is ticked on its own, independent of whether the emitter and beam are active.
      if( myIffPublisher != null )
      {
         myIffPublisher.tick();
      }
   }

   public void destroy()
   {
      // Each active publisher is disposed and then ticked, and its fields are cleared so a second
      // call skips it. The entity publisher is disposed and ticked on every call.
      if( null != myBeamPublisher )
      {
         myBeamPublisher.dispose();
         myBeamPublisher.tick();
         myBeamPublisher = null;
         myBeam = null;
      }

      if( null != myEmitterPublisher )
      {
         myEmitterPublisher.dispose();
         myEmitterPublisher.tick();
         myEmitterPublisher = null;
         myEmitter = null;
      }

      if( null != myIffPublisher )
      {
         myIffPublisher.dispose();
         myIffPublisher.tick();
         myIffPublisher = null;
         myIff = null;
      }

      myEntityPub.dispose();
      myEntityPub.tick();
   }

   private Entity nearestEntity()
   {
      // Linear scan over the reflected entities. The first candidate found sets the minimum, later
      // ties keep the earlier entity, and an empty map or one holding only ourselves returns null.
      Entity retval = null;
      double minDistance = 0.0;
      // The raw cast lets the map's values be iterated as Entity objects.
      for( Entity other : (Collection<Entity>) (Collection) myRem.values() )
      {
         if( other.getGlobalObjectDesignator().equals( myESR.getGlobalObjectDesignator() ) )
         {
            continue;
         }
         double thisDistance = myESR.getWorldPosition().distance( other.getWorldPosition() );
         if( null == retval || thisDistance < minDistance )
         {
            retval = other;
            minDistance = thisDistance;
         }
      }

      return retval;
   }

   /**
    * The lethal range and flight time are static, so they are shared by every instance. If the
    * flight time changes while a munition is in flight, its scheduled time stays the same, but its
    * detonation velocity is divided by the new value.
    */
   public static double getLethalDetonationRange()
   {
      return theLethalDetonationRange;
   }

   public static double getMunitionFlightTime()
   {
      return theMunitionFlightTime;
   }

   public static void setLethalDetonationRange( double val )
   {
      theLethalDetonationRange = val;
   }

   public static void setMunitionFlightTime( double val )
   {
      theMunitionFlightTime = val;
   }

   /**
    * The destroyed flag and time are written and read only through synchronized methods on the
    * instance.
    */
   private synchronized void setDestroyed( boolean val )
   {
      myIsDestroyed = val;
   }

   public synchronized boolean isDestroyed()
   {
      return myIsDestroyed;
   }

   public synchronized double getTimeDestroyed()
   {
      return myTimeDestroyed;
   }
   
   private synchronized void setTimeDestroyed( double val )
   {
      myTimeDestroyed = val;
   }

   /**
    * Only the entity publisher is closed here; any emitter, beam or IFF publishers are not
    * touched.
    */
   public void close() throws Exception
   {
      myEntityPub.close();
   }

   private void onDetonateReceived( DetonateInteraction detonate )
   {
      System.out.println( "Received Detonation!" );
      // A nonzero result from checkDetonation triggers the damage reaction; otherwise nothing
      // changes.
      int maybe = checkDetonation( detonate );
      if( 0 != maybe )
      {
         reactToDamage();
      }

   }

   /**
    * Static and log-only; incoming fire does not change this vehicle's state.
    */
   private static void onFireReceived( FireInteraction fire )
   {
      System.out.println( "Fire Message received from entity " +
                          fire.getFiringId() + " targeting entity " +
                          fire.getTargetId() + "." );
   }

   /**
    * Used only to keep the heading within one full turn in simTick.
    */
   private static final double TWO_PI = 2.0 * Math.PI;

   private final ExerciseConnection myExConn;

   /**
    * The published entity state. simTick writes world values into it and myEntityPub sends them
    * out.
    */
   private final Entity myESR;
   private Emitter myEmitter;
   private EmitterMessagePublisher myEmitterPublisher;
   private Beam myBeam;
   private BeamMessagePublisher myBeamPublisher;
   private Iff myIff;
   private IffMessagePublisher myIffPublisher;
   private final ReflectedEntityMap myRem;
   private final ReflectedEmitterMap myRemm;
   private final ReflectedBeamMap myRebm;
   private final ReflectedIffMap myReim;

   /**
    * Heading, pitch and roll in radians, in the topographic frame; simTick advances only the
    * heading.
    */
   private final TaitBryan myEuler = new TaitBryan();
   private final Vector3f myRotRate = new Vector3f();
   /**
    * In rad/s, equal to speed divided by the turn radius, or zero for straight flight.
    */
   private double myTurnRate;

   /**
    * Position in meters in the local topographic frame, before the world transform.
    */
   private final Vector3d myPos = new Vector3d();
   private final Vector3f myVel = new Vector3f();
   private final Vector3f myAccel = new Vector3f();

   /**
    * Magnitude of the turning acceleration. simTick re-aims the acceleration vector along this
    * value every tick.
    */
   private double myScalarAccel;

   private double mySpeed;
   private double myTurnRadius;
   private double myBeamTime;

   private float myTurretAz;
   private float myTurretAzRate;

   private float myGunElev;
   private float myGunElevRate;

   /**
    * The pending fire, or null when no munition is in flight.
    */
   private FireInteraction myFire;
   /**
    * The sim time after which munitionTick sends the detonation; it is only read while myFire is
    * non-null.
    */
   private double myDetonateTime;

   // Default lethal detonation range: if it hits within this many meters, it's
   // a kill.
   private static double theLethalDetonationRange = 20.0;
   // Standing munition flight time; in s.
   private static double theMunitionFlightTime = 3.0;
   /**
    * -1 until reactToDamage stores the sim time of destruction.
    */
   private double myTimeDestroyed;
   private boolean myIsDestroyed;
   /**
    * Gates both the creation of the articulated parts in init and their per-tick updates in
    * simTick.
    */
   private final boolean myHaveArtParts;
   private final CoordinateTransform myCoordTrans;
   private final EntityPublisher myEntityPub;

   /**
    * Kept as fields so the constructor can register these exact listener instances with the
    * connection.
    */
   private final InteractionListener<FireInteraction> myFireListener =
      interaction -> onFireReceived( interaction );

   private final InteractionListener<DetonateInteraction> myDetonateListener =
      interaction -> onDetonateReceived( interaction );

}
