package com.teltelio.vrlj.object;

import com.teltelio.vrlj.datatype.AntennaPatternType;
import com.teltelio.vrlj.datatype.CryptoMode;
import com.teltelio.vrlj.datatype.CryptoSystem;
import com.teltelio.vrlj.datatype.EntityType;
import com.teltelio.vrlj.datatype.InputSource;
import com.teltelio.vrlj.datatype.ModulationType;
import com.teltelio.vrlj.datatype.TransmitState;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.ConstVector3f;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.math.Vector3f;
import com.teltelio.vrlj.vl.ExerciseConnection;

import java.util.Arrays;

/**
 * The RadioTransmitter derives from the {@link EmbeddedSystem} and represents a
 * radio transmitter object with its attributes.
 */
public class RadioTransmitter extends EmbeddedSystem {

    /**
     * This is just the unqualified class name for this class that is
     * typically only used in {@link ObjectDispatcher} implementations
     */
    public static final String NAME = "RadioTransmitter";

    /**
     * Add a listener the {@link RadioTransmitter} changes
     * 
     * @param connection
     *            non-<code>null</code>
     * @param listener
     *            non-<code>null</code>
     */
    public static void addListener(ExerciseConnection connection,
            ObjectListener<ObjectIdentifier, RadioTransmitter> listener) {

        connection.getReflectedCollection()
                .addListener(RadioTransmitter.NAME, (ObjectListener) listener);
    }

    /**
     * Removes a listener that should have been previously added with
     * {@link #addListener(ExerciseConnection, ObjectListener)}
     * 
     * @param connection
     *            non-<code>null</code>
     * @param listener
     *            non-<code>null</code>
     */
    public static void removeListener(ExerciseConnection connection,
            ObjectListener<ObjectIdentifier, RadioTransmitter> listener) {

        connection.getReflectedCollection()
                .removeListener(RadioTransmitter.NAME, (ObjectListener) listener);
    }

    /**
     * Every field has a non-null default, so a fresh transmitter can be hashed, compared and
     * printed before any setter runs.
     */
    private EntityType myRadioEntityType = new EntityType();
    private TransmitState myTransmitState = TransmitState.OFF;
    private InputSource myInputSource = InputSource.OTHER;
    private Vector3d myWorldAntennaLocation = new Vector3d();
    private Vector3f myRelativeAntennaLocation = new Vector3f();
    private AntennaPatternType myAntennaPatternType =
            AntennaPatternType.OMNIDIRECTIONAL;
    /**
     * Frequency is held as a long. hashCode folds its high and low halves together rather than
     * truncating it.
     */
    private long myFrequency = 0;
    private float myTransmitBandwidth = 0;
    private float myPower = 0;
    private ModulationType myModulationType = new ModulationType();
    private CryptoMode myCryptoMode = CryptoMode.BASEBAND;
    private CryptoSystem myCryptoSystem = CryptoSystem.OTHER;
    private short myCryptoKey = 0;
    /**
     * Both byte arrays start empty rather than null. The setters may still store null, and
     * hashCode, equals and toString all accept that.
     */
    private byte[] myModulationParameters = new byte[0];
    private byte[] myAntennaPatternParameters = new byte[0];
    private boolean myFreqHopInUse = false;
    private boolean myPseudoNoiseInUse = false;
    private boolean myTimeHopInUse = false;

    /**
     * Default contructor
     * 
     * @param identifier
     *            the unique identifier for this instance
     */
    public RadioTransmitter(EmbeddedIdentifier identifier) {
        super(identifier);
    }

    /**
     * Gets the antennaPatternParameters value as an <code>byte[]</code>.
     * 
     * @return the attribute value
     */
    public byte[] getAntennaPatternParameters() {
        // The stored array itself is returned, not a copy. Writing into it changes what equals and
        // hashCode see for this object.
        return myAntennaPatternParameters;
    }

