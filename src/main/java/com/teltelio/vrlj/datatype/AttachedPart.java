/*
 * Pairs an entity type with an integer station id and serializes them in that order: first the
 * entity type's own encoding, then a 4-byte station id. decode fills the existing EntityType
 * object in place before reading the station, so the type field must not be null when decode or
 * encode runs.
 */
package com.teltelio.vrlj.datatype;

import java.nio.ByteBuffer;

public class AttachedPart
{
    /**
     * Created eagerly, so a part built with the no-argument constructor can be decoded straight
     * away.
     */
    private EntityType type = new EntityType();

    private int stationId;

    public AttachedPart()
    {
        super();
    }

    /**
     * Keeps the given EntityType reference, and a later decode writes into that same object.
     */
    public AttachedPart(EntityType type, int stationId)
    {
        super();
        this.type = type;
        this.stationId = stationId;
    }

    public void decode(ByteBuffer buff)
    {
        type.decode(buff);
        stationId = buff.getInt();
    }

    public void encode(ByteBuffer buff)
    {
        type.encode(buff);
        buff.putInt(getStationId());
    }

    public int getStationId()
    {
        return stationId;
    }

    public EntityType getType()
    {
        return type;
    }

    //@formatter:off

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + stationId;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    //@formatter:on

    //@formatter:off

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AttachedPart other = (AttachedPart) obj;

        // Both the station id and the type must match; the type comparison relies on
        // EntityType.equals.
        if (stationId != other.stationId)
        {
            return false;
        }

        if (type == null)
        {
            if (other.type != null)
            {
                return false;
            }
        }
        else
            if (!type.equals(other.type))
            {
                return false;
            }

        return true;
    }

    //@formatter:on

    public void setStationId(int stationId)
    {
        this.stationId = stationId;
    }

    public void setType(EntityType type)
    {
        this.type = type;
    }

    @Override
    public String toString()
    {
        return String.format("AttachedPart [myType=%s, myStationId=%d]", type, stationId);
    }
}
