/*
 * Holds the full state of one simulated entity: identity, type and guise, kinematics, packed
 * appearance bits, part lists, signature indices and constituent-part data. The five kinematic
 * getters return the stored fields until an approximator is attached with setAprox. From then on
 * they return the approximator's estimate, and the kinematic setters update both the approximator
 * and the stored fields. Damage, lights, hatch and the other appearance flags have no fields of
 * their own and live as bit fields inside appearanceBits. setClock must come before an
 * approximator is used, because the routed setters and all routed getters except acceleration read
 * clock.getSimTime().
 */
package com.teltelio.vrlj.object;

import com.teltelio.vrlj.coord.Approximator;
import com.teltelio.vrlj.datatype.ArticulatedPart;
import com.teltelio.vrlj.datatype.ArticulatedPartType;
import com.teltelio.vrlj.datatype.AttachedPart;
import com.teltelio.vrlj.datatype.ConstituentPartNature;
import com.teltelio.vrlj.datatype.ConstituentPartPosition;
import com.teltelio.vrlj.datatype.ConstituentPartStationName;
import com.teltelio.vrlj.datatype.DamageState;
import com.teltelio.vrlj.datatype.DeadReckoningAlgorithm;
import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.datatype.EntityType;
import com.teltelio.vrlj.datatype.FirePower;
import com.teltelio.vrlj.datatype.Flaming;
import com.teltelio.vrlj.datatype.ForceType;
import com.teltelio.vrlj.datatype.HatchState;
import com.teltelio.vrlj.datatype.LightType;
import com.teltelio.vrlj.datatype.Mobility;
import com.teltelio.vrlj.datatype.PStruct;
import com.teltelio.vrlj.datatype.PaintScheme;
import com.teltelio.vrlj.datatype.Smoke;
import com.teltelio.vrlj.datatype.TrailingEffects;
import com.teltelio.vrlj.datatype.VNStruct;
import com.teltelio.vrlj.math.ConstTaitBryan;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.ConstVector3f;
import com.teltelio.vrlj.math.TaitBryan;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.math.Vector3f;
import com.teltelio.vrlj.vl.BitUtil;
import com.teltelio.vrlj.vl.Clock;
import com.teltelio.vrlj.vl.ExerciseConnection;

import java.util.ArrayList;
import java.util.List;

public class Entity extends BaseObjectImpl<ObjectIdentifier>
{
  /**
   * Key for listener registration and the value getClassName returns; the leading colon is part of
   * the key.
   */
  public static final String NAME = ":Entity";

  /**
   * Fixed at construction and used in equals, hashCode and toString; getGlobalObjectDesignator
   * returns it.
   */
  private final GlobalObjectDesignator globalDesignator;
  /**
   * The first constructor sets it only when the designator is itself an EntityIdentifier, and the
   * copy constructor never sets it, so it can be null until setEntityIdentifier is called.
   */
  private EntityIdentifier entityIdentifier;

  /**
   * Entity type
   */
  private EntityType type;

  /**
   * Disguise Entity Type
   */
  private EntityType guise;

  /**
   * Position of the object in the world.
   */
  private final Vector3d worldPosition;

  /**
   * Velocity vector of the object.
   */
  private final Vector3f worldVelocity;

  /**
   * Acceleration vector of the entity in world coordinates.
   */
  private final Vector3f worldAcceleration;

  /** Entity orientation in euler angles. */
  private final TaitBryan worldOrientation;

  /**
   * Rotational velocity of the entity represented in world coordinates.
   */
  private final Vector3f rotationalVelocity;

  /**
   * Dead reckoning type.
   */
  private DeadReckoningAlgorithm deadReckoningType;

  /**
   * Force ID of the entity.
   */
  private ForceType forceType;

  /** Marking text of the entity. */
  private String markingText;

  /**
   * Entity appearance data.
   */
  private long appearanceBits;

  /**
   * Entity capability data.
   */
  private long capabilityBits;

  /**
   * Has its own accessors but is not copied by the copy constructor and is left out of equals and
   * hashCode.
   */
  private int lifeformState;

  /** List of articulated parts owned by this entity. */
  private List<ArticulatedPart> articulatedParts = new ArrayList<ArticulatedPart>();

  /** List of attached parts owned by this entity. */
  private List<AttachedPart> attachedParts = new ArrayList<AttachedPart>();

