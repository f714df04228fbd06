package com.teltelio.vrlj.interaction;

import com.teltelio.vrlj.datatype.ArticulatedPart;
import com.teltelio.vrlj.datatype.EntityType;
import com.teltelio.vrlj.datatype.FuzeType;
import com.teltelio.vrlj.datatype.ResultType;
import com.teltelio.vrlj.datatype.WarheadType;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.ConstVector3f;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.vl.ExerciseConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the Detonate interaction.
 * <p>
 * 
 * The Detonate interaction is used to represent the detonation against an entity object or on the terrain associated with
 * attack weapon impacts causing significant entity state change, e.g., a missile or bomb hit and what weapon fired the
 * weapon, and what target was aimed at. The interaction consists of the following parameters:
 * <ol>
 * <li>
 * Firing GlobalObjectDesignator = shooter object GlobalObjectDesignator
 * </li>
 * <li>
 * Target GlobalObjectDesignator = target object GlobalObjectDesignator
 * </li>
 * <li>
 * Munition GlobalObjectDesignator
 * </li>
 * <li>
 * World Location of Impact
 * </li>
 * <li>
 * Velocity
 * </li>
 * <li>
 * Range
 * </li>
 * <li>
 * Event Id
 * </li>
 * <li>
 * munitionType
 * </li>
 * <li>
 * fuzeType
 * </li>
 * <li>
 * warheadType
 * </li>
 * <li>
 * quantity (number of warheads)
 * </li>
 * <li>
 * rate (warhead release rate)
 * </li>
 * <li>
 * location (relative location of munition)
 * </li>
 * <li>
 * result (impact result)
 * </li>
 * <li>
 * List of Articulated Parts
 * </li>
 * </ol>
 */
public class DetonateInteraction extends BaseInteraction
{
    /** GlobalObjectDesignator of entity that fired munition */
    private GlobalObjectDesignator firingId = new GlobalObjectDesignator("");
    /** GlobalObjectDesignator of entity that is target of firing */
    private GlobalObjectDesignator targetId = new GlobalObjectDesignator("");
    /** GlobalObjectDesignator of munition being detonated */
    private GlobalObjectDesignator munitionId = new GlobalObjectDesignator("");
    /** Location on the terrain where detonation occurs */
    private com.teltelio.vrlj.math.ConstVector3d worldPosition;
    /** Velocity of munition as it detonates */
    private com.teltelio.vrlj.math.ConstVector3f velocity;
    /** How far projectile traveled before detonation */
    private double range;
    /** Event id of the detonation */
    private int eventId;

    /** The domain, specific, category, etc. of detonating object. */
    private EntityType munitionType = new EntityType( -1, -1, -1, -1, -1, -1, -1 );
    /** Type of fuze */
    private FuzeType fuzeType = FuzeType.OTHER;
    /** Type of warhead */
    private WarheadType warheadType = WarheadType.OTHER;
    /** Weapons may shot out multiple bullets */
    private int quantity;
    /** Rate of fire */
    private int rate;
    /** Location of the detonation relative to the entity */
    private ConstVector3f entityLocation;
    /** Described the result (ala ground, object impact). */
    private ResultType result = ResultType.OTHER;

    /** List of part ids and values that store the effect on the entity. */
    private List< ArticulatedPart > articulatedParts = new ArrayList< ArticulatedPart >();

    /** Name of this interaction. */
    public static final String NAME = ":Detonate";

