/*
 * Holds the state of one beam, keyed by a BeamIdentifier built from its host, emitter number and
 * beam number. The static addListener and removeListener register listeners with a connection's
 * reflected collection under the text "Beam", the same string that getClassName returns. Identity
 * getters delegate to the identifier; the other fields are plain properties with setters. equals
 * and hashCode cover every field plus the inherited timestamp, so two beams are equal only when
 * all of their state matches.
 */
package com.teltelio.vrlj.object;

import com.teltelio.vrlj.datatype.BeamFunc;
import com.teltelio.vrlj.datatype.BeamType;
import com.teltelio.vrlj.datatype.EventId;
import com.teltelio.vrlj.vl.ExerciseConnection;

import java.util.Vector;

public class Beam
  extends BaseObjectImpl<BeamIdentifier>
{
  /**
   * Same text as the literal keys used by the listener methods and by getClassName.
   */
  public static final String NAME = "Beam";
  
  /**
   * The raw cast drops the type arguments. removeListener passes the same "Beam" key as this
   * method.
   */
  public static void addListener(ExerciseConnection ec, ObjectListener<BeamIdentifier, Beam> listener)
  {
    ec.getReflectedCollection().addListener("Beam", (ObjectListener)listener);
  }
  
  public static void removeListener(ExerciseConnection ec, ObjectListener<BeamIdentifier, Beam> listener)
  {
    ec.getReflectedCollection().removeListener("Beam", (ObjectListener)listener);
  }
  
  /**
   * Final and set only by the constructor; the host, emitter and beam number all come from it.
   */
  private final BeamIdentifier myId;
  /**
   * Before any setter runs: event id (0,0,0), empty target vectors, RegularBeam type and Other
   * function. Numeric fields start at zero and myHighDensity starts at false.
   */
  private EventId myEventId = new EventId(0, 0, 0);
  private Vector<BeamIdentifier> myJamTargets = new Vector();
  private Vector<GlobalObjectDesignator> myTrackTargets = new Vector();
  private BeamType myBeamType = BeamType.RegularBeam;
  private BeamFunc myBeamFunction = BeamFunc.Other;
  private float myAzimuthCenter;
  private float myAzimuthSweep;
  private short myBeamStatus;
  private int myBeamParameterIndex;
  private float myElevationCenter;
  private float myElevationSweep;
  private float myERP;
  private float myFrequency;
  private float myFrequencyRange;
  private float myPRF;
  private float myPulseWidth;
  private float mySweepSync;
  /**
   * Stored as a long; hashCode folds its two 32-bit halves together.
   */
  private long myJammingModeSequence;
  private boolean myHighDensity;
  
  public Beam(BeamIdentifier id)
  {
    this.myId = id;
  }
  
  public String getClassName()
  {
    return "Beam";
  }
  
  public BeamIdentifier getGlobalObjectDesignator()
  {
    return this.myId;
  }
  
  /**
   * Host of the beam's emitter, read through the identifier.
   */
  public GlobalObjectDesignator getHostGlobalIdentifier()
  {
    return this.myId.getHost();
  }
  
  /**
   * Identifier of the emitter this beam belongs to, typed "Emitter" and built by BeamIdentifier
   * from the same host and emitter number.
   */
  public EmbeddedIdentifier getEmitterIdentifier()
  {
    return this.myId.getEmitterIdentifier();
  }
  
  public short getEmitterNumber()
  {
    return this.myId.getEmitterNumber();
  }
  
  /**
   * Widens the identifier's short beam number to int.
   */
  public int getBeamNumber()
  {
    return this.myId.getBeamNumber();
  }
  
  public EventId getEventId()
  {
    return this.myEventId;
  }
  
  public void setEventId(EventId v)
  {
    this.myEventId = v;
  }
  
  /**
   * Returns the live vector, not a copy, so changes made through it alter this beam and its
   * hashCode.
   */
  public Vector<BeamIdentifier> getJamTargets()
  {
    return this.myJamTargets;
  }
  
  /**
   * Stores the given vector itself, so later changes the caller makes to it show up in this beam.
   * After a null is passed, clearJamTargets, addJamTarget and removeJamTarget throw
   * NullPointerException, while equals and hashCode treat null as a value.
   */
  public void setJamTargets(Vector<BeamIdentifier> v)
  {
    this.myJamTargets = v;
  }
  
  public void clearJamTargets()
  {
    this.myJamTargets.clear();
  }
  
  public void addJamTarget(BeamIdentifier v)
  {
    this.myJamTargets.add(v);
  }
  
  /**
   * Vector.remove(Object) drops only the first element equal to v and does nothing if no element
   * matches.
   */
  public void removeJamTarget(BeamIdentifier v)
  {
    this.myJamTargets.remove(v);
  }
  
  /**
   * Returns the live vector, as getJamTargets does.
   */
  public Vector<GlobalObjectDesignator> getTrackTargets()
  {
    return this.myTrackTargets;
  }
  
  public void setTrackTargets(Vector<GlobalObjectDesignator> v)
  {
    this.myTrackTargets = v;
  }
  
  public void clearTrackTargets()
  {
    this.myTrackTargets.clear();
  }
  
  public void addTrackTarget(GlobalObjectDesignator v)
  {
    this.myTrackTargets.add(v);
  }
  
  /**
   * Removes only the first element equal to v.
   */
  public void removeTrackTarget(GlobalObjectDesignator v)
  {
    this.myTrackTargets.remove(v);
  }
  
  public BeamType getBeamType()
  {
    return this.myBeamType;
  }
  
  public void setBeamType(BeamType v)
  {
    this.myBeamType = v;
  }
  
  public BeamFunc getBeamFunction()
  {
    return this.myBeamFunction;
  }
  
  public void setBeamFunction(BeamFunc v)
  {
    this.myBeamFunction = v;
  }
  
  public float getAzimuthCenter()
  {
    return this.myAzimuthCenter;
  }
  
  public void setAzimuthCenter(float v)
  {
    this.myAzimuthCenter = v;
  }
  
  public float getAzimuthSweep()
  {
    return this.myAzimuthSweep;
  }
  
  public void setAzimuthSweep(float v)
  {
    this.myAzimuthSweep = v;
  }
  
  public short getBeamStatus()
  {
    return this.myBeamStatus;
  }
  
  public void setBeamStatus(short v)
  {
    this.myBeamStatus = v;
  }
  
  public int getBeamParameterIndex()
  {
    return this.myBeamParameterIndex;
  }
  
  public void setBeamParameterIndex(int v)
  {
    this.myBeamParameterIndex = v;
  }
  
  public float getElevationCenter()
  {
    return this.myElevationCenter;
  }
  
  public void setElevationCenter(float v)
  {
    this.myElevationCenter = v;
  }
  
  public float getElevationSweep()
  {
    return this.myElevationSweep;
  }
  
  public void setElevationSweep(float v)
  {
    this.myElevationSweep = v;
  }
  
  public float getERP()
  {
    return this.myERP;
  }
  
  public void setERP(float v)
  {
    this.myERP = v;
  }
  
  public float getFrequency()
  {
    return this.myFrequency;
  }
  
  public void setFrequency(float v)
  {
    this.myFrequency = v;
  }
  
  public float getFrequencyRange()
  {
    return this.myFrequencyRange;
  }
  
  public void setFrequencyRange(float v)
  {
    this.myFrequencyRange = v;
  }
  
  public float getPRF()
  {
    return this.myPRF;
  }
  
  public void setPRF(float v)
  {
    this.myPRF = v;
  }
  
  public float getPulseWidth()
  {
    return this.myPulseWidth;
  }
  
  public void setPulseWidth(float v)
  {
    this.myPulseWidth = v;
  }
  
  public float getSweepSync()
  {
    return this.mySweepSync;
  }
  
  public void setSweepSync(float v)
  {
    this.mySweepSync = v;
  }
  
  public long getJammingModeSequence()
  {
    return this.myJammingModeSequence;
  }
  
  public void setJammingModeSequence(long v)
  {
    this.myJammingModeSequence = v;
  }
  
  public boolean getHighDensity()
  {
    return this.myHighDensity;
  }
  
  public void setHighDensity(boolean v)
  {
    this.myHighDensity = v;
  }
  
  /**
   * Lists every field; the vectors print through Vector.toString, one entry per target.
   */
  public String toString()
  {
    return "Beam [myId=" + this.myId + ", myEventId=" + this.myEventId + ", myJamTargets=" + this.myJamTargets + ", myTrackTargets=" + this.myTrackTargets + ", myBeamType=" + this.myBeamType + ", myBeamFunction=" + this.myBeamFunction + ", myAzimuthCenter=" + this.myAzimuthCenter + ", myAzimuthSweep=" + this.myAzimuthSweep + ", myBeamStatus=" + this.myBeamStatus + ", myBeamParameterIndex=" + this.myBeamParameterIndex + ", myElevationCenter=" + this.myElevationCenter + ", myElevationSweep=" + this.myElevationSweep + ", myERP=" + this.myERP + ", myFrequency=" + this.myFrequency + ", myFrequencyRange=" + this.myFrequencyRange + ", myPRF=" + this.myPRF + ", myPulseWidth=" + this.myPulseWidth + ", mySweepSync=" + this.mySweepSync + ", myJammingModeSequence=" + this.myJammingModeSequence + ", myHighDensity=" + this.myHighDensity + "]";
  }
  
  /**
   * Starts from the timestamp hash and folds in each field with the factor 31. Floats use their
   * bit patterns and nulls count as 0, so the result agrees with equals.
   */
  public int hashCode()
  {
    int result = super.hashCode();
    result = 31 * result + Float.floatToIntBits(this.myAzimuthCenter);
    result = 31 * result + Float.floatToIntBits(this.myAzimuthSweep);
    result = 31 * result + (this.myBeamFunction == null ? 0 : this.myBeamFunction.hashCode());
    result = 31 * result + this.myBeamParameterIndex;
    // The short is widened to int before it is added, so a status of -1 adds -1.
    result = 31 * result + this.myBeamStatus;
    result = 31 * result + (this.myBeamType == null ? 0 : this.myBeamType.hashCode());
    result = 31 * result + Float.floatToIntBits(this.myERP);
    result = 31 * result + Float.floatToIntBits(this.myElevationCenter);
    result = 31 * result + Float.floatToIntBits(this.myElevationSweep);
    result = 31 * result + (this.myEventId == null ? 0 : this.myEventId.hashCode());
    result = 31 * result + Float.floatToIntBits(this.myFrequency);
    result = 31 * result + Float.floatToIntBits(this.myFrequencyRange);
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    result = 31 * result + (this.myHighDensity ? 1231 : 1237);
    result = 31 * result + (this.myId == null ? 0 : this.myId.hashCode());
    // Vector.hashCode depends on the elements, so changing a target list while the beam is a
    // HashMap key or HashSet member leaves the beam in the wrong bucket.
    result = 31 * result + (this.myJamTargets == null ? 0 : this.myJamTargets.hashCode());
    // Folds the high 32 bits into the low 32 before the int cast.
    result = 31 * result + (int)(this.myJammingModeSequence ^ this.myJammingModeSequence >>> 32);
    result = 31 * result + Float.floatToIntBits(this.myPRF);
    result = 31 * result + Float.floatToIntBits(this.myPulseWidth);
    result = 31 * result + Float.floatToIntBits(this.mySweepSync);
    result = 31 * result + (this.myTrackTargets == null ? 0 : this.myTrackTargets.hashCode());
    return result;
  }
  
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    // super.equals rejects null, a different class and a different timestamp before any field here
    // is compared.
    if (!super.equals(obj)) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    Beam other = (Beam)obj;
    // Bit comparison makes NaN fields equal and 0.0 unequal to -0.0, the same view that hashCode
    // takes.
    if (Float.floatToIntBits(this.myAzimuthCenter) != Float.floatToIntBits(other.myAzimuthCenter)) {
      return false;
    }
    if (Float.floatToIntBits(this.myAzimuthSweep) != Float.floatToIntBits(other.myAzimuthSweep)) {
      return false;
    }
    // Enum constants are compared by identity.
    if (this.myBeamFunction != other.myBeamFunction) {
      return false;
    }
    if (this.myBeamParameterIndex != other.myBeamParameterIndex) {
      return false;
    }
    if (this.myBeamStatus != other.myBeamStatus) {
      return false;
    }
    if (this.myBeamType != other.myBeamType) {
      return false;
    }
    if (Float.floatToIntBits(this.myERP) != Float.floatToIntBits(other.myERP)) {
      return false;
    }
    if (Float.floatToIntBits(this.myElevationCenter) != Float.floatToIntBits(other.myElevationCenter)) {
      return false;
    }
    if (Float.floatToIntBits(this.myElevationSweep) != Float.floatToIntBits(other.myElevationSweep)) {
      return false;
    }
    if (this.myEventId == null)
    {
      if (other.myEventId != null) {
        return false;
      }
    }
    else if (!this.myEventId.equals(other.myEventId)) {
      return false;
    }
    if (Float.floatToIntBits(this.myFrequency) != Float.floatToIntBits(other.myFrequency)) {
      return false;
    }
    if (Float.floatToIntBits(this.myFrequencyRange) != Float.floatToIntBits(other.myFrequencyRange)) {
      return false;
    }
    if (this.myHighDensity != other.myHighDensity) {
      return false;
    }
    if (this.myId == null)
    {
      if (other.myId != null) {
        return false;
      }
    }
    else if (!this.myId.equals(other.myId)) {
      return false;
    }
    // Vector.equals compares elements one by one in order, so the same targets in a different
    // order make two beams unequal.
    if (this.myJamTargets == null)
    {
      if (other.myJamTargets != null) {
        return false;
      }
    }
    else if (!this.myJamTargets.equals(other.myJamTargets)) {
      return false;
    }
    if (this.myJammingModeSequence != other.myJammingModeSequence) {
      return false;
    }
    if (Float.floatToIntBits(this.myPRF) != Float.floatToIntBits(other.myPRF)) {
      return false;
    }
    if (Float.floatToIntBits(this.myPulseWidth) != Float.floatToIntBits(other.myPulseWidth)) {
      return false;
    }
    if (Float.floatToIntBits(this.mySweepSync) != Float.floatToIntBits(other.mySweepSync)) {
      return false;
    }
    if (this.myTrackTargets == null)
    {
      if (other.myTrackTargets != null) {
        return false;
      }
    }
    else if (!this.myTrackTargets.equals(other.myTrackTargets)) {
      return false;
    }
    return true;
  }
}