  /**
   * These three shorts are copied and compared in equals but left out of hashCode. That stays
   * consistent because hashCode only reads fields that equals also compares.
   */
  private short infraredSignatureIndex;

  private short acousticSignatureIndex;

  private short liveEntityMeasuredSpeed;

  /** Unique ID for the entity hosting the Constituent part. */
  private String hostGlobalId;

  /** Nature of the part represented. */
  private ConstituentPartNature partNature;

  /** Relative position of the Part. */
  private ConstituentPartPosition partPosition;

  /**
   * Name of the station to determine its nature.
   */
  private ConstituentPartStationName partStationName;

  /**
   * Constituent Station Number.
   */
  private long stationNumber;

  /**
   * Relative position of the part represented by the PDU.
   */
  private final Vector3f relativePosition;

  /** Distance to the LiveEntity. */
  private float range;

  /** Direction to the LiveEntity. */
  private float bearing;

  /** List of propulsion systems. */
  private List<PStruct> propulsionSystems = new ArrayList<PStruct>();

  /** List of vectoring nozzle systems. */
  private List<VNStruct> vectoringNozzleSystems = new ArrayList<VNStruct>();

  /** The clock for time management. */
  private Clock clock;

  /** The approximator. */
  private Approximator approximator = null;

  /** Freezes / unfreezes the entity. */
  private boolean frozenBit;

  public static void addListener( ExerciseConnection connection, ObjectListener<ObjectIdentifier,Entity> listener )
  {
    // The listener goes through a raw ObjectListener cast, so its type parameters are not checked
    // at this call.
    connection.getReflectedCollection().addListener( NAME, (ObjectListener)listener );
  } // End of addListener() method

  public static void removeListener( ExerciseConnection connection, ObjectListener<ObjectIdentifier,Entity> listener )
  {
    // Uses the same NAME key as addListener.
    connection.getReflectedCollection().removeListener( NAME, (ObjectListener)listener );
  } // End of removeListener() method

  /**
   * Constructs the entity using the given GlobalObjectDesignator instance.
   *
   * @param globalDesignator the instance representing the object globally.
   */
  public Entity( GlobalObjectDesignator globalDesignator )
  {
    this.globalDesignator = globalDesignator;
    // Any other designator type leaves entityIdentifier null, which equals and hashCode treat as a
    // value of its own.
    if( globalDesignator instanceof EntityIdentifier )
    {
      entityIdentifier = (EntityIdentifier)globalDesignator;
    }
    type = new EntityType();
    guise = new EntityType();
    // Each vector and angle object is created once and later updated in place through assignFrom,
    // which is why these fields can be final.
    worldPosition = new Vector3d();
    worldVelocity = new Vector3f();
    worldAcceleration = new Vector3f();
    worldOrientation = new TaitBryan();
    rotationalVelocity = new Vector3f();
    // Defaults are RVW dead reckoning, not frozen, force OTHER, an empty marking and the OTHER
    // constituent-part values; the numeric fields keep Java's zero.
    deadReckoningType = DeadReckoningAlgorithm.RVW;
    frozenBit = false;
    forceType = ForceType.OTHER;
    markingText = "";
    relativePosition = new Vector3f();
    partNature = ConstituentPartNature.ConstituentPartNature_OTHER;
    partPosition = ConstituentPartPosition.ConstituentPartPosition_OTHER;
    partStationName = ConstituentPartStationName.ConstituentPartStationName_OTHER;
  }

