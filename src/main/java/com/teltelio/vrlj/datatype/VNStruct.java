/*
 * Holds the horizontal and vertical deflection angles of a vectoring nozzle. decode and encode
 * move them through a ByteBuffer as two consecutive floats, and equals, hashCode and toString work
 * on the same two fields.
 */
package com.teltelio.vrlj.datatype;

import java.nio.ByteBuffer;

/**
 * Vectoring Nozzle System.
 */
public class VNStruct
{
    /** the horizontal deflection angle for the propulsion system */
    private float myHorizontalDeflectionAngle;

    /** the vertical deflection angle for the propulsion system */
    private float myVerticalDeflectionAngle;

    /**
     * Reads 8 bytes at the buffer's position in the buffer's own byte order: horizontal first,
     * then vertical. The buffer must have at least 8 bytes remaining, or getFloat throws
     * BufferUnderflowException.
     */
    public void decode(ByteBuffer buff)
    {
        setHorizontalDeflectionAngle(buff.getFloat());
        setVerticalDeflectionAngle(buff.getFloat());
    }

    /**
     * Writes the same field order that decode reads, so an encode followed by a decode with the
     * same byte order restores both angles.
     */
    public void encode(ByteBuffer buff)
    {
      buff.putFloat(myHorizontalDeflectionAngle);
      buff.putFloat(myVerticalDeflectionAngle);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;

        if (obj == null) return false;

        if (getClass() != obj.getClass()) return false;

        VNStruct other = (VNStruct) obj;
        // Compares the float values directly rather than their bit patterns.
        if (myHorizontalDeflectionAngle != other.getHorizontalDeflectionAngle()) return false;

        if (myVerticalDeflectionAngle != other.getVerticalDeflectionAngle()) return false;

        return true;
    }

    public float getHorizontalDeflectionAngle()
    {
        return myHorizontalDeflectionAngle;
    }

    public float getVerticalDeflectionAngle()
    {
        return myVerticalDeflectionAngle;
    }

    @Override
    public int hashCode()
    {
        // The float sums are truncated to int at each step. For example, horizontal 1.5 gives
        // (int)(31 + 1.5) = 32, and vertical 2.25 then gives (int)(992 + 2.25) = 994. Angles that
        // differ only in their fraction can therefore share a hash.
        final int prime = 31;
        int result = 1;
        result = (int) (prime * result + myHorizontalDeflectionAngle);
        result = (int) (prime * result + myVerticalDeflectionAngle);
        return result;
    }

    public void setHorizontalDeflectionAngle(float horizontalDeflectionAngle)
    {
        myHorizontalDeflectionAngle = horizontalDeflectionAngle;
    }

    public void setVerticalDeflectionAngle(float verticalDeflectionAngle)
    {
        myVerticalDeflectionAngle = verticalDeflectionAngle;
    }

    @Override
    public String toString()
    {
        return String.format("VectoringNozzleSystem [HorizontalDeflectionAngle=%s, VerticalDeflectionAngle=%s]",
                             myHorizontalDeflectionAngle, myVerticalDeflectionAngle);
    }

}