    /**
     * Gets the antennaPatternType value as an enum.
     * 
     * @return the attribute value
     */
    public AntennaPatternType getAntennaPatternType() {
        return myAntennaPatternType;
    }

    /**
     * Returns the simple class name for this object
     * 
     * @return non-<code>null</code>
     */
    @Override
    public String getClassName() {
        return RadioTransmitter.NAME;
    }

    /**
     * Gets the cryptoKey value as an <code>short</code>.
     * 
     * @return the attribute value
     */
    public short getCryptoKey() {
        return myCryptoKey;
    }

    /**
     * Gets the cryptoMode value as an enum.
     * 
     * @return the attribute value
     */
    public CryptoMode getCryptoMode() {
        return myCryptoMode;
    }

    /**
     * Gets the cryptoSystem value as an enum.
     * 
     * @return the attribute value
     */
    public CryptoSystem getCryptoSystem() {
        return myCryptoSystem;
    }

    /**
     * Gets the freqHopInUse value as an <code>boolean</code>.
     * 
     * @return the attribute value
     */
    public boolean getFreqHopInUse() {
        return myFreqHopInUse;
    }

    /**
     * Gets the frequency value as an <code>long</code>.
     * 
     * @return the attribute value
     */
    public long getFrequency() {
        return myFrequency;
    }

    /**
     * Gets the inputSource value as an enum.
     * 
     * @return the attribute value
     */
    public InputSource getInputSource() {
        return myInputSource;
    }

    /**
     * Gets the modulationParameters value as an <code>byte[]</code>.
     * 
     * @return the attribute value
     */
    public byte[] getModulationParameters() {
        // The stored array itself is returned, not a copy. Changes made through it change this
        // object's equality and hash.
        return myModulationParameters;
    }

    /**
     * Gets the modulationType value as an {@link ModulationType}.
     * 
     * @return the attribute value
     */
    public ModulationType getModulationType() {
        return myModulationType;
    }

    /**
     * Gets the power value as an <code>float</code>.
     * 
     * @return the attribute value
     */
    public float getPower() {
        return myPower;
    }

    /**
     * Gets the pseudoNoiseInUse value as an <code>boolean</code>.
     * 
     * @return the attribute value
     */
    public boolean getPseudoNoiseInUse() {
        return myPseudoNoiseInUse;
    }

    /**
     * Gets the radioEntityType value as an {@link EntityType}.
     * 
     * @return the attribute value
     */
    public EntityType getRadioEntityType() {
        return myRadioEntityType;
    }

    /**
     * Gets the relativeAntennaLocation value as an {@link ConstVector3f}.
     * 
     * @return the attribute value
     */
    public ConstVector3f getRelativeAntennaLocation() {
        // The returned value is the stored Vector3f seen through its ConstVector3f type, so it
        // stays tied to later setter calls on this object.
        return myRelativeAntennaLocation;
    }

    /**
     * Gets the timeHopInUse value as an <code>boolean</code>.
     * 
     * @return the attribute value
     */
    public boolean getTimeHopInUse() {
        return myTimeHopInUse;
    }

    /**
     * Gets the transmitBandwidth value as an <code>float</code>.
     * 
     * @return the attribute value
     */
    public float getTransmitBandwidth() {
        return myTransmitBandwidth;
    }

    /**
     * Gets the transmitState value as an enum.
     * 
     * @return the attribute value
     */
    public TransmitState getTransmitState() {
        return myTransmitState;
    }

    /**
     * Gets the worldAntennaLocation value as an {@link ConstVector3d}.
     * 
     * @return the attribute value
     */
    public ConstVector3d getWorldAntennaLocation() {
        // The returned value is the stored Vector3d seen through its ConstVector3d type.
        return myWorldAntennaLocation;
    }

    /**
     * Sets the antennaPatternParameters value as an <code>byte[]</code>.
     * 
     * @param value
     *            the attribute value
     */
    public void setAntennaPatternParameters(byte[] value) {
        // Stores the caller's array reference. Later writes by the caller change this object's
        // hash and equality.
        myAntennaPatternParameters = value;
    }