  /**
   * Copies the state of the given entity under a new designator.
   *
   * @param globalDesignator unique identifier for the Entity.
   * @param entity the Entity whose state is copied.
   */
  public Entity( GlobalObjectDesignator globalDesignator, Entity entity )
  {
    // The source is read through its getters. If the source has an approximator, the copy
    // therefore takes the approximated kinematics at the source clock's current sim time rather
    // than its stored fields.
    this.globalDesignator = globalDesignator;
    // Type and guise are rebuilt from their string form, so this depends on EntityType's String
    // constructor reading back what its toString prints.
    type = new EntityType( entity.getType().toString() );
    guise = new EntityType( entity.getGuise().toString() );
    worldPosition = new Vector3d( entity.getWorldPosition() );
    worldVelocity = new Vector3f( entity.getWorldVelocity() );
    worldAcceleration = new Vector3f( entity.getWorldAcceleration() );
    worldOrientation = new TaitBryan( entity.getWorldOrientation() );
    rotationalVelocity = new Vector3f( entity.getRotationalVelocity() );
    deadReckoningType = entity.getDeadReckoningType();
    forceType = entity.getForceType();
    markingText = entity.getMarkingText();
    appearanceBits = entity.getAppearanceBits();
    capabilityBits = entity.getCapabilityBits();
    // Each list is copied into a new ArrayList holding the same elements. Adding or removing parts
    // on one entity leaves the other alone, but the part objects themselves are shared.
    final List<ArticulatedPart> artParts = entity.getArticulatedParts();
    articulatedParts = new ArrayList<ArticulatedPart>( artParts.size() );
    for( final ArticulatedPart articulatedPart : artParts )
    {
      articulatedParts.add( articulatedPart );
    }
    final List<AttachedPart> attPart = entity.getAttachedParts();
    attachedParts = new ArrayList<AttachedPart>( attPart.size() );
    for( final AttachedPart attachedPart : attPart )
    {
      attachedParts.add( attachedPart );
    }
    infraredSignatureIndex = entity.getInfraredSignatureIndex();
    acousticSignatureIndex = entity.getAcousticSignatureIndex();
    liveEntityMeasuredSpeed = entity.getLiveEntityMeasuredSpeed();
    hostGlobalId = entity.getHostGlobalId();
    partNature = entity.getPartNature();
    partPosition = entity.getPartPosition();
    partStationName = entity.getPartStationName();
    stationNumber = entity.getStationNumber();
    // The copy gets a vector of its own, as for the other vectors above.
    relativePosition = new Vector3f( entity.getRelativePosition() );
    range = entity.getRange();
    bearing = entity.getBearing();
    final List<PStruct> propSystems = entity.getPropulsionSystems();
    propulsionSystems = new ArrayList<PStruct>( propSystems.size() );
    for( final PStruct pStruct : propSystems )
    {
      propulsionSystems.add( pStruct );
    }
    final List<VNStruct> nozzleSystems = entity.getVectoringNozzleSystems();
    vectoringNozzleSystems = new ArrayList<VNStruct>( nozzleSystems.size() );
    for( final VNStruct vNStruct : nozzleSystems )
    {
      vectoringNozzleSystems.add( vNStruct );
    }
    // entityIdentifier, lifeformState, clock and approximator are not copied. The copy starts with
    // no approximator and serves its stored fields until setClock and setAprox are called.
    frozenBit = entity.getFrozenBit();
  }

