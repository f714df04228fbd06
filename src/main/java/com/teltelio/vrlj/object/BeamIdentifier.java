/*
 * Names one beam as host, "Beam", emitter number and beam number joined by colons. It keeps the
 * emitter's EmbeddedIdentifier and the beam number as fields, and the string constructor parses
 * such text back into those fields.
 */
package com.teltelio.vrlj.object;

import com.teltelio.vrlj.datatype.EntityIdentifier;

public class BeamIdentifier
  extends GlobalObjectDesignator
{
  private final EmbeddedIdentifier emitter;
  private final short beamNumber;
  
  public BeamIdentifier(GlobalObjectDesignator designator, short emitterNumber, short beamNumber)
  {
    // For a designator whose text is "H", emitter 3 and beam 7 give "H:Beam:3:7".
    super(designator + ":" + "Beam" + ":" + emitterNumber + ":" + beamNumber);
    this.emitter = new EmbeddedIdentifier(designator, emitterNumber, "Emitter");
    this.beamNumber = beamNumber;
  }
  
  public BeamIdentifier(String identifier)
  {
    super(identifier);
    // Java requires the base constructor to run first, so the null check comes after it.
    if (identifier == null) {
      throw new IllegalArgumentException();
    }
    String[] parts = identifier.split(":");
    
    // Four parts mean a single-part host. Six parts mean a numeric site:app:node host parsed into
    // an EntityIdentifier, so "1:2:3:Beam:4:5" gives host (1,2,3), emitter 4 and beam 5. The type
    // label is not read. Short.parseShort throws NumberFormatException for text that is not a
    // number or lies outside -32768..32767.
    if (parts.length == 4)
    {
      GlobalObjectDesignator entity = new GlobalObjectDesignator(parts[0]);
      short emitterNumber = Short.parseShort(parts[2]);
      this.emitter = new EmbeddedIdentifier(entity, emitterNumber, "Emitter");
      this.beamNumber = Short.parseShort(parts[3]);
    }
    else if (parts.length == 6)
    {
      int siteId = Integer.parseInt(parts[0]);
      int appId = Integer.parseInt(parts[1]);
      int nodeId = Integer.parseInt(parts[2]);
      EntityIdentifier host = new EntityIdentifier(siteId, appId, nodeId);
      short emitterNumber = Short.parseShort(parts[4]);
      this.emitter = new EmbeddedIdentifier(host, emitterNumber, "Emitter");
      this.beamNumber = Short.parseShort(parts[5]);
    }
    else
    {
      throw new IllegalArgumentException("Beam ID must be 4 or 6 components separated by \":\" " + identifier);
    }
  }
  
  public GlobalObjectDesignator getHost()
  {
    return this.emitter.getHost();
  }
  
  public EmbeddedIdentifier getEmitterIdentifier()
  {
    return this.emitter;
  }
  
  public short getEmitterNumber()
  {
    return this.emitter.getEmbeddedId();
  }
  
  public short getBeamNumber()
  {
    return this.beamNumber;
  }
}
