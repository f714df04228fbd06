/*
 * Holds one fire event as a mutable record: who fired at whom with which munition, where it left
 * and how fast, and how many rounds at what rate. Callers fill the record through the setters and
 * read it through the getters, and nothing checks or links the values. The static addListener and
 * removeListener register a typed InteractionListener on an ExerciseConnection under NAME, which
 * getInteractionName also returns, so that one string ties instances to their registrations.
 * equals and hashCode cover every field except fireMissionIndex.
 */
package com.teltelio.vrlj.interaction;

import com.teltelio.vrlj.datatype.EntityType;
import com.teltelio.vrlj.datatype.FuzeType;
import com.teltelio.vrlj.datatype.WarheadType;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.ConstVector3f;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.vl.ExerciseConnection;

public class FireInteraction extends BaseInteraction {
  /**
   * Designators start as objects built from an empty string rather than null, so a fresh instance
   * prints and compares without special cases. The setters may still store null, and equals and
   * hashCode accept that.
   */
  private GlobalObjectDesignator     firingId       = new GlobalObjectDesignator("");

  private GlobalObjectDesignator     targetId       = new GlobalObjectDesignator("");

  private GlobalObjectDesignator     munitionId     = new GlobalObjectDesignator("");

  /**
   * Position and velocity have no default and stay null until set. equals, hashCode and toString
   * each treat null as an ordinary value.
   */
  private ConstVector3d              worldPosition;

  private ConstVector3f                       velocity;

  private double                     range;

  private int                        eventId;

  /**
   * This is the one field left out of equals, hashCode and toString, so changing it never changes
   * equality, the hash or the printed form.
   */
  private int                        fireMissionIndex;

  /**
   * All seven parts start at -1, so an unset munition type is still a non-null object that equals
   * can call into.
   */
  private EntityType                 munitionType   = new EntityType(-1, -1, -1, -1, -1, -1, -1);

  /**
   * Both enums default to OTHER, not null, and equals compares them by identity.
   */
  private FuzeType                   fuzeType       = FuzeType.OTHER;

  private WarheadType                warheadType    = WarheadType.OTHER;

  private int                        quantity;

  private int                        rate;


  /**
   * Compares field by field and returns false at the first difference. Using getClass rather than
   * instanceof means an instance of a subclass never equals a FireInteraction. No super.equals
   * call is made, so only the fields checked here decide the result.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (getClass() != object.getClass()) {
      return false;
    }
    FireInteraction other = (FireInteraction) object;
    if (eventId != other.eventId) {
      return false;
    }
    if (firingId == null) {
      if (other.firingId != null) {
        return false;
      }
    }
    else if (!firingId.equals(other.firingId)) {
      return false;
    }
    if (munitionId == null) {
      if (other.munitionId != null) {
        return false;
      }
    }
    else if (!munitionId.equals(other.munitionId)) {
      return false;
    }
    if (fuzeType != other.fuzeType) {
      return false;
    }
    if (munitionType == null) {
      if (other.munitionType != null) {
        return false;
      }
    }
    else if (!munitionType.equals(other.munitionType)) {
      return false;
    }
    if (quantity != other.quantity) {
      return false;
    }
    // Range is compared by bit pattern, as in hashCode, so 0.0 and -0.0 differ and NaN equals NaN.
    if (Double.doubleToLongBits(range) != Double.doubleToLongBits(other.range)) {
      return false;
    }
    if (rate != other.rate) {
      return false;
    }
    if (targetId == null) {
      if (other.targetId != null) {
        return false;
      }
    }
    else if (!targetId.equals(other.targetId)) {
      return false;
    }
    if (velocity == null) {
      if (other.velocity != null) {
        return false;
      }
    }
    else if (!velocity.equals(other.velocity)) {
      return false;
    }
    if (warheadType != other.warheadType) {
      return false;
    }
    if (worldPosition == null) {
      if (other.worldPosition != null) {
        return false;
      }
    }
    else if (!worldPosition.equals(other.worldPosition)) {
      return false;
    }
    return true;
  }


  public int getEventId() {
    return eventId;
  }


  public int getFireMissionIndex() {
    return fireMissionIndex;
  }


  public GlobalObjectDesignator getFiringId() {
    return firingId;
  }


  public FuzeType getFuzeType() {
    return fuzeType;
  }


  public GlobalObjectDesignator getMunitionId() {
    return munitionId;
  }


  public EntityType getMunitionType() {
    return munitionType;
  }


  public int getQuantity() {
    return quantity;
  }


  public double getRange() {
    return range;
  }


  public int getRate() {
    return rate;
  }


  public GlobalObjectDesignator getTargetId() {
    return targetId;
  }


  public ConstVector3f getVelocity() {
    return velocity;
  }


  public WarheadType getWarheadType() {
    return warheadType;
  }


  public ConstVector3d getWorldPosition() {
    return worldPosition;
  }


  /**
   * Folds in the same fields that equals compares, using the usual multiplier of 31, so equal
   * instances hash alike. Enum hash codes are identity based, so the result differs between JVM
   * runs and must not be stored.
   */
  @Override
  public int hashCode() {
    int hashCode = 1;
    hashCode = 31 * hashCode + eventId;
    hashCode = 31 * hashCode + ((firingId == null) ? 0 : firingId.hashCode());
    hashCode = 31 * hashCode + ((munitionId == null) ? 0 : munitionId.hashCode());
    hashCode = 31 * hashCode + ((fuzeType == null) ? 0 : fuzeType.hashCode());
    hashCode = 31 * hashCode + ((munitionType == null) ? 0 : munitionType.hashCode());
    hashCode = 31 * hashCode + quantity;
    long temp;
    temp = Double.doubleToLongBits(range);
    // Folds the 64 bits to 32 by XOR of the high and low halves. For a range of 1.0 the bits are
    // 0x3FF0000000000000 and the term is 0x3FF00000, that is 1072693248.
    hashCode = 31 * hashCode + (int) (temp ^ (temp >>> 32));
    hashCode = 31 * hashCode + rate;
    hashCode = 31 * hashCode + ((targetId == null) ? 0 : targetId.hashCode());
    hashCode = 31 * hashCode + ((velocity == null) ? 0 : velocity.hashCode());
    hashCode = 31 * hashCode + ((warheadType == null) ? 0 : warheadType.hashCode());
    hashCode = 31 * hashCode + ((worldPosition == null) ? 0 : worldPosition.hashCode());
    return hashCode;
  }


