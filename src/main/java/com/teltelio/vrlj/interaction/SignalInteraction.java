/*
 * Carries a block of signal data sent by one radio on an entity, together with how it is encoded,
 * its sample rate, its sample count and the raw bytes. The byte array is stored and returned as
 * is, without copying, so the caller and the instance share it. equals compares the array by
 * content and checks every field. hashCode leaves numSamples out, so equal objects still hash
 * alike, while instances that differ only in numSamples share a hash.
 */
package com.teltelio.vrlj.interaction;

import com.teltelio.vrlj.datatype.EncodingClass;
import com.teltelio.vrlj.datatype.EncodingType;
import com.teltelio.vrlj.datatype.TDLType;
import com.teltelio.vrlj.object.GlobalObjectDesignator;
import com.teltelio.vrlj.vl.ExerciseConnection;

import java.util.Arrays;

public class SignalInteraction extends BaseInteraction {
  private GlobalObjectDesignator entityId = new GlobalObjectDesignator("");

  private short radioId;

  private EncodingClass encodingClass = EncodingClass.ENCODED_AUDIO;

  private EncodingType encodingType = EncodingType.EIGHTBIT_MU_LAW;

  private TDLType tdlType = TDLType.OTHER;

  private int sampleRate;

  private int numSamples;

  /**
   * Starts as an empty array rather than null. setData may still store null, and Arrays.equals,
   * Arrays.hashCode and Arrays.toString each accept that.
   */
  private byte[] data = new byte[0];


  /**
   * Uses a getClass check, so subclasses never match. Enums are compared by identity and the bytes
   * by content.
   */
  @Override
  public boolean equals(final Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (getClass() != object.getClass()) {
      return false;
    }
    final SignalInteraction other = (SignalInteraction) object;
    if (entityId == null) {
      if (other.entityId != null) {
        return false;
      }
    }
    else if (!entityId.equals(other.entityId)) {
      return false;
    }
    if (radioId != other.radioId) {
      return false;
    }
    if (encodingClass != other.encodingClass) {
      return false;
    }
    if (encodingType != other.encodingType) {
      return false;
    }
    if (tdlType != other.tdlType) {
      return false;
    }
    if (sampleRate != other.sampleRate) {
      return false;
    }
    if (numSamples != other.numSamples) {
      return false;
    }
    // Compares content, so two distinct arrays with the same bytes count as equal, and two null
    // arrays are equal.
    if (!Arrays.equals(data, other.data)) {
      return false;
    }
    return true;
  }


  /**
   * Returns the stored array itself, so writes by the caller change this instance and its hash.
   */
  public byte[] getData() {
    return data;
  }


  public EncodingClass getEncodingClass() {
    return encodingClass;
  }


  public EncodingType getEncodingType() {
    return encodingType;
  }


  public GlobalObjectDesignator getEntityId() {
    return entityId;
  }


  public int getNumSamples() {
    return numSamples;
  }


  public short getRadioId() {
    return radioId;
  }


  public int getSampleRate() {
    return sampleRate;
  }


  public TDLType getTDLType() {
    return tdlType;
  }


  /**
   * Covers every field equals checks except numSamples. Enum terms are identity based and vary
   * between JVM runs.
   */
  @Override
  public int hashCode() {
    int hashCode = 1;
    hashCode = 31 * hashCode + ((entityId == null) ? 0 : entityId.hashCode());
    // The short is widened to int with its sign kept, so a radioId of -1 adds -1 here.
    hashCode = 31 * hashCode + radioId;
    hashCode = 31 * hashCode + ((encodingClass == null) ? 0 : encodingClass.hashCode());
    hashCode = 31 * hashCode + ((encodingType == null) ? 0 : encodingType.hashCode());
    hashCode = 31 * hashCode + ((tdlType == null) ? 0 : tdlType.hashCode());
    hashCode = 31 * hashCode + sampleRate;
    // Hashes the array contents, in step with Arrays.equals in equals.
    hashCode = 31 * hashCode + Arrays.hashCode(data);
    return hashCode;
  }


  /**
   * Keeps the caller's array, so later writes to it show through here.
   */
  public void setData(final byte[] bs) {
    data = bs;
  }


  public void setEncodingClass(final EncodingClass value) {
    encodingClass = value;
  }


  public void setEncodingType(final EncodingType value) {
    encodingType = value;
  }


  public void setEntityId(final GlobalObjectDesignator value) {
    entityId = value;
  }


  /**
   * Nothing ties this count to data.length; the two are set separately.
   */
  public void setNumSamples(final int i) {
    numSamples = i;
  }


  public void setRadioId(final short value) {
    radioId = value;
  }


  public void setSampleRate(final int value) {
    sampleRate = value;
  }


  public void setTDLType(final TDLType value) {
    tdlType = value;
  }


  @Override
  public String toString() {
    final StringBuilder builder = new StringBuilder();
    builder.append("SignalInteraction [myEntityId=");
    builder.append(entityId);
    builder.append(", myRadioId=");
    builder.append(radioId);
    builder.append(", myEncodingClass=");
    builder.append(encodingClass);
    builder.append(", myEncodingType=");
    builder.append(encodingType);
    builder.append(", myTDLType=");
    builder.append(tdlType);
    builder.append(", mySampleRate=");
    builder.append(sampleRate);
    builder.append(", myData=");
    // Prints every byte as a signed decimal, so a large buffer yields a long string. numSamples is
    // not printed.
    builder.append(Arrays.toString(data));
    builder.append("]");
    return builder.toString();
  }

  public static final String NAME = ":Signal";


  /**
   * Registers under NAME and returns the listener for later removal.
   */
  public static InteractionListener<SignalInteraction> addListener(final ExerciseConnection connection,
                                                                   final InteractionListener<SignalInteraction> interactionListener) {
    connection.addInteractionListener(NAME, interactionListener);
    return interactionListener;
  }


  public static void removeListener(final ExerciseConnection connection,
    final InteractionListener<SignalInteraction> interactionListener) {
    connection.removeInteractionListener(NAME, interactionListener);
  }


  @Override
  public String getInteractionName() {
    return NAME;
  }
}
