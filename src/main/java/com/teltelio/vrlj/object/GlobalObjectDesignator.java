/*
 * Wraps the string that names an object globally, encodes it to byte buffers through MessageUtil,
 * and bases equality and hashing on that string alone.
 */
package com.teltelio.vrlj.object;

import com.teltelio.vrlj.datatype.EntityIdentifier;
import com.teltelio.dis.message.MessageUtil;

import java.nio.ByteBuffer;

public class GlobalObjectDesignator implements ObjectIdentifier
{
  protected String myGlobalDesignator;

  public GlobalObjectDesignator( String globalDesignator )
  {
    if( globalDesignator == null )
    {
      // Rejecting null means a newly built designator always holds a string for isValid to test.
      throw new IllegalArgumentException( "GlobalObjectDesignator cannot be instantiated with null" );
    }
    myGlobalDesignator = globalDesignator;
  }

  public EntityIdentifier getEntityIdentifier()
  {
    // Builds a new EntityIdentifier from the string on each call.
    return new EntityIdentifier( myGlobalDesignator );
  }

  public void decode( ByteBuffer buffer )
  {
    // Replaces the held string in place, so a designator used as a hash key must not be decoded
    // into while it is stored.
    myGlobalDesignator = MessageUtil.decodeString( buffer );
  }

  public void encode( ByteBuffer buffer )
  {
    MessageUtil.encodeString( buffer, myGlobalDesignator );
  }

  @Override
  public boolean equals( Object obj )
  {
    if( this == obj )
      return true;
    if( obj == null )
      return false;
    if( !( obj instanceof GlobalObjectDesignator ) )
      return false;
    GlobalObjectDesignator other = (GlobalObjectDesignator)obj;
    if( myGlobalDesignator == null )
    {
      if( other.myGlobalDesignator != null )
        return false;
    }
    else if( !myGlobalDesignator.equals( other.myGlobalDesignator ) )
      return false;
    return true;
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // For "A", whose String hash is 65, the result is 31 + 65 = 96.
    result = prime * result + ( ( myGlobalDesignator == null ) ? 0 : myGlobalDesignator.hashCode() );
    return result;
  }

  @Override
  public boolean isValid()
  {
    return !myGlobalDesignator.isEmpty();
  }

  @Override
  public String toString()
  {
    return myGlobalDesignator;
  }

}