  @Override
  public boolean equals( Object obj )
  {
    // Compares the stored fields directly rather than through the getters. With an approximator
    // attached, the kinematics compared are the last values set, not the approximated ones. clock,
    // lifeformState and the propulsion and nozzle lists take no part.
    if( this == obj )
      return true;
    if( obj == null )
      return false;
    // Uses instanceof rather than a class match, so from this side a subclass instance compares
    // equal when all listed fields match.
    if( !( obj instanceof Entity ) )
      return false;
    Entity other = (Entity)obj;
    if( appearanceBits != other.appearanceBits )
      return false;
    if( approximator == null )
    {
      if( other.approximator != null )
        return false;
    }
    else if( !approximator.equals( other.approximator ) )
      return false;
    if( articulatedParts == null )
    {
      if( other.articulatedParts != null )
        return false;
    }
    else if( !articulatedParts.equals( other.articulatedParts ) )
      return false;
    if( attachedParts == null )
    {
      if( other.attachedParts != null )
        return false;
    }
    else if( !attachedParts.equals( other.attachedParts ) )
      return false;
    if( capabilityBits != other.capabilityBits )
      return false;
    if( deadReckoningType != other.deadReckoningType )
      return false;
    if( forceType != other.forceType )
      return false;
    if( guise == null )
    {
      if( other.guise != null )
        return false;
    }
    else if( !guise.equals( other.guise ) )
      return false;
    if( entityIdentifier == null )
    {
      if( other.entityIdentifier != null )
        return false;
    }
    else if( !entityIdentifier.equals( other.entityIdentifier ) )
      return false;
    if( markingText == null )
    {
      if( other.markingText != null )
        return false;
    }
    else if( !markingText.equals( other.markingText ) )
      return false;
    if( globalDesignator == null )
    {
      if( other.globalDesignator != null )
        return false;
    }
    else if( !globalDesignator.equals( other.globalDesignator ) )
      return false;
    if( rotationalVelocity == null )
    {
      if( other.rotationalVelocity != null )
        return false;
    }
    else if( !rotationalVelocity.equals( other.rotationalVelocity ) )
      return false;
    if( type == null )
    {
      if( other.type != null )
        return false;
    }
    else if( !type.equals( other.type ) )
      return false;
    if( worldAcceleration == null )
    {
      if( other.worldAcceleration != null )
        return false;
    }
    else if( !worldAcceleration.equals( other.worldAcceleration ) )
      return false;
    if( worldOrientation == null )
    {
      if( other.worldOrientation != null )
        return false;
    }
    else if( !worldOrientation.equals( other.worldOrientation ) )
      return false;
    if( worldPosition == null )
    {
      if( other.worldPosition != null )
        return false;
    }
    else if( !worldPosition.equals( other.worldPosition ) )
      return false;
    if( worldVelocity == null )
    {
      if( other.worldVelocity != null )
        return false;
    }
    else if( !worldVelocity.equals( other.worldVelocity ) )
      return false;
    if( infraredSignatureIndex != other.infraredSignatureIndex )
      return false;
    if( acousticSignatureIndex != other.acousticSignatureIndex )
      return false;
    if( liveEntityMeasuredSpeed != other.liveEntityMeasuredSpeed )
      return false;
    if( hostGlobalId == null )
    {
      if( other.hostGlobalId != null )
        return false;
    }
    else if( !hostGlobalId.equals( other.hostGlobalId ) )
      return false;
    // The constituent-part enums are compared by getValue(), so two constants that carry the same
    // value count as equal. The extra null test on other keeps a null field there from being
    // dereferenced.
    if( partNature == null )
    {
      if( other.partNature != null )
        return false;
    }
    else if( other.partNature == null || partNature.getValue() != other.partNature.getValue() )
      return false;
    if( partPosition == null )
    {
      if( other.partPosition != null )
        return false;
    }
    else if( other.partPosition == null || partPosition.getValue() != other.partPosition.getValue() )
      return false;
    if( partStationName == null )
    {
      if( other.partStationName != null )
        return false;
    }
    else if( other.partStationName == null || partStationName.getValue() != other.partStationName.getValue() )
      return false;
    if( stationNumber != other.stationNumber )
      return false;
    if( relativePosition == null )
    {
      if( other.relativePosition != null )
        return false;
    }
    else if( !relativePosition.equals( other.relativePosition ) )
      return false;
    // Plain float comparison: NaN never equals itself here, while 0.0f equals -0.0f.
    if( range != other.range )
      return false;
    if( bearing != other.bearing )
      return false;
    if( frozenBit != other.frozenBit )
      return false;
    return true;
  }

  public long getAppearanceBits()
  {
    return appearanceBits;
  }

  /**
   * Non-null means the kinematic getters and setters are routed through it.
   */
  public Approximator getAprox()
  {
    return approximator;
  }

  public ArticulatedPart getArticulatedPart( ArticulatedPartType articulatedPartId )
  {
    // Linear search that returns the first part whose id is the same reference as the argument
    // (==), or null when none matches; with duplicate ids only the earliest entry is found.
    for( final ArticulatedPart articulatedPart : articulatedParts )
    {
      if( articulatedPart.getId() == articulatedPartId )
      {
        return articulatedPart;
      }
    }
    return null;
  }

  public List<ArticulatedPart> getArticulatedParts()
  {
    // Returns the live list, not a copy, so a caller's edits change this entity and its equals and
    // hashCode.
    return articulatedParts;
  }

  public List<AttachedPart> getAttachedParts()
  {
    return attachedParts;
  }

  public long getCapabilityBits()
  {
    return capabilityBits;
  }

  @Override
  public String getClassName()
  {
    return NAME;
  }

  public Clock getClock()
  {
    return clock;
  }

  public DamageState getDamageState()
  {
    // Reads the two-bit field at offset 3 of appearanceBits and maps the int through
    // DamageState.valueOf(int).
    return DamageState.valueOf( (int)getAppearanceField( 3, 2 ) );
  }

  public DeadReckoningAlgorithm getDeadReckoningType()
  {
    return deadReckoningType;
  }

  public FirePower getFirePower()
  {
    return FirePower.valueOf( (int)getAppearanceField( 2, 1 ) );
  }

