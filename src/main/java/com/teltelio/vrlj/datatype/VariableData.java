/*
 * Holds one variable-length datum: an integer id and a byte array. On the wire, decode and encode
 * use the layout id, then byte count, then bytes. equals and hashCode compare the array contents
 * rather than the array reference.
 */
package com.teltelio.vrlj.datatype;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Variable length datum: an id followed by its data.
 */
public class VariableData
{
    /** The data id */
    private int datumId;
    /** The data */
    private byte[] data;

    /**
     * Leaves data null, so setData must be called before encode, which reads data's length.
     */
    public VariableData()
    {
    }

    /**
     * Keeps the given array reference, so later changes to that array show in this object.
     */
    public VariableData(int id, byte[] data)
    {
        this.datumId = id;
        this.data = data;
    }

    public void decode(ByteBuffer buff)
    {
        datumId = buff.getInt();
        // The length field is read as a signed int.
        int length = buff.getInt();
        // The length is checked before allocating: a negative or oversized value throws at once,
        // instead of creating an array the remaining bytes cannot fill. For example, a length of
        // 10 with 6 bytes left throws.
        if (length < 0 || length > buff.remaining())
        {
            throw new BufferUnderflowException();
        }
        data = new byte[length];
        buff.get(data);
    }

    /**
     * Writes 8 bytes of header plus the data. For example, id 7 with data {1, 2, 3} takes 11
     * bytes, which decode reads back in the same order.
     */
    public void encode(ByteBuffer buff)
    {
        buff.putInt(getDatumId());
        buff.putInt(getData().length);
        buff.put(getData());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;

        if (obj == null) return false;

        if (getClass() != obj.getClass()) return false;

        VariableData other = (VariableData) obj;
        // Arrays.equals compares the contents and treats two null arrays as equal.
        if (!Arrays.equals(data, other.data)) return false;

        if (datumId != other.datumId) return false;

        return true;
    }

    public byte[] getData()
    {
        return data;
    }

    public int getDatumId()
    {
        return datumId;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Arrays.hashCode matches the content comparison in equals, and a null array hashes to 0.
        result = prime * result + Arrays.hashCode(data);
        result = prime * result + datumId;
        return result;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }

    public void setDatumId(int id)
    {
        this.datumId = id;
    }

    @Override
    public String toString()
    {
        return String.format("VariableData [myDatumId=%s, myData=%s]",
                             datumId, Arrays.toString(data));
    }

}