  public void setEventId(final int value) {
    eventId = value;
  }


  public void setFireMissionIndex(final int value) {
    fireMissionIndex = value;
  }


  /**
   * Stores the reference as given, null included, replacing the empty default.
   */
  public void setFiringId(final GlobalObjectDesignator value) {
    firingId = value;
  }


  public void setFuzeType(final FuzeType value) {
    fuzeType = value;
  }


  public void setMunitionId(final GlobalObjectDesignator value) {
    munitionId = value;
  }


  public void setMunitionType(final EntityType value) {
    munitionType = value;
  }


  public void setQuantity(final int value) {
    quantity = value;
  }


  public void setRange(final double d) {
    range = d;
  }


  public void setRate(final int value) {
    rate = value;
  }


  public void setTargetId(final GlobalObjectDesignator value) {
    targetId = value;
  }


  public void setVelocity(final ConstVector3f value) {
    velocity = value;
  }


  public void setWarheadType(final WarheadType value) {
    warheadType = value;
  }


  public void setWorldPosition(final ConstVector3d value) {
    worldPosition = value;
  }


  /**
   * Labels carry a my prefix that the fields lack, and fireMissionIndex is not printed. Null
   * fields appear as the text null.
   */
  @Override
  public String toString() {
    final StringBuilder builder = new StringBuilder();
    builder.append("FireInteraction [myFiringId=");
    builder.append(firingId);
    builder.append(", myTargetId=");
    builder.append(targetId);
    builder.append(", myMunitionId=");
    builder.append(munitionId);
    builder.append(", myWorldPosition=");
    builder.append(worldPosition);
    builder.append(", myVelocity=");
    builder.append(velocity);
    builder.append(", myRange=");
    builder.append(range);
    builder.append(", myEventId=");
    builder.append(eventId);
    builder.append(", myMunitionType=");
    builder.append(munitionType);
    builder.append(", myFuzeType=");
    builder.append(fuzeType);
    builder.append(", myWarheadType=");
    builder.append(warheadType);
    builder.append(", myQuantity=");
    builder.append(quantity);
    builder.append(", myRate=");
    builder.append(rate);
    builder.append("]");
    return builder.toString();
  }

  /**
   * Key under which listeners for this type are registered on the connection; getInteractionName
   * returns the same value, so changing it changes both.
   */
  public static final String NAME = ":Fire";


  /**
   * Registers the listener under NAME and hands it back unchanged, so the caller can keep it for
   * removeListener. The generic type limits the listener to FireInteraction at compile time.
   */
  public static InteractionListener<FireInteraction> addListener(final ExerciseConnection connection,
    final InteractionListener<FireInteraction> interactionListener) {
    connection.addInteractionListener(NAME, interactionListener);
    return interactionListener;
  }


  /**
   * Unregisters under the same NAME key. Pass the instance registered earlier, as returned by
   * addListener.
   */
  public static void removeListener(final ExerciseConnection connection,
    final InteractionListener<FireInteraction> interactionListener) {
    connection.removeInteractionListener(NAME, interactionListener);
  }


  /**
   * Gives an instance the class-wide NAME, so code holding any Interaction can find its key.
   */
  @Override
  public String getInteractionName() {
    return NAME;
  }
}