  public Flaming getFlaming()
  {
    return Flaming.valueOf( (int)getAppearanceField( 15, 1 ) );
  }

  public ForceType getForceType()
  {
    return forceType;
  }

  public EntityType getGuise()
  {
    return guise;
  }

  public HatchState getHatchState()
  {
    return HatchState.valueOf( (int)getAppearanceField( 9, 3 ) );
  }

  public EntityIdentifier getEntityIdentifier()
  {
    return entityIdentifier;
  }

  @Override
  public GlobalObjectDesignator getGlobalObjectDesignator()
  {
    return globalDesignator;
  }

  public LightType getLights()
  {
    return LightType.valueOf( (int)getAppearanceField( 12, 3 ) );
  }

  public String getMarkingText()
  {
    return markingText;
  }

  public Mobility getMobility()
  {
    return Mobility.valueOf( (int)getAppearanceField( 1, 1 ) );
  }

  public PaintScheme getPaintScheme()
  {
    return PaintScheme.valueOf( (int)getAppearanceField( 0, 1 ) );
  }

  public ConstVector3f getRotationalVelocity()
  {
    // Without an approximator the stored vector itself is returned, so a caller that keeps it sees
    // later setter updates. With one, the value comes from the approximator at clock.getSimTime(),
    // and a null clock then throws NullPointerException.
    if( approximator == null )
    {
      return rotationalVelocity;
    }
    return approximator.getRotationalVelocity( clock.getSimTime() );
  }

  public Smoke getSmoke()
  {
    return Smoke.valueOf( (int)getAppearanceField( 5, 2 ) );
  }

  public TrailingEffects getTrailingEffects()
  {
    return TrailingEffects.valueOf( (int)getAppearanceField( 7, 2 ) );
  }

  public EntityType getType()
  {
    return type;
  }

  public ConstVector3f getWorldAcceleration()
  {
    if( approximator == null )
    {
      return worldAcceleration;
    }
    // Unlike the other four kinematic getters, acceleration is asked of the approximator without a
    // time argument.
    return approximator.getAcceleration();
  }

  public ConstTaitBryan getWorldOrientation()
  {
    if( approximator == null )
    {
      return worldOrientation;
    }
    return approximator.getApproxEuler( clock.getSimTime() );
  }

  public ConstVector3d getWorldPosition()
  {
    if( approximator == null )
    {
      return worldPosition;
    }
    return approximator.getApproxPosition( clock.getSimTime() );
  }

  public ConstVector3f getWorldVelocity()
  {
    if( approximator == null )
    {
      return worldVelocity;
    }
    return approximator.getApproxVelocity( clock.getSimTime() );
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Folds the long into an int the way Long.hashCode does; for 0x100000001L the two halves, 1
    // and 1, XOR to 0.
    result = prime * result + (int)( appearanceBits ^ ( appearanceBits >>> 32 ) );
    // The approximator and the mutable vectors feed the hash, so it changes whenever they are
    // updated. An Entity used as a hash key must not be changed while it is stored.
    result = prime * result + ( ( approximator == null ) ? 0 : approximator.hashCode() );
    result = prime * result + ( ( articulatedParts == null ) ? 0 : articulatedParts.hashCode() );
    result = prime * result + ( ( attachedParts == null ) ? 0 : attachedParts.hashCode() );
    result = prime * result + (int)( capabilityBits ^ ( capabilityBits >>> 32 ) );
    result = prime * result + ( ( deadReckoningType == null ) ? 0 : deadReckoningType.hashCode() );
    result = prime * result + ( ( forceType == null ) ? 0 : forceType.hashCode() );
    result = prime * result + ( ( guise == null ) ? 0 : guise.hashCode() );
    result = prime * result + ( ( entityIdentifier == null ) ? 0 : entityIdentifier.hashCode() );
    result = prime * result + ( ( markingText == null ) ? 0 : markingText.hashCode() );
    result = prime * result + ( ( globalDesignator == null ) ? 0 : globalDesignator.hashCode() );
    result = prime * result + ( ( rotationalVelocity == null ) ? 0 : rotationalVelocity.hashCode() );
    result = prime * result + ( ( type == null ) ? 0 : type.hashCode() );
    result = prime * result + ( ( worldAcceleration == null ) ? 0 : worldAcceleration.hashCode() );
    result = prime * result + ( ( worldOrientation == null ) ? 0 : worldOrientation.hashCode() );
    result = prime * result + ( ( worldPosition == null ) ? 0 : worldPosition.hashCode() );
    result = prime * result + ( ( worldVelocity == null ) ? 0 : worldVelocity.hashCode() );
    result = prime * result + ( frozenBit ? 1 : 0 );
    return result;
  }