    /** {@inheritDoc} */
    @Override
    public boolean equals( Object obj )
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // This checks the exact class rather than using instanceof, so a subclass instance never
        // equals a DetonateInteraction.
        DetonateInteraction other = (DetonateInteraction) obj;
        // The entityLocation, velocity and worldPosition fields stay null until set. A null on
        // both sides counts as equal, which matches the zero hash used for null.
        if (entityLocation == null)
        {
            if (other.entityLocation != null)
                return false;
        }
        else if (!entityLocation.equals( other.entityLocation ))
            return false;
        if (eventId != other.eventId)
            return false;
        if (firingId == null)
        {
            if (other.firingId != null)
                return false;
        }
        else if (!firingId.equals( other.firingId ))
            return false;
        if (munitionId == null)
        {
            if (other.munitionId != null)
                return false;
        }
        else if (!munitionId.equals( other.munitionId ))
            return false;
        // The fuze type, warhead type and result are compared by reference. Equality therefore
        // relies on each value being one shared instance, like the OTHER defaults.
        if (fuzeType != other.fuzeType)
            return false;
        // The munitionType field starts as an EntityType of seven -1 values rather than null. Its
        // comparison is left to EntityType.equals.
        if (munitionType == null)
        {
            if (other.munitionType != null)
                return false;
        }
        else if (!munitionType.equals( other.munitionType ))
            return false;
        if (quantity != other.quantity)
            return false;
        // Comparing the raw bits makes NaN equal to NaN and keeps 0.0 and -0.0 unequal. This
        // agrees with the bit-based hash of range in hashCode.
        if (Double.doubleToLongBits( range ) != Double.doubleToLongBits( other.range ))
            return false;
        if (rate != other.rate)
            return false;
        if (result != other.result)
            return false;
        if (targetId == null)
        {
            if (other.targetId != null)
                return false;
        }
        else if (!targetId.equals( other.targetId ))
            return false;
        if (velocity == null)
        {
            if (other.velocity != null)
                return false;
        }
        else if (!velocity.equals( other.velocity ))
            return false;
        if (warheadType != other.warheadType)
            return false;
        if (worldPosition == null)
        {
            if (other.worldPosition != null)
                return false;
        }
        else if (!worldPosition.equals( other.worldPosition ))
            return false;
        return true;
    }

    /**
     * Accumulated list of all articulated parts immediately following this detonation.
     * 
     * @return Articulated parts
     */
    public List< ArticulatedPart > getArticulatedParts()
    {
        // The stored list itself is returned, not a copy, so callers that add parts change this
        // interaction directly.
        return this.articulatedParts;
    }

    /**
     * Relative location of munition (useful for side hits).
     * 
     * @return the entityLocation
     */
    public ConstVector3f getEntityLocation()
    {
        return entityLocation;
    }

    /**
     * Event id of the detonation.
     * 
     * @return Event id
     */
    public int getEventId()
    {
        return eventId;
    }

    /**
     * GlobalObjectDesignator of entity that fired munition.
     * 
     * @return GlobalObjectDesignator of entity that fired munition
     */
    public GlobalObjectDesignator getFiringId()
    {
        return firingId;
    }

    /**
     * Type of fuze.
     * 
     * @return Fuze type
     */
    public FuzeType getFuzeType()
    {
        return fuzeType;
    }

    /**
     * GlobalObjectDesignator of munition being detonated.
     * 
     * @return Munition id
     */
    public GlobalObjectDesignator getMunitionId()
    {
        return munitionId;
    }

    /**
     * The domain, specific, category, etc. of detonating object.
     * 
     * @return Munition type
     */
    public EntityType getMunitionType()
    {
        return munitionType;
    }

    /**
     * Many weapons shot multiple bullets.
     * 
     * @return Quantity
     */
    public int getQuantity()
    {
        return quantity;
    }

    /**
     * How far projectile traveled before detonation.
     * 
     * @return Range
     */
    public double getRange()
    {
        return range;
    }

    /**
     * Rate of fire.
     * 
     * @return Rate of fire
     */
    public int getRate()
    {
        return rate;
    }

    /**
     * What object was hit.
     * 
     * @return Result type
     */
    public ResultType getResult()
    {
        return result;
    }

    /**
     * GlobalObjectDesignator of entity that is target of firing.
     * 
     * @return Target id
     */
    public GlobalObjectDesignator getTargetId()
    {
        return targetId;
    }

    /**
     * Velocity of munition as it detonates.
     * 
     * @return Velocity
     */
    public ConstVector3f getVelocity()
    {
        return velocity;
    }

    /**
     * Type of warhead.
     * 
     * @return Warhead type
     */
    public WarheadType getWarheadType()
    {
        return warheadType;
    }

    /**
     * Location on the terrain where detonation occurs.
     * 
     * @return World position
     */
    public ConstVector3d getWorldPosition()
    {
        // This returns null until setWorldPosition is called. The same holds for getVelocity and
        // getEntityLocation.
        return worldPosition;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        // Each field compared in equals also feeds this hash. Both methods must be changed
        // together.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((entityLocation == null) ? 0 : entityLocation.hashCode());
        result = prime * result + eventId;
        result = prime * result + ((firingId == null) ? 0 : firingId.hashCode());
        result = prime * result + ((munitionId == null) ? 0 : munitionId.hashCode());
        result = prime * result + ((fuzeType == null) ? 0 : fuzeType.hashCode());
        result = prime * result + ((munitionType == null) ? 0 : munitionType.hashCode());
        result = prime * result + quantity;
        long temp;
        // Hashing uses the same bits as equals, so equal ranges always hash alike. For example,
        // 0.0 has bits 0 and hashes to 0, while -0.0 has bits 0x8000000000000000 and folds to
        // 0x80000000.
        temp = Double.doubleToLongBits( range );
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + rate;
        // The this. prefix is required because the local variable result hides the field of the
        // same name.
        result = prime * result + ((this.result == null) ? 0 : this.result.hashCode());
        result = prime * result + ((targetId == null) ? 0 : targetId.hashCode());
        result = prime * result + ((velocity == null) ? 0 : velocity.hashCode());
        result = prime * result + ((warheadType == null) ? 0 : warheadType.hashCode());
        result = prime * result + ((worldPosition == null) ? 0 : worldPosition.hashCode());
        return result;
    }

    /**
     * Accumulated articulated parts.
     * 
     * @param articulatedParts List of articulated parts
     */
    public void setArticulatedParts( List< ArticulatedPart > articulatedParts )
    {
        // The list is kept as given, without copying. Null is accepted.
        this.articulatedParts = articulatedParts;
    }

    /**
     * Relative location of munition (useful for side hits).
     * 
     * @param entityLocation the entityLocation to set
     */
    public void setEntityLocation( ConstVector3f entityLocation )
    {
        this.entityLocation = entityLocation;
    }

    /**
     * Event id of the detonation.
     * 
     * @param eventId the eventId to set
     */
    public void setEventId( int eventId )
    {
        this.eventId = eventId;
    }

    /**
     * GlobalObjectDesignator of entity that fired munition.
     * 
     * @param firingId the firingId to set
     */
    public void setFiringId( GlobalObjectDesignator firingId )
    {
        this.firingId = firingId;
    }

    /**
     * Type of fuze.
     * 
     * @param fuzeType the fuzeType to set
     */
    public void setFuzeType( FuzeType fuzeType )
    {
        this.fuzeType = fuzeType;
    }

    /**
     * GlobalObjectDesignator of munition being detonated.
     * 
     * @param munitionId the munitionId to set
     */
    public void setMunitionId( GlobalObjectDesignator munitionId )
    {
        this.munitionId = munitionId;
    }

    /**
     * The domain, specific, category, etc. of detonating object.
     * 
     * @param munitionType the munitionType to set
     */
    public void setMunitionType( EntityType munitionType )
    {
        this.munitionType = munitionType;
    }

    /**
     * Many weapons shot multiple bullets.
     * 
     * @param quantity the quantity to set
     */
    public void setQuantity( int quantity )
    {
        // The value is stored as given, with no range check.
        this.quantity = quantity;
    }

    /**
     * How far projectile traveled before detonation.
     * 
     * @param range the range to set
     */
    public void setRange( double range )
    {
        this.range = range;
    }

    /**
     * Rate of fire.
     * 
     * @param rate the rate to set
     */
    public void setRate( int rate )
    {
        this.rate = rate;
    }

    /**
     * What object was hit.
     * 
     * @param result the result to set
     */
    public void setResult( ResultType result )
    {
        this.result = result;
    }

    /**
     * GlobalObjectDesignator of entity that is target of firing.
     * 
     * @param targetId the targetId to set
     */
    public void setTargetId( GlobalObjectDesignator targetId )
    {
        this.targetId = targetId;
    }

    /**
     * Velocity of munition as it detonates.
     * 
     * @param velocity the velocity to set
     */
    public void setVelocity( ConstVector3f velocity )
    {
        this.velocity = velocity;
    }

    /**
     * Type of warhead.
     * 
     * @param warheadType the warheadType to set
     */
    public void setWarheadType( WarheadType warheadType )
    {
        this.warheadType = warheadType;
    }

    /**
     * Location on the terrain where detonation occurs.
     * 
     * @param worldPosition the worldPosition to set
     */
    public void setWorldPosition( ConstVector3d worldPosition )
    {
        this.worldPosition = worldPosition;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // A null position, velocity or location prints as "null".
        builder.append( "DetonateInteraction [myFiringId=" ).append( firingId ).append( ", myTargetId=" )
                .append( targetId ).append( ", myMunitionId=" ).append( munitionId ).append( ", myWorldPosition=" )
                .append( worldPosition ).append( ", myVelocity=" ).append( velocity ).append( ", myRange=" )
                .append( range ).append( ", myEventId=" ).append( eventId ).append( ", myMunitionType=" )
                .append( munitionType ).append( ", myFuzeType=" ).append( fuzeType ).append( ", myWarheadType=" )
                .append( warheadType ).append( ", myQuantity=" ).append( quantity ).append( ", myRate=" )
                .append( rate ).append( ", myEntityLocation=" ).append( entityLocation ).append( ", myResult=" )
                .append( result ).append( "]" );
        return builder.toString();
    }

    /**
     * Adds listener to the interaction name that this class represents.
     * 
     * @param exConn Connection in order to listen for interactions
     * @param listener new listener for the given interaction
     * @return Observer added
     */
    public static InteractionListener<DetonateInteraction> addListener( ExerciseConnection exConn,
                                                                        InteractionListener<DetonateInteraction> listener )
    {
        // The listener is filed under NAME, so removeListener can only find it through the same
        // name. The same instance is returned so the caller can keep it for removal.
        exConn.addInteractionListener( NAME, listener );
        return listener;
    }

    /**
     * Removes listener to the interaction name that this class represents.
     * 
     * @param exConn Connection in order to listen for interactions
     * @param observer the listener to remove
     */
    public static void removeListener( ExerciseConnection exConn,
                                       InteractionListener<DetonateInteraction> observer )
    {
        exConn.removeInteractionListener( NAME, observer );
    }

    /** {@inheritDoc} */
    @Override
    public String getInteractionName()
    {
        return NAME;
    }

}