    /**
     * Sets the antennaPatternType value as an enum.
     * 
     * @param value
     *            the attribute value
     */
    public void setAntennaPatternType(AntennaPatternType value) {
        myAntennaPatternType = value;
    }

    /**
     * Sets the cryptoKey value as an <code>short</code>.
     * 
     * @param value
     *            the attribute value
     */
    public void setCryptoKey(short value) {
        myCryptoKey = value;
    }

    /**
     * Sets the cryptoMode value as an enum.
     * 
     * @param value
     *            the attribute value
     */
    public void setCryptoMode(CryptoMode value) {
        myCryptoMode = value;
    }

    /**
     * Sets the cryptoSystem value as an enum.
     * 
     * @param value
     *            the attribute value
     */
    public void setCryptoSystem(CryptoSystem value) {
        myCryptoSystem = value;
    }

    /**
     * Sets the freqHopInUse value as an <code>boolean</code>.
     * 
     * @param value
     *            the attribute value
     */
    public void setFreqHopInUse(boolean value) {
        myFreqHopInUse = value;
    }

    /**
     * Sets the frequency value as an <code>long</code>.
     * 
     * @param value
     *            the attribute value
     */
    public void setFrequency(long value) {
        myFrequency = value;
    }

    /**
     * Sets the inputSource value as an enum.
     * 
     * @param value
     *            the attribute value
     */
    public void setInputSource(InputSource value) {
        myInputSource = value;
    }

    /**
     * Sets the modulationParameters value as an <code>byte[]</code>.
     * 
     * @param value
     *            the attribute value
     */
    public void setModulationParameters(byte[] value) {
        // Stores the caller's array reference, and null is accepted. Arrays.equals treats two null
        // arrays as equal.
        myModulationParameters = value;
    }

    /**
     * Sets the modulationType value as an {@link ModulationType}.
     * 
     * @param value
     *            the attribute value
     */
    public void setModulationType(ModulationType value) {
        myModulationType = value;
    }

    /**
     * Sets the power value as an <code>float</code>.
     * 
     * @param value
     *            the attribute value
     */
    public void setPower(float value) {
        myPower = value;
    }

    /**
     * Sets the pseudoNoiseInUse value as an <code>boolean</code>.
     * 
     * @param value
     *            the attribute value
     */
    public void setPseudoNoiseInUse(boolean value) {
        myPseudoNoiseInUse = value;
    }

    /**
     * Sets the radioEntityType value as an {@link EntityType}.
     * 
     * @param value
     *            the attribute value
     */
    public void setRadioEntityType(EntityType value) {
        myRadioEntityType = value;
    }

    /**
     * Sets the relativeAntennaLocation value as an {@link Vector3f}.
     * 
     * @param value
     *            the attribute value
     */
    public void setRelativeAntennaLocation(Vector3f value) {
        // Stores the given instance, not a copy. Later changes to that vector change this object's
        // hash and equality.
        myRelativeAntennaLocation = value;
    }

    /**
     * Sets the timeHopInUse value as an <code>boolean</code>.
     * 
     * @param value
     *            the attribute value
     */
    public void setTimeHopInUse(boolean value) {
        myTimeHopInUse = value;
    }

    /**
     * Sets the transmitBandwidth value as an <code>float</code>.
     * 
     * @param value
     *            the attribute value
     */
    public void setTransmitBandwidth(float value) {
        myTransmitBandwidth = value;
    }

    /**
     * Sets the transmitState value as an enum.
     * 
     * @param value
     *            the attribute value
     */
    public void setTransmitState(TransmitState value) {
        myTransmitState = value;
    }

    /**
     * Sets the worldAntennaLocation value as an {@link Vector3d}.
     * 
     * @param value
     *            the attribute value
     */
    public void setWorldAntennaLocation(Vector3d value) {
        // Stores the given instance, not a copy. Later changes to that vector change this object's
        // hash and equality.
        myWorldAntennaLocation = value;
    }