  public void setAppearanceBits( long ab )
  {
    appearanceBits = ab;
  }

  public void setArticulatedParts( List<ArticulatedPart> articulatedParts )
  {
    // Stores the caller's list itself; later changes to that list show through this entity.
    this.articulatedParts = articulatedParts;
  }

  public void setAttachedParts( List<AttachedPart> attachedParts )
  {
    this.attachedParts = attachedParts;
  }

  public void setCapabilityBits( long cb )
  {
    capabilityBits = cb;
  }

  @Override
  public void setClock( Clock clock )
  {
    // Set this before attaching an approximator, because the routed calls read clock.getSimTime().
    this.clock = clock;
  }

  public void setDamageState( DamageState ds )
  {
    // Stores ds.ordinal() in the field read by getDamageState. The pair round-trips only if
    // DamageState.valueOf(int) maps an ordinal back to its constant, and the same holds for the
    // other eight enum setters.
    setAppearanceField( 3, 2, ds.ordinal() );
  }

  public void setDeadReckoningType( DeadReckoningAlgorithm deadReckoningType )
  {
    // The value is stored and pushed to any attached approximator. A later setAprox copies
    // kinematics and the frozen bit but not this algorithm.
    this.deadReckoningType = deadReckoningType;
    if( approximator != null )
    {
      approximator.setAlgorithm( deadReckoningType );
    }
  }

  public void setFirePower( FirePower fp )
  {
    setAppearanceField( 2, 1, fp.ordinal() );
  }

  public void setFlaming( Flaming fb )
  {
    setAppearanceField( 15, 1, fb.ordinal() );
  }

  public void setForceType( ForceType forceType )
  {
    this.forceType = forceType;
  }

  public void setGuise( EntityType newGuise )
  {
    guise = newGuise;
  }

  public void setHatchState( HatchState hs )
  {
    setAppearanceField( 9, 3, hs.ordinal() );
  }

  public void setEntityIdentifier( EntityIdentifier id )
  {
    entityIdentifier = id;
  }

  public void setLights( LightType lt )
  {
    setAppearanceField( 12, 3, lt.ordinal() );
  }

  public void setMarkingText( String markingText )
  {
    this.markingText = markingText;
  }

  public void setMobility( Mobility mb )
  {
    setAppearanceField( 1, 1, mb.ordinal() );
  }

  public void setPaintScheme( PaintScheme ps )
  {
    setAppearanceField( 0, 1, ps.ordinal() );
  }

  public void setRotationalVelocity( ConstVector3f rotationalVelocity )
  {
    if( approximator != null )
    {
      // The approximator is updated first at the current sim time, and then the stored vector is
      // overwritten in place. setAprox hands the stored copy to a replacement approximator, so
      // both steps are needed.
      approximator.setRotationalVelocity( rotationalVelocity, clock.getSimTime() );
    }
    this.rotationalVelocity.assignFrom( rotationalVelocity );
  }

  public void setSmoke( Smoke sb )
  {
    setAppearanceField( 5, 2, sb.ordinal() );
  }

  public void setTrailingEffects( TrailingEffects te )
  {
    setAppearanceField( 7, 2, te.ordinal() );
  }

  public void setType( EntityType newType )
  {
    type = newType;
  }

  public void setWorldAcceleration( ConstVector3f acceleration )
  {
    if( approximator != null )
    {
      // Same two-step update; the stored acceleration is what setAprox gives a new approximator.
      approximator.setAcceleration( acceleration, clock.getSimTime() );
    }
    worldAcceleration.assignFrom( acceleration );
  }

  public void setWorldOrientation( ConstTaitBryan result_orientation )
  {
    if( approximator != null )
    {
      approximator.setOrientation( result_orientation, clock.getSimTime() );
    }
    worldOrientation.assignFrom( result_orientation );
  }

  public void setWorldPosition( ConstVector3d newPosition )
  {
    // The stored position is refreshed even while an approximator is active. getWorldPosition
    // ignores it until setAprox(null) detaches the approximator, and after that it returns this
    // last set value.
    if( approximator != null )
    {
      approximator.setPosition( newPosition, clock.getSimTime() );
    }
    worldPosition.assignFrom( newPosition );
  }

