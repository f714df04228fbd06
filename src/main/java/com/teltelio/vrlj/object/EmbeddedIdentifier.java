/*
 * Names a system carried by a host as host text, a type label and a 16-bit id joined by colons,
 * and keeps those three parts as fields. The string constructor splits such text back into the
 * fields. getHostEntityIdentifier turns the host into an EntityIdentifier when it can.
 */
package com.teltelio.vrlj.object;

import com.teltelio.vrlj.datatype.EntityIdentifier;

public class EmbeddedIdentifier
  extends GlobalObjectDesignator
{
  private final GlobalObjectDesignator host;
  private final String identifierType;
  private final short embeddedId;
  
  public EmbeddedIdentifier(GlobalObjectDesignator host, short embeddedId, String identifierType)
  {
    super(host + ":" + identifierType + ":" + embeddedId);
    this.host = host;
    this.embeddedId = embeddedId;
    this.identifierType = identifierType;
  }
  
  public EmbeddedIdentifier(String identifier)
  {
    super(identifier);
    String[] parts = identifier.split(":");
    // Three parts give a single-part host designator. Five parts give a site:app:object host, so
    // "1:2:3:Emitter:4" yields host (1,2,3), type Emitter and id 4. Any other count throws
    // IllegalArgumentException.
    if (parts.length == 3)
    {
      this.host = new GlobalObjectDesignator(parts[0]);
      this.identifierType = parts[1];
      this.embeddedId = Short.parseShort(parts[2]);
    }
    else if (parts.length == 5)
    {
      int siteId = Integer.parseInt(parts[0]);
      int appId = Integer.parseInt(parts[1]);
      int objectId = Integer.parseInt(parts[2]);
      this.identifierType = parts[3];
      this.host = new EntityIdentifier(siteId, appId, objectId);
      this.embeddedId = Short.parseShort(parts[4]);
    }
    else
    {
      throw new IllegalArgumentException("Embedded ID must be 3 or 5 components separated by \":\" " + identifier);
    }
  }
  
  public short getEmbeddedId()
  {
    return this.embeddedId;
  }
  
  public GlobalObjectDesignator getHost()
  {
    return this.host;
  }
  
  public EntityIdentifier getHostEntityIdentifier()
  {
    EntityIdentifier hostIdentifier;
    try
    {
      if ((getHost() instanceof EntityIdentifier)) {
        hostIdentifier = (EntityIdentifier)getHost();
      } else {
        // A host that is not already an EntityIdentifier is parsed from its text. Any exception,
        // parse failures included, yields EntityIdentifier.invalidIdentifier() instead of
        // propagating.
        hostIdentifier = new EntityIdentifier(getHost().toString());
      }
    }
    catch (Exception e)
    {
      hostIdentifier = EntityIdentifier.invalidIdentifier();
    }
    return hostIdentifier;
  }
  
  public String getIdentifierType()
  {
    return this.identifierType;
  }
  
  /**
   * Returns true for every identifier; no field is checked.
   */
  public boolean isValid()
  {
    return true;
  }
}