    /**
     * Returns a hash code for this object.
     * 
     * @return <code>int</code>
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {

        // Every field compared in equals is folded in here with a multiplier of 31. Arrays
        // contribute their contents, so this stays consistent with the content-based array checks
        // in equals.
        final int prime = 31;
        int result = super.hashCode();
        // Arrays.hashCode uses the array contents, so two distinct arrays holding the same bytes
        // hash the same. Null maps to 0.
        result =
                prime
                        * result
                        + ((myAntennaPatternParameters == null) ? 0
                                : Arrays.hashCode(myAntennaPatternParameters));
        result =
                prime
                        * result
                        + ((myAntennaPatternType == null) ? 0
                                : myAntennaPatternType.hashCode());
        // The short widens to int, so a negative key simply adds a negative term.
        result = prime * result + myCryptoKey;
        result =
                prime * result
                        + ((myCryptoMode == null) ? 0 : myCryptoMode.hashCode());
        result =
                prime * result
                        + ((myCryptoSystem == null) ? 0 : myCryptoSystem.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        result = prime * result + (myFreqHopInUse ? 1231 : 1237);
        // The upper 32 bits are folded into the lower 32 bits. For example, 0x100000001 gives 1
        // xor 1 = 0 in the low word, so it contributes 0.
        result = prime * result + (int) (myFrequency ^ (myFrequency >>> 32));
        result =
                prime * result
                        + ((myInputSource == null) ? 0 : myInputSource.hashCode());
        result =
                prime
                        * result
                        + ((myModulationParameters == null) ? 0
                                : Arrays.hashCode(myModulationParameters));
        result =
                prime
                        * result
                        + ((myModulationType == null) ? 0 : myModulationType
                                .hashCode());
        // Uses the bit pattern so it agrees with the floatToIntBits comparison in equals.
        result = prime * result + Float.floatToIntBits(myPower);
        result = prime * result + (myPseudoNoiseInUse ? 1231 : 1237);
        result =
                prime * result
                        + ((myRadioEntityType == null) ? 0 : myRadioEntityType
                                .hashCode());
        result =
                prime
                        * result
                        + ((myRelativeAntennaLocation == null) ? 0
                                : myRelativeAntennaLocation.hashCode());
        result = prime * result + (myTimeHopInUse ? 1231 : 1237);
        result =
                prime * result + Float.floatToIntBits(myTransmitBandwidth);
        result =
                prime * result
                        + ((myTransmitState == null) ? 0 : myTransmitState
                                .hashCode());
        result =
                prime
                        * result
                        + ((myWorldAntennaLocation == null) ? 0
                                : myWorldAntennaLocation.hashCode());
        return result;
    }

    /**
     * Checks if is equal to this object
     * 
     * @param obj
     *            the obj
     * @return true, if successful
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object obj) {

        // Fields are checked in alphabetical order, the same order as in hashCode. Nothing depends
        // on that order beyond readability.
        if (this == obj) {
            return true;
        }
        // obj is dereferenced below without its own null check, so this relies on super.equals
        // returning false for null.
        if (!super.equals(obj)) {
            return false;
        }
        // Requires the exact same class, so a subclass instance never equals a RadioTransmitter.
        if (getClass() != obj.getClass()) {
            return false;
        }
        RadioTransmitter other = (RadioTransmitter) obj;
        // Arrays.equals compares contents and treats two null arrays as equal, matching
        // Arrays.hashCode above.
        if (!Arrays.equals(myAntennaPatternParameters,
                other.myAntennaPatternParameters)) {
            return false;
        }
        // Enum constants are singletons, so reference comparison is enough and also handles null.
        if (myAntennaPatternType != other.myAntennaPatternType) {
            return false;
        }
        if (myCryptoKey != other.myCryptoKey) {
            return false;
        }
        if (myCryptoMode != other.myCryptoMode) {
            return false;
        }
        if (myCryptoSystem != other.myCryptoSystem) {
            return false;
        }
        if (myFreqHopInUse != other.myFreqHopInUse) {
            return false;
        }
        if (myFrequency != other.myFrequency) {
            return false;
        }
        if (myInputSource != other.myInputSource) {
            return false;
        }
        if (!Arrays.equals(myModulationParameters,
                other.myModulationParameters)) {
            return false;
        }
        // ModulationType is a plain object, so this uses a null-safe equals instead of a reference
        // check.
        if (myModulationType == null) {
            if (other.myModulationType != null) {
                return false;
            }
        } else if (!myModulationType.equals(other.myModulationType)) {
            return false;
        }
        // Comparing bit patterns treats NaN as equal to itself and 0.0f as different from -0.0f.
        if (Float.floatToIntBits(myPower) != Float
                .floatToIntBits(other.myPower)) {
            return false;
        }
        if (myPseudoNoiseInUse != other.myPseudoNoiseInUse) {
            return false;
        }
        if (myRadioEntityType == null) {
            if (other.myRadioEntityType != null) {
                return false;
            }
        } else if (!myRadioEntityType.equals(other.myRadioEntityType)) {
            return false;
        }
        // The declared type is ConstVector3f and the comparison uses its equals. Whether it
        // compares components depends on that class.
        if (myRelativeAntennaLocation == null) {
            if (other.myRelativeAntennaLocation != null) {
                return false;
            }
        } else if (!myRelativeAntennaLocation
                .equals(other.myRelativeAntennaLocation)) {
            return false;
        }
        if (myTimeHopInUse != other.myTimeHopInUse) {
            return false;
        }
        if (Float.floatToIntBits(myTransmitBandwidth) != Float
                .floatToIntBits(other.myTransmitBandwidth)) {
            return false;
        }
        if (myTransmitState != other.myTransmitState) {
            return false;
        }
        if (myWorldAntennaLocation == null) {
            if (other.myWorldAntennaLocation != null) {
                return false;
            }
        } else if (!myWorldAntennaLocation.equals(other.myWorldAntennaLocation)) {
            return false;
        }
        return true;
    }

    /**
     * This methos simply prints out the member variables. It also calls
     * <code>super.toString()</code> which can be used as well
     * 
     * @return non-<code>null</code>
     * @see Object#toString()
     */
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("RadioTransmitter [");
        buf.append("super=").append(super.toString());
        buf.append(", myRadioEntityType=").append(myRadioEntityType);
        buf.append(", myTransmitState=").append(myTransmitState);
        buf.append(", myInputSource=").append(myInputSource);
        buf.append(", myWorldAntennaLocation=")
                .append(myWorldAntennaLocation);
        buf.append(", myRelativeAntennaLocation=").append(
                myRelativeAntennaLocation);
        buf.append(", myAntennaPatternType=").append(myAntennaPatternType);
        buf.append(", myFrequency=").append(myFrequency);
        buf.append(", myTransmitBandwidth=").append(myTransmitBandwidth);
        buf.append(", myPower=").append(myPower);
        buf.append(", myModulationType=").append(myModulationType);
        buf.append(", myCryptoMode=").append(myCryptoMode);
        buf.append(", myCryptoSystem=").append(myCryptoSystem);
        buf.append(", myCryptoKey=").append(myCryptoKey);
        // Arrays.toString prints the array contents rather than an identity string. A null array
        // prints as "null".
        buf.append(", myModulationParameters=").append(
                Arrays.toString(myModulationParameters));
        buf.append(", myAntennaPatternParameters=").append(
                Arrays.toString(myAntennaPatternParameters));
        buf.append(", myFreqHopInUse=").append(myFreqHopInUse);
        buf.append(", myPseudoNoiseInUse=").append(myPseudoNoiseInUse);
        buf.append(", myTimeHopInUse=").append(myTimeHopInUse);
        buf.append("]");
        return buf.toString();
    }
}
