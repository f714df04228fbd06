/*
 * Carries one simulation time as a double, set through the constructor or by decode. encode writes
 * it, and the connection sends it from sendSetSimTime. equals and hashCode both use the bit
 * pattern of the time plus the base class's state, so equal messages hash equally.
 */
package com.teltelio.dis.message;

public class SetSimTimeMessage extends BaseMessage {

    private double time = 0.0; // default value

    public SetSimTimeMessage(double time) {
        setTime(time);

    }

    @Override
    public void decode() {
        setTime(myMessageBuffer.getDouble());
    }

    @Override
    public void encode() {
        MessageUtil.encodeDouble(myMessageBuffer, getTime());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        SetSimTimeMessage other = (SetSimTimeMessage) obj;
        // Comparing bits makes NaN equal to NaN and keeps 0.0 apart from −0.0, consistent with
        // hashCode.
        if (Double.doubleToLongBits(time) != Double.doubleToLongBits(other.time))
            return false;
        return true;
    }

    @Override
    public String getMessageName() {
        return "SetSimTimeMessage";
    }

    public double getTime() {
        return time;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        long temp;
        temp = Double.doubleToLongBits(time);
        // Folds the 64-bit pattern into an int by xoring its high and low halves before mixing
        // with prime 31.
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public void setTime(double time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SetSimTimeMessage [myTime=" + time + "]";
    }
}
