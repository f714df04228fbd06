/*
 * Holds the emitter state for an embedded system: an event id, an emitter function and an integer
 * name, each with a default, on top of what EmbeddedSystem keeps. Static helpers add and remove
 * listeners keyed by NAME on a connection's reflected collection, and equals and hashCode extend
 * the superclass versions with these three fields.
 */
package com.teltelio.vrlj.object;

import com.teltelio.vrlj.datatype.EmitterFunc;
import com.teltelio.vrlj.datatype.EventId;
import com.teltelio.vrlj.vl.ExerciseConnection;

public class Emitter extends EmbeddedSystem
{
  /**
   * Key for listener registration and the value getClassName returns, so both stay tied to one
   * constant.
   */
  public static final String NAME = "Emitter";

  private EventId eventId = new EventId( 0, 0, 0 );
  private EmitterFunc emitterFunction = EmitterFunc.Other;

  private int emitterName = 0;

  public static void addListener( ExerciseConnection connection, ObjectListener<EmbeddedIdentifier,Emitter> listener )
  {
    // The listener goes through a raw ObjectListener cast, so its type parameters are not checked
    // here.
    connection.getReflectedCollection().addListener( NAME, (ObjectListener)listener );
  } // End of addListener() method

  public static void removeListener( ExerciseConnection connection, ObjectListener<EmbeddedIdentifier,Emitter> listener )
  {
    connection.getReflectedCollection().removeListener( NAME, (ObjectListener)listener );
  } // End of removeListener() method

  public Emitter( EmbeddedIdentifier id )
  {
    super( id );
  }

  @Override
  public String getClassName()
  {
    return NAME;
  }

  public EventId getEventId()
  {
    return eventId;
  }

  public void setEventId( EventId eventId )
  {
    this.eventId = eventId;
  }

  public EmitterFunc getEmitterFunction()
  {
    return emitterFunction;
  }

  public void setEmitterFunction( EmitterFunc emitterFunction )
  {
    this.emitterFunction = emitterFunction;
  }

  public int getEmitterName()
  {
    return emitterName;
  }

  public void setEmitterName( int emitterName )
  {
    this.emitterName = emitterName;
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = super.hashCode();
    // A field set to null through a setter contributes 0 instead of throwing.
    result = prime * result + ( ( emitterFunction == null ) ? 0 : emitterFunction.hashCode() );
    result = prime * result + emitterName;
    result = prime * result + ( ( eventId == null ) ? 0 : eventId.hashCode() );
    return result;
  }

  @Override
  public boolean equals( Object obj )
  {
    if( this == obj )
      return true;
    if( !super.equals( obj ) )
      return false;
    // Needs an exact class match, so an Emitter never equals an instance of a subclass, even with
    // matching fields.
    if( getClass() != obj.getClass() )
      return false;
    Emitter other = (Emitter)obj;
    if( emitterFunction != other.emitterFunction )
      return false;
    if( emitterName != other.emitterName )
      return false;
    if( eventId == null )
    {
      if( other.eventId != null )
        return false;
    }
    else if( !eventId.equals( other.eventId ) )
      return false;
    return true;
  }

  @Override
  public String toString()
  {
    return "Emitter [super=" + super.toString() + ", myEventId=" + eventId
        + ", myEmitterFunction=" + emitterFunction + ", myEmitterName="
        + emitterName + "]";
  }

}
