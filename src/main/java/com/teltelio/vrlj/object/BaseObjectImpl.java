/*
 * Stores the timestamp shared by the object classes. Equality and hashing rest on that timestamp
 * alone, plus the exact runtime class.
 */
package com.teltelio.vrlj.object;

public abstract class BaseObjectImpl<TIdentifier extends ObjectIdentifier>
  implements BaseObject<TIdentifier>
{
  /**
   * Starts at -1.0 until setTimeStamp is called.
   */
  private double myTimeStamp = -1.0D;
  
  public double getTimeStamp()
  {
    return this.myTimeStamp;
  }
  
  public void setTimeStamp(double timeStamp)
  {
    this.myTimeStamp = timeStamp;
  }
  
  public int hashCode()
  {
    int result = 1;
    long temp = Double.doubleToLongBits(this.myTimeStamp);
    // Folds the high 32 bits into the low 32 before the int cast, as Double.hashCode does.
    result = 31 * result + (int)(temp ^ temp >>> 32);
    return result;
  }
  
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    BaseObjectImpl<?> other = (BaseObjectImpl)obj;
    // Comparing bit patterns makes NaN equal to NaN and 0.0 differ from -0.0, which matches
    // hashCode.
    if (Double.doubleToLongBits(this.myTimeStamp) != Double.doubleToLongBits(other.myTimeStamp)) {
      return false;
    }
    return true;
  }
  
  public String toString()
  {
    return "BaseObjectImpl [myTimeStamp=" + this.myTimeStamp + "]";
  }
}
