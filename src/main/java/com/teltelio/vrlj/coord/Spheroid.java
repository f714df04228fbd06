package com.teltelio.vrlj.coord;

/**
 * Class that encapsulates the implicit parameters (i.e. the semi-major
 * and semi-minor axes) of some classic applicable spheroid definitions.
 */
public class Spheroid
{
   /**
    * Final and set only in the constructor, so instances are immutable and the shared constants
    * below cannot be altered.
    */
   private final double mySemiMajor;
   private final double mySemiMinor;

   /** Distances are in meters. */
   public final static Spheroid WGS84 = new Spheroid(6378137.0, 6356752.3142);
   /** Distances are in meters. */
   public final static Spheroid International = new Spheroid(6378388.0, 6356911.946127);
   /** Distances are in meters. */
   public final static Spheroid Clark1866 = new Spheroid(6378206.4, 6356583.8);
   
   /**
    * Stores the values as given, with no range or ordering check. Use meters to match the
    * predefined constants.
    */
   public Spheroid(double semiMajor, double semiMinor)
   {
      mySemiMajor = semiMajor;
      mySemiMinor = semiMinor;
   }

   /* (non-Javadoc)
    * @see java.lang.Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      // Requires an exact class match, so a subclass instance never equals a Spheroid even with
      // the same axes.
      if (getClass() != obj.getClass())
         return false;
      Spheroid other = (Spheroid) obj;
      // Bitwise comparison, consistent with hashCode, so 0.0 and -0.0 differ.
      if (Double.doubleToLongBits(mySemiMajor) != Double.doubleToLongBits(other.mySemiMajor))
         return false;
      if (Double.doubleToLongBits(mySemiMinor) != Double.doubleToLongBits(other.mySemiMinor))
         return false;
      return true;
   }

   public double getSemiMajor()
   {
      return mySemiMajor;
   }

   public double getSemiMinor()
   {
      return mySemiMinor;
   }

   /* (non-Javadoc)
    * @see java.lang.Object#hashCode()
    */
   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      long temp;
      temp = Double.doubleToLongBits(mySemiMajor);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      temp = Double.doubleToLongBits(mySemiMinor);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      return result;
   }

   /* (non-Javadoc)
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString()
   {
      return "Spheroid [mySemiMajor=" + mySemiMajor + ", mySemiMinor=" + mySemiMinor + "]";
   }

}
