package com.teltelio.vrlj.object;

import com.teltelio.vrlj.datatype.ReceiverState;
import com.teltelio.vrlj.vl.ExerciseConnection;

/**
 * The RadioReceiver derives from the {@link EmbeddedSystem} and represents a
 * radio receiver object with its attributes.
 */
public class RadioReceiver extends EmbeddedSystem {

    /**
     * This is just the unqualified class name for this class that is
     * typically only used in {@link ObjectDispatcher} implementations
     */
    public static final String NAME = "RadioReceiver";

    /**
     * Add a listener the {@link RadioReceiver} changes
     * 
     * @param connection
     *            non-<code>null</code>
     * @param listener
     *            non-<code>null</code>
     */
    public static void addListener(ExerciseConnection connection,
            ObjectListener<ObjectIdentifier, RadioReceiver> listener) {

        // The raw cast widens the typed listener to the collection's listener signature. Under the
        // ObjectDispatcher contract it is registered for this class name only, not for the ''
        // catch-all.
        connection.getReflectedCollection()
                .addListener(RadioReceiver.NAME, (ObjectListener) listener);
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
            ObjectListener<ObjectIdentifier, RadioReceiver> listener) {

        // Removal must name the same class name and the same listener instance used in
        // addListener, or the earlier registration is not the one removed.
        connection.getReflectedCollection()
                .removeListener(RadioReceiver.NAME, (ObjectListener) listener);
    }

    /**
     * Fields start at these defaults until a setter runs. equals and hashCode read all four, so
     * two fresh receivers differ only through super.equals and super.hashCode.
     */
    private ReceiverState myReceiverState = ReceiverState.OFF;
    private float myPower = 0;
    private GlobalObjectDesignator myTransmitterEntityId =
            new GlobalObjectDesignator("");
    private short myTransmitterRadioId = 0;

    /**
     * Default contructor
     * 
     * @param identifier
     *            the unique identifier for this instance
     */
    public RadioReceiver(EmbeddedIdentifier identifier) {
        super(identifier);
    }

    /**
     * Returns the simple class name for this object
     * 
     * @return non-<code>null</code>
     */
    @Override
    public String getClassName() {
        return RadioReceiver.NAME;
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
     * Gets the receiverState value as an enum.
     * 
     * @return the attribute value
     */
    public ReceiverState getReceiverState() {
        return myReceiverState;
    }

    /**
     * Gets the transmitterEntityId value as an {@link GlobalObjectDesignator}.
     * 
     * @return the attribute value
     */
    public GlobalObjectDesignator getTransmitterEntityId() {
        return myTransmitterEntityId;
    }

    /**
     * Gets the transmitterRadioId value as an <code>short</code>.
     * 
     * @return the attribute value
     */
    public short getTransmitterRadioId() {
        return myTransmitterRadioId;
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
     * Sets the receiverState value as an enum.
     * 
     * @param value
     *            the attribute value
     */
    public void setReceiverState(ReceiverState value) {
        myReceiverState = value;
    }

    /**
     * Sets the transmitterEntityId value as an {@link GlobalObjectDesignator}.
     * 
     * @param value
     *            the attribute value
     */
    public void setTransmitterEntityId(GlobalObjectDesignator value) {
        myTransmitterEntityId = value;
    }

    /**
     * Sets the transmitterRadioId value as an <code>short</code>.
     * 
     * @param value
     *            the attribute value
     */
    public void setTransmitterRadioId(short value) {
        myTransmitterRadioId = value;
    }

    /**
     * Returns a hash code for this object.
     * 
     * @return <code>int</code>
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {

        // Every field compared in equals is folded in here with the usual multiplier of 31. Both
        // methods must change together, or equal receivers could hash differently.
        final int prime = 31;
        int result = super.hashCode();
        // Uses the bit pattern rather than the float value so it matches equals: NaN hashes like
        // NaN, while 0.0f and -0.0f hash differently.
        result = prime * result + Float.floatToIntBits(myPower);
        result =
                prime * result
                        + ((myReceiverState == null) ? 0 : myReceiverState
                                .hashCode());
        result =
                prime
                        * result
                        + ((myTransmitterEntityId == null) ? 0
                                : myTransmitterEntityId.hashCode());
        // The short widens to int, so a negative radio id simply adds a negative term.
        result = prime * result + myTransmitterRadioId;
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

        if (this == obj) {
            return true;
        }
        // obj is dereferenced below without its own null check, so this relies on super.equals
        // returning false for null.
        if (!super.equals(obj)) {
            return false;
        }
        // Requires the exact same class, so a subclass instance is never equal even when every
        // field matches.
        if (getClass() != obj.getClass()) {
            return false;
        }
        RadioReceiver other = (RadioReceiver) obj;
        // Comparing bit patterns treats NaN as equal to itself and 0.0f as different from -0.0f,
        // unlike ==.
        if (Float.floatToIntBits(myPower) != Float
                .floatToIntBits(other.myPower)) {
            return false;
        }
        // Enum constants are singletons, so reference comparison is enough and also copes with
        // null.
        if (myReceiverState != other.myReceiverState) {
            return false;
        }
        // The setter accepts null, so this comparison is null-safe, just as hashCode maps null to
        // 0.
        if (myTransmitterEntityId == null) {
            if (other.myTransmitterEntityId != null) {
                return false;
            }
        } else if (!myTransmitterEntityId.equals(other.myTransmitterEntityId)) {
            return false;
        }
        if (myTransmitterRadioId != other.myTransmitterRadioId) {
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
        buf.append("RadioReceiver [");
        // The super part comes first so the identifier appears ahead of the radio fields.
        buf.append("super=").append(super.toString());
        buf.append(", myReceiverState=").append(myReceiverState);
        buf.append(", myPower=").append(myPower);
        buf.append(", myTransmitterEntityId=").append(myTransmitterEntityId);
        buf.append(", myTransmitterRadioId=").append(myTransmitterRadioId);
        buf.append("]");
        return buf.toString();
    }
}
