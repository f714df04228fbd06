/*
 * Abstract base for systems mounted on a host, keyed by an EmbeddedIdentifier. Beside the
 * identifier it keeps a host entity identifier and a position relative to the host; subclasses
 * supply only the class name. The host designator and the embedded id are read back from the
 * identifier. equals and hashCode cover the timestamp, the host entity identifier, the identifier
 * and the relative position.
 */
package com.teltelio.vrlj.object;

import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.vrlj.math.Vector3f;

public abstract class EmbeddedSystem
  extends BaseObjectImpl<EmbeddedIdentifier>
{
  private final EmbeddedIdentifier myId;
  /**
   * Stays (0,0,0) unless the identifier's host is an EntityIdentifier or setHostEntityIdentifier
   * is called later.
   */
  private EntityIdentifier myHostEntityIdentifier = new EntityIdentifier(0, 0, 0);
  /**
   * Starts as a new Vector3f built from Vector3f.zero.
   */
  private Vector3f myRelativePosition = new Vector3f(Vector3f.zero);
  
  public EmbeddedSystem(EmbeddedIdentifier id)
  {
    this.myId = id;
    // When the host is an EntityIdentifier, getHostEntityIdentifier returns that same host object,
    // so this stores the reference rather than parsing text.
    if ((id.getHost() instanceof EntityIdentifier)) {
      setHostEntityIdentifier(id.getHostEntityIdentifier());
    }
  }
  
  public abstract String getClassName();
  
  public EmbeddedIdentifier getGlobalObjectDesignator()
  {
    return this.myId;
  }
  
  public GlobalObjectDesignator getHostGlobalIdentifier()
  {
    return getGlobalObjectDesignator().getHost();
  }
  
  public short getEmbeddedId()
  {
    return getGlobalObjectDesignator().getEmbeddedId();
  }
  
  public Vector3f getRelativePosition()
  {
    return this.myRelativePosition;
  }
  
  /**
   * Stores the given vector itself, so changing it afterwards changes this object's equals and
   * hashCode results.
   */
  public void setRelativePosition(Vector3f relativePosition)
  {
    this.myRelativePosition = relativePosition;
  }
  
  public EntityIdentifier getHostEntityIdentifier()
  {
    return this.myHostEntityIdentifier;
  }
  
  public void setHostEntityIdentifier(EntityIdentifier hostEntityIdentifier)
  {
    this.myHostEntityIdentifier = hostEntityIdentifier;
  }
  
  public int hashCode()
  {
    int result = super.hashCode();
    result = 31 * result + (this.myHostEntityIdentifier == null ? 0 : this.myHostEntityIdentifier.hashCode());
    result = 31 * result + (this.myId == null ? 0 : this.myId.hashCode());
    result = 31 * result + (this.myRelativePosition == null ? 0 : this.myRelativePosition.hashCode());
    return result;
  }
  
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    // super.equals already rejects null, a different class and a different timestamp.
    if (!super.equals(obj)) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    EmbeddedSystem other = (EmbeddedSystem)obj;
    if (this.myHostEntityIdentifier == null)
    {
      if (other.myHostEntityIdentifier != null) {
        return false;
      }
    }
    else if (!this.myHostEntityIdentifier.equals(other.myHostEntityIdentifier)) {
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
    if (this.myRelativePosition == null)
    {
      if (other.myRelativePosition != null) {
        return false;
      }
    }
    else if (!this.myRelativePosition.equals(other.myRelativePosition)) {
      return false;
    }
    return true;
  }
  
  public String toString()
  {
    return "EmbeddedSystem [super=" + super.toString() + ", myId=" + this.myId + ", myHostEntityIdentifier=" + this.myHostEntityIdentifier + ", myRelativePosition=" + this.myRelativePosition + "]";
  }
}