  public void setWorldVelocity( ConstVector3f velocity )
  {
    if( approximator != null )
    {
      approximator.setVelocity( velocity, clock.getSimTime() );
    }
    worldVelocity.assignFrom( velocity );
  }

  @Override
  public String toString()
  {
    // Prints the stored fields, not approximated values, and leaves out lifeformState and clock.
    return "Entity [myName=" + globalDesignator + ", myId=" + entityIdentifier
        + ", myType=" + type + ", myGuise=" + guise + ", myWorldPosition="
        + worldPosition + ", myWorldVelocity=" + worldVelocity
        + ", myWorldAcceleration=" + worldAcceleration
        + ", myWorldOrientation=" + worldOrientation
        + ", myRotationalVelocity=" + rotationalVelocity
        + ", myDeadReckoningType=" + deadReckoningType + ", myForceType="
        + forceType + ", myMarkingText=" + markingText
        + ", myAppearanceBits=" + appearanceBits + ", myCapabilityBits="
        + capabilityBits + ", myArticulatedParts=" + articulatedParts
        + ", myAttachedParts=" + attachedParts + ", myAprox=" + approximator
        + ", myFrozenBit=" + frozenBit + ", myInfraredSignatureIndex="
        + infraredSignatureIndex + ", myAcoutsicSignatureIndex="
        + acousticSignatureIndex + ", myLiveEntityMeasuredSpeed="
        + liveEntityMeasuredSpeed + ", myHostGlobalId=" + hostGlobalId
        + ", myPartNature=" + partNature + ", myPartPosition=" + partPosition
        + ", myPartStationName=" + partStationName + ", myStationNumber="
        + stationNumber + ", myRelativePosition=" + relativePosition
        + ", myRange=" + range + ", myBearing=" + bearing
        + ", myPropulsionSystems=" + propulsionSystems
        + ", myVectoringNozzleSystems=" + vectoringNozzleSystems + "]";
  }

  /**
   * Assigns a new Approximator for this entity.
   *
   * @param newAproximator the given approximation for the simulation.
   * @return the old approximator that is about to be replaced.
   *         Can be null, so someone needs to be absolutely sure to check.
   */
  public Approximator setAprox( Approximator newAproximator )
  {
    // Swaps in the new approximator and returns the previous one, which is null on the first call.
    final Approximator oldAprox = approximator;
    approximator = newAproximator;

    // Carry the old approximator's state over to the new one.
    if( ( approximator != null ) && ( oldAprox != null ) )
    {
      // Position, velocity and orientation come from the old approximator at its own last validity
      // times. Acceleration and rotational velocity come from this entity's stored fields, stamped
      // with the old location and orientation validity times.
      approximator.setPosition( oldAprox.getPositionAtTimeOfValidity(), oldAprox.getTimeOfLastLocationValidity() );
      approximator.setVelocity( oldAprox.getVelocityAtTimeOfValidity(), oldAprox.getTimeOfLastLocationValidity() );
      approximator.setAcceleration( worldAcceleration, oldAprox.getTimeOfLastLocationValidity() );
      approximator.setOrientation( oldAprox.getOrientationAtTimeOfValidity(), oldAprox.getTimeOfLastOrientationValidity() );
      approximator.setRotationalVelocity( rotationalVelocity,
        oldAprox.getTimeOfLastOrientationValidity() );
    }
    // Copy over the frozen bit state.
    if( approximator != null )
    {
      // The frozen state is pushed whenever a non-null approximator is attached, including the
      // first. Passing null detaches it, and the getters fall back to the stored fields.
      approximator.setFrozenBit( getFrozenBit() );
    }
    return oldAprox;
  }

  private long getAppearanceField( final int bitOffset, final int length )
  {
    // Every appearance accessor goes through this pair. The offset and width pairs used are (0,1),
    // (1,1), (2,1), (3,2), (5,2), (7,2), (9,3), (12,3) and (15,1). Each starts where the previous
    // one ends, for example 3+2=5 and 9+3=12, so together they cover bits 0 through 15 with no
    // overlap.
    return BitUtil.getBitField( getAppearanceBits(), bitOffset, length );
  }

