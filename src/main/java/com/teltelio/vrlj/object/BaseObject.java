/*
 * Common contract for reflected objects: a class name, a timestamp, an identifier, and an optional
 * clock hook whose default does nothing.
 */
package com.teltelio.vrlj.object;

import com.teltelio.vrlj.vl.Clock;

public abstract interface BaseObject<TIdentifier extends ObjectIdentifier>
{
  public abstract String getClassName();
  
  public abstract double getTimeStamp();
  
  public abstract void setTimeStamp(double paramDouble);
  
  public default void setClock(Clock c) {}
  
  public abstract TIdentifier getGlobalObjectDesignator();
}