  private void setAppearanceField( final int bitOffset, final int length, final long newValue )
  {
    // Reads the whole word, has BitUtil.setBitField put newValue in the field, and stores the
    // result back, so each setter builds on the value the previous one left.
    setAppearanceBits( BitUtil.setBitField( getAppearanceBits(), bitOffset, length, newValue ) );
  }

  public int getLifeformState()
  {
    return lifeformState;
  }

  public void setLifeformState( int state )
  {
    lifeformState = state;
  }

  /** Returns true if the entity is frozen. */
  public boolean getFrozenBit()
  {
    return frozenBit;
  }

  /**
   * Freezes / unfreezes an approximator.
   *
   * @param frozenBit If true, freezes the approximator.
   */
  public void setFrozenBit( boolean frozenBit )
  {
    // Kept on the entity as well so that a later setAprox can pass it to a replacement
    // approximator.
    this.frozenBit = frozenBit;
    if( approximator != null )
    {
      approximator.setFrozenBit( frozenBit );
    }
  }

  public short getInfraredSignatureIndex()
  {
    return infraredSignatureIndex;
  }

  public void setInfraredSignatureIndex( short infraredSignatureIndex )
  {
    this.infraredSignatureIndex = infraredSignatureIndex;
  }

  public short getAcousticSignatureIndex()
  {
    return acousticSignatureIndex;
  }

  public void setAcousticSignatureIndex( short acousticSignatureIndex )
  {
    this.acousticSignatureIndex = acousticSignatureIndex;
  }

  public short getLiveEntityMeasuredSpeed()
  {
    return liveEntityMeasuredSpeed;
  }

  public void setLiveEntityMeasuredSpeed( short liveEntityMeasuredSpeed )
  {
    this.liveEntityMeasuredSpeed = liveEntityMeasuredSpeed;
  }

  public String getHostGlobalId()
  {
    return hostGlobalId;
  }

  public void setHostGlobalId( String hostGlobalId )
  {
    this.hostGlobalId = hostGlobalId;
  }

  public ConstituentPartNature getPartNature()
  {
    return partNature;
  }

  public void setPartNature( ConstituentPartNature partNature )
  {
    this.partNature = partNature;
  }

  public ConstituentPartPosition getPartPosition()
  {
    return partPosition;
  }

  public void setPartPosition( ConstituentPartPosition partPosition )
  {
    this.partPosition = partPosition;
  }

  public ConstituentPartStationName getPartStationName()
  {
    return partStationName;
  }

  public void setPartStationName( ConstituentPartStationName partStationName )
  {
    this.partStationName = partStationName;
  }

  public long getStationNumber()
  {
    return stationNumber;
  }

  public void setStationNumber( long stationNumber )
  {
    this.stationNumber = stationNumber;
  }

  public Vector3f getRelativePosition()
  {
    return relativePosition;
  }

  public void setRelativePosition( Vector3f relativePosition )
  {
    // Copies into the entity's own vector, unlike the list setters, so the caller's vector stays
    // independent.
    this.relativePosition.assignFrom( relativePosition );
  }

  public float getRange()
  {
    return range;
  }

  public void setRange( float range )
  {
    this.range = range;
  }

  public float getBearing()
  {
    return bearing;
  }

  public void setBearing( float bearing )
  {
    this.bearing = bearing;
  }

  public PStruct getPropulsionSystem( int index )
  {
    // An index at or past the end gives null. A negative index reaches List.get, which throws
    // IndexOutOfBoundsException.
    if( index < propulsionSystems.size() )
    {
      return propulsionSystems.get( index );
    }
    return null;
  }

  public List<PStruct> getPropulsionSystems()
  {
    return propulsionSystems;
  }

  public void setPropulsionSystems( List<PStruct> propulsionSystems )
  {
    // Stores the caller's list. These lists are outside equals and hashCode, so changing them
    // never changes equality.
    this.propulsionSystems = propulsionSystems;
  }

  public VNStruct getVectoringNozzleSystem( int index )
  {
    // Same bounds rule as getPropulsionSystem: null past the end, an exception for a negative
    // index.
    if( index < vectoringNozzleSystems.size() )
    {
      return vectoringNozzleSystems.get( index );
    }
    return null;
  }

  public List<VNStruct> getVectoringNozzleSystems()
  {
    return vectoringNozzleSystems;
  }

  public void setVectoringNozzleSystems( List<VNStruct> vectoringNozzleSystems )
  {
    this.vectoringNozzleSystems = vectoringNozzleSystems;
  }
}
