/*
 * Smooths a dead-reckoned track by blending from the last reckoned state toward the state at time
 * of validity over a smoothing period. Position and velocity follow two constant-acceleration
 * segments joined at half the period; updateSmoothing rebuilds their coefficients lazily when
 * isDirty is set, and smoothPosition and smoothVelocity evaluate them. Orientation turns from
 * lastDrOri toward a target at a constant rate about one axis: initSmoothOriParams derives the
 * axis and rate when oriIsDirty is set, and smoothBodyToGeoc applies Rodrigues' formula and caches
 * the result per time. The base-class state is read through inherited getters, while static fields
 * hold a default period and a master enable flag shared by all instances.
 */
package com.teltelio.vrlj.coord;

import com.teltelio.vrlj.math.ConstMatrix3d;
import com.teltelio.vrlj.math.ConstTaitBryan;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.ConstVector3f;
import com.teltelio.vrlj.math.Matrix3d;
import com.teltelio.vrlj.math.TaitBryan;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.math.Vector3f;

/**
 * Dead reckoner that smooths the transition between successive dead reckoned
 * positions, velocities and orientations over a smoothing period.
 */
public class Smoother extends DeadReckoner
{
   /**
    * Start of the position blend: the first segment in smoothPosition runs from this position and
    * lastDrVel at lastSetTime, and updateSmoothing takes its differences against the state at time
    * of validity.
    */
   private final Vector3d lastDrPos = new Vector3d();
   private final Vector3f lastDrVel = new Vector3f();
   /**
    * Output buffers reused on each call and returned through const views, so a later call
    * overwrites the value an earlier caller still holds.
    */
   private final Vector3d smoothPos = new Vector3d();
   private final Vector3f smoothVel = new Vector3f();
   /**
    * Position and velocity at halfSmoothTime, where the second segment of the blend starts.
    */
   private final Vector3d x1 = new Vector3d();
   private final Vector3f v1 = new Vector3f();
   /**
    * Constant accelerations of the first and second half of the blend; a1 bends the path away from
    * lastDrVel and a2 bends it onto the target velocity.
    */
   private final Vector3f a1 = new Vector3f();
   private final Vector3f a2 = new Vector3f();
   /**
    * Position smoothing period; tau2 is half of it, tauSq4 is tau2 squared, and the Inv fields are
    * reciprocals. setSmoothPeriod keeps the five consistent.
    */
   private double tau;
   private double tau2;
   private double tau2Inv;
   private double tauSq4;
   private double tauSq4Inv;
   private double lastSetTime;
   private double postSmoothTime;
   /**
    * Joint between the two position segments, set to lastSetTime + tau2 by updateSmoothing.
    */
   private double halfSmoothTime;
   /**
    * Orientation smoothing period, kept apart from tau; setSmoothPeriod does not change it.
    */
   private double oriTau;
   /**
    * Zero point of the rotation angle in smoothBodyToGeoc.
    */
   private double lastSetOriTime;
   private double postSmoothOriTime;
   /**
    * Time at which smoothOri was last computed; a repeated request for that time returns the
    * cached matrix.
    */
   private double lastSmoothOriTime;
   private final double lastSmoothTbTime;
   /**
    * Turn rate about smoothRotAxis, in radians per time unit of oriTau.
    */
   private double smoothRotRate;
   private final Matrix3d lastDrOri = new Matrix3d();
   private final Matrix3d smoothOri = new Matrix3d();
   /**
    * Outer product of smoothRotAxis with itself, precomputed for the (1 - cos) term of Rodrigues'
    * formula.
    */
   private final Matrix3d smoothOmegaMx = new Matrix3d();
   private final Vector3d smoothRotAxis = new Vector3d();
   private final ConstTaitBryan smoothTb = new TaitBryan();
   
   /**
    * When set, smoothPosition and smoothVelocity call updateSmoothing first, which clears it.
    */
   private boolean isDirty;
   /**
    * When set, smoothBodyToGeoc calls initSmoothOriParams first, which clears it.
    */
   private boolean oriIsDirty;
   private final boolean tbIsDirty;
   
   private boolean smoothEnable;
   
   private static boolean masterSmoothEnable = true;
   /**
    * Read by the constructor, so changing it affects only smoothers built afterwards.
    */
   private static double defaultSmoothPeriod = 1.0;
   
   /**
    * Constructs a new Smoother using the default smoothing period as specified
    * by {@link #getDefaultSmoothPeriod()}, with smoothing enabled.
    */
   public Smoother()
   {
      // Derived values agree with tau = -1 (half -0.5, reciprocal -2, square 0.25, reciprocal 4)
      // until setSmoothPeriod below replaces them.
      tau = -1.0; tau2 = -0.5; tau2Inv = -2.0; tauSq4 = 0.25; tauSq4Inv = 4.0;
      lastSetTime = -1.0; postSmoothTime = -1.0; halfSmoothTime = -1.0;
      oriTau = -1.0; lastSetOriTime = -1.0; postSmoothOriTime = -1.0; 
      lastSmoothOriTime = -1.0; lastSmoothTbTime = -1.0; smoothRotRate = 0.0;
      // With both flags false and coefficients zero, smoothPosition returns the zero vector for
      // any time above -1 until isDirty is set.
      isDirty = oriIsDirty = tbIsDirty = false;

      setSmoothEnable(true);
      setSmoothPeriod(getDefaultSmoothPeriod());
      // Assigned directly because setSmoothPeriod covers only the position period.
      oriTau = getDefaultSmoothPeriod();
   }
   
   /* (non-Javadoc)
    * @see java.lang.Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
         return true;
      // The base-class state is checked first; the instanceof test then makes the cast below
      // succeed.
      if (!super.equals(obj))
         return false;
      if ( !(obj instanceof Smoother) )
         return false;
      Smoother other = (Smoother) obj;
      if (a1 == null)
      {
         if (other.a1 != null)
            return false;
      }
      else if (!a1.equals(other.a1))
         return false;
      if (a2 == null)
      {
         if (other.a2 != null)
            return false;
      }
      else if (!a2.equals(other.a2))
         return false;
      // Doubles are compared by bit pattern, so 0.0 and -0.0 differ while NaN matches NaN. Each
      // instance field of this class takes part, including caches, scratch coefficients and dirty
      // flags, so two smoothers with the same reckoned state differ if one was evaluated at
      // another time.
      if (Double.doubleToLongBits(halfSmoothTime) != Double.doubleToLongBits(other.halfSmoothTime))
         return false;
      if (isDirty != other.isDirty)
         return false;
      if (lastDrOri == null)
      {
         if (other.lastDrOri != null)
            return false;
      }
      else if (!lastDrOri.equals(other.lastDrOri))
         return false;
      if (lastDrPos == null)
      {
         if (other.lastDrPos != null)
            return false;
      }
      else if (!lastDrPos.equals(other.lastDrPos))
         return false;
      if (lastDrVel == null)
      {
         if (other.lastDrVel != null)
            return false;
      }
      else if (!lastDrVel.equals(other.lastDrVel))
         return false;
      if (Double.doubleToLongBits(lastSetOriTime) != Double.doubleToLongBits(other.lastSetOriTime))
         return false;
      if (Double.doubleToLongBits(lastSetTime) != Double.doubleToLongBits(other.lastSetTime))
         return false;
      if (Double.doubleToLongBits(lastSmoothOriTime) != Double.doubleToLongBits(other.lastSmoothOriTime))
         return false;
      if (Double.doubleToLongBits(lastSmoothTbTime) != Double.doubleToLongBits(other.lastSmoothTbTime))
         return false;
      if (oriIsDirty != other.oriIsDirty)
         return false;
      if (Double.doubleToLongBits(oriTau) != Double.doubleToLongBits(other.oriTau))
         return false;
      if (Double.doubleToLongBits(postSmoothOriTime) != Double.doubleToLongBits(other.postSmoothOriTime))
         return false;
      if (Double.doubleToLongBits(postSmoothTime) != Double.doubleToLongBits(other.postSmoothTime))
         return false;
      if (smoothEnable != other.smoothEnable)
         return false;
      if (smoothOmegaMx == null)
      {
         if (other.smoothOmegaMx != null)
            return false;
      }
      else if (!smoothOmegaMx.equals(other.smoothOmegaMx))
         return false;
      if (smoothOri == null)
      {
         if (other.smoothOri != null)
            return false;
      }
      else if (!smoothOri.equals(other.smoothOri))
         return false;
      if (smoothPos == null)
      {
         if (other.smoothPos != null)
            return false;
      }
      else if (!smoothPos.equals(other.smoothPos))
         return false;
      if (smoothRotAxis == null)
      {
         if (other.smoothRotAxis != null)
            return false;
      }
      else if (!smoothRotAxis.equals(other.smoothRotAxis))
         return false;
      if (Double.doubleToLongBits(smoothRotRate) != Double.doubleToLongBits(other.smoothRotRate))
         return false;
      if (smoothTb == null)
      {
         if (other.smoothTb != null)
            return false;
      }
      else if (!smoothTb.equals(other.smoothTb))
         return false;
      if (smoothVel == null)
      {
         if (other.smoothVel != null)
            return false;
      }
      else if (!smoothVel.equals(other.smoothVel))
         return false;
      if (Double.doubleToLongBits(tau) != Double.doubleToLongBits(other.tau))
         return false;
      if (Double.doubleToLongBits(tau2) != Double.doubleToLongBits(other.tau2))
         return false;
      if (Double.doubleToLongBits(tau2Inv) != Double.doubleToLongBits(other.tau2Inv))
         return false;
      if (Double.doubleToLongBits(tauSq4) != Double.doubleToLongBits(other.tauSq4))
         return false;
      if (Double.doubleToLongBits(tauSq4Inv) != Double.doubleToLongBits(other.tauSq4Inv))
         return false;
      if (tbIsDirty != other.tbIsDirty)
         return false;
      if (v1 == null)
      {
         if (other.v1 != null)
            return false;
      }
      else if (!v1.equals(other.v1))
         return false;
      if (x1 == null)
      {
         if (other.x1 != null)
            return false;
      }
      else if (!x1.equals(other.x1))
         return false;
      return true;
   }
   
   /* (non-Javadoc)
    * @see java.lang.Object#hashCode()
    */
   @Override
   public int hashCode()
   {
      final int prime = 31;
      // Covers the same fields as equals; a field added to one must be added to the other to keep
      // equal objects hashing alike.
      int result = super.hashCode();
      result = prime * result + ((a1 == null) ? 0 : a1.hashCode());
      result = prime * result + ((a2 == null) ? 0 : a2.hashCode());
      long temp;
      temp = Double.doubleToLongBits(halfSmoothTime);
      // Folds the 64-bit pattern into 32 bits by xoring its halves.
      result = prime * result + (int) (temp ^ (temp >>> 32));
      // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
      result = prime * result + (isDirty ? 1231 : 1237);
      result = prime * result + ((lastDrOri == null) ? 0 : lastDrOri.hashCode());
      result = prime * result + ((lastDrPos == null) ? 0 : lastDrPos.hashCode());
      result = prime * result + ((lastDrVel == null) ? 0 : lastDrVel.hashCode());
      temp = Double.doubleToLongBits(lastSetOriTime);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      temp = Double.doubleToLongBits(lastSetTime);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      temp = Double.doubleToLongBits(lastSmoothOriTime);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      temp = Double.doubleToLongBits(lastSmoothTbTime);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      result = prime * result + (oriIsDirty ? 1231 : 1237);
      temp = Double.doubleToLongBits(oriTau);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      temp = Double.doubleToLongBits(postSmoothOriTime);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      temp = Double.doubleToLongBits(postSmoothTime);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      result = prime * result + (smoothEnable ? 1231 : 1237);
      result = prime * result + ((smoothOmegaMx == null) ? 0 : smoothOmegaMx.hashCode());
      result = prime * result + ((smoothOri == null) ? 0 : smoothOri.hashCode());
      result = prime * result + ((smoothPos == null) ? 0 : smoothPos.hashCode());
      result = prime * result + ((smoothRotAxis == null) ? 0 : smoothRotAxis.hashCode());
      temp = Double.doubleToLongBits(smoothRotRate);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      result = prime * result + ((smoothTb == null) ? 0 : smoothTb.hashCode());
      result = prime * result + ((smoothVel == null) ? 0 : smoothVel.hashCode());
      temp = Double.doubleToLongBits(tau);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      temp = Double.doubleToLongBits(tau2);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      temp = Double.doubleToLongBits(tau2Inv);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      temp = Double.doubleToLongBits(tauSq4);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      temp = Double.doubleToLongBits(tauSq4Inv);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      result = prime * result + (tbIsDirty ? 1231 : 1237);
      result = prime * result + ((v1 == null) ? 0 : v1.hashCode());
      result = prime * result + ((x1 == null) ? 0 : x1.hashCode());
      return result;
   }

   /* (non-Javadoc)
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString()
   {
      // Includes cached outputs and scratch coefficients, so the text reflects the last evaluation
      // as well as the set state.
      return "Smoother [myLastDrPos=" + lastDrPos + ", myLastDrVel=" + lastDrVel + ", mySmoothPos=" + smoothPos
               + ", mySmoothVel=" + smoothVel + ", myX1=" + x1 + ", myV1=" + v1 + ", myA1=" + a1 + ", myA2=" + a2
               + ", myTau=" + tau + ", myTau2=" + tau2 + ", myTau2Inv=" + tau2Inv + ", myTauSq4=" + tauSq4
               + ", myTauSq4Inv=" + tauSq4Inv + ", myLastSetTime=" + lastSetTime + ", myPostSmoothTime="
               + postSmoothTime + ", myHalfSmoothTime=" + halfSmoothTime + ", myOriTau=" + oriTau
               + ", myLastSetOriTime=" + lastSetOriTime + ", myPostSmoothOriTime=" + postSmoothOriTime
               + ", myLastSmoothOriTime=" + lastSmoothOriTime + ", myLastSmoothTbTime=" + lastSmoothTbTime
               + ", mySmoothRotRate=" + smoothRotRate + ", myLastDrOri=" + lastDrOri + ", mySmoothOri=" + smoothOri
               + ", mySmoothOmegaMx=" + smoothOmegaMx + ", mySmoothRotAxis=" + smoothRotAxis + ", mySmoothTb="
               + smoothTb + ", myIsDirty=" + isDirty + ", myOriIsDirty=" + oriIsDirty + ", myTbIsDirty=" + tbIsDirty
               + ", mySmoothEnable=" + smoothEnable + "]";
   }

   /**
    * Reports the position period; the orientation period oriTau is not returned here.
    */
   protected double getSmoothPeriod()
   {
      return tau;
   }

   protected void initSmoothOriParams()
   {
      Matrix3d rxiInv = new Matrix3d();
      Matrix3d xi = new Matrix3d();
      Matrix3d rotMx = new Matrix3d();
      
      // Argument order places the rotation over oriTau at rate getRotVel into xi, while rotMx
      // receives the outer product and is overwritten below. The value returned is the angular
      // speed, not an angle.
      double rotAngle = computeRotationMatrix(xi, rotMx, new Vector3d(), getRotVel(), oriTau);
      
      // Target orientation: body-to-geocentric at time of validity, advanced by that rotation.
      rxiInv.multiply(getBodyToGeocAtTimeOfValidity(), xi);
      // The transpose of a rotation matrix is its inverse, so the product built next is the
      // rotation that carries lastDrOri onto the target.
      rotMx.assignFrom(lastDrOri);
      rotMx.transpose();
      xi.multiply(rotMx, rxiInv);
      
      // The angle of that remaining rotation, turned over oriTau, gives the smoothing rate.
      rotAngle = extractRotationAxis(smoothRotAxis, rotAngle, xi);
      
      // Below the threshold there is no turn to smooth. Otherwise, for example, an angle of 0.3
      // with oriTau 1.5 gives a rate of 0.2, and smoothBodyToGeoc completes the full 0.3 at
      // lastSetOriTime + 1.5.
      if (rotAngle > 1.0e-30)
      {
         smoothRotRate = rotAngle / oriTau;
         
         // The outer product is symmetric, so R1C2 equals R2C1 and so on.
         smoothOmegaMx.setR1C1( smoothRotAxis.getX() * smoothRotAxis.getX());
         smoothOmegaMx.setR1C2( smoothRotAxis.getX() * smoothRotAxis.getY());
         smoothOmegaMx.setR1C3( smoothRotAxis.getX() * smoothRotAxis.getZ());
         smoothOmegaMx.setR2C1( smoothRotAxis.getX() * smoothRotAxis.getY());
         smoothOmegaMx.setR2C2( smoothRotAxis.getY() * smoothRotAxis.getY());
         smoothOmegaMx.setR2C3( smoothRotAxis.getY() * smoothRotAxis.getZ());
         smoothOmegaMx.setR3C1( smoothRotAxis.getX() * smoothRotAxis.getZ());
         smoothOmegaMx.setR3C2( smoothRotAxis.getY() * smoothRotAxis.getZ());
         smoothOmegaMx.setR3C3( smoothRotAxis.getZ() * smoothRotAxis.getZ());
      }
      else
      {
         // A z axis with its matching outer product keeps Rodrigues' formula well formed; with
         // rate 0 it yields the identity, so smoothOri equals lastDrOri.
         smoothRotRate = 0.0;
         smoothRotAxis.setX(0.0);
         smoothRotAxis.setY(0.0);
         smoothRotAxis.setZ(1.0);
         
         smoothOmegaMx.assignFrom(Matrix3d.zero);
         smoothOmegaMx.setR3C3(1.0);
      }
      
      oriIsDirty = false;
   }

   protected boolean isDirty()
   {
      return isDirty;
   }

   protected boolean isSmoothEnable()
   {
      return smoothEnable;
   }

   protected void setSmoothEnable(boolean smoothEnable)
   {
      this.smoothEnable = smoothEnable;
   }

   /**
    * Example: a period of 1 gives tau2 0.5, tau2Inv 2, tauSq4 0.25 and tauSq4Inv 4. A period of 0
    * makes the reciprocals infinite rather than throwing. Coefficients already built keep the old
    * period until updateSmoothing runs again.
    */
   protected void setSmoothPeriod(double smoothPeriod)
   {
      this.tau = smoothPeriod;
      this.tau2 = 0.5 * tau;
      this.tau2Inv = 1.0 / tau2;
      this.tauSq4 = tau2 * tau2;
      this.tauSq4Inv = 1.0 / tauSq4;
   }

   /**
    * Rebuilds axis and rate if orientation is dirty, then turns lastDrOri by the angle accumulated
    * since lastSetOriTime.
    */
   protected ConstMatrix3d smoothBodyToGeoc(double time)
   {
      if (oriIsDirty)
         initSmoothOriParams();
      
      // Written as a negation so that a NaN time also returns the cached matrix instead of
      // recomputing.
      if (!(Math.abs(time - lastSmoothOriTime) >= 1.0e-30))
         return smoothOri;

      Matrix3d smoothedRotation = new Matrix3d();
      // The angle depends only on time elapsed since lastSetOriTime, not on earlier calls; times
      // past lastSetOriTime + oriTau keep turning at the same rate.
      double deltaTime = time - lastSetOriTime;
      double deltaRotation = smoothRotRate * deltaTime;
      
      double sinDeltaRotation = Math.sin(deltaRotation);
      double cosDeltaRotation = Math.cos(deltaRotation);
      double temp = 1.0 - cosDeltaRotation;
                     
      // compute Body->Geocentric Euler angle matrix for this rotation
      smoothedRotation.setR1C1( (smoothOmegaMx.getR1C1()) * temp + cosDeltaRotation );
      // The sine terms form the cross-product matrix of the axis; for axis z and angle pi/2, R1C2
      // becomes -1 and R2C1 becomes 1.
      smoothedRotation.setR1C2( (smoothOmegaMx.getR1C2()) * temp - smoothRotAxis.getZ() * sinDeltaRotation );
      smoothedRotation.setR1C3( (smoothOmegaMx.getR1C3()) * temp + smoothRotAxis.getY() * sinDeltaRotation );
      smoothedRotation.setR2C1( (smoothOmegaMx.getR2C1()) * temp + smoothRotAxis.getZ() * sinDeltaRotation );
      smoothedRotation.setR2C2( (smoothOmegaMx.getR2C2()) * temp + cosDeltaRotation );
      smoothedRotation.setR2C3( (smoothOmegaMx.getR2C3()) * temp - smoothRotAxis.getX() * sinDeltaRotation );
      smoothedRotation.setR3C1( (smoothOmegaMx.getR3C1()) * temp - smoothRotAxis.getY() * sinDeltaRotation );
      smoothedRotation.setR3C2( (smoothOmegaMx.getR3C2()) * temp + smoothRotAxis.getX() * sinDeltaRotation );
      smoothedRotation.setR3C3( (smoothOmegaMx.getR3C3()) * temp + cosDeltaRotation );

      // lastDrOri comes first, matching the order in which the relative rotation was derived in
      // initSmoothOriParams.
      smoothOri.multiply(lastDrOri, smoothedRotation);
      
      // Records the time so the next call at this time returns the cached matrix.
      lastSmoothOriTime = time;
      return smoothOri;
   }

   protected ConstVector3d smoothPosition(double time)
   {
      if (isDirty())
         updateSmoothing();
      
      // Strictly greater, so the joint itself uses the first segment; both segments give x1 there,
      // so the path is continuous.
      if (time > halfSmoothTime)
      {
         double deltaTime = time - halfSmoothTime;
         double x = 0.5 * deltaTime;
         smoothPos.setX( x1.getX() + deltaTime * (v1.getX() + x * a2.getX()) );
         smoothPos.setY( x1.getY() + deltaTime * (v1.getY() + x * a2.getY()) );
         smoothPos.setZ( x1.getZ() + deltaTime * (v1.getZ() + x * a2.getZ()) );
      }
      else
      {
         // Times before lastSetTime give a negative deltaTime and extrapolate backward along the
         // first segment.
         double deltaTime = time - lastSetTime;
         double x = 0.5 * deltaTime;
         smoothPos.setX( lastDrPos.getX() + deltaTime * (lastDrVel.getX() + x * a1.getX()) );
         smoothPos.setY( lastDrPos.getY() + deltaTime * (lastDrVel.getY() + x * a1.getY()) );
         smoothPos.setZ( lastDrPos.getZ() + deltaTime * (lastDrVel.getZ() + x * a1.getZ()) );
      }
      
      return smoothPos;
   }

   /**
    * Derivative of smoothPosition: the same two segments, each with its constant acceleration.
    */
   protected ConstVector3f smoothVelocity(double time)
   {
      if (isDirty())
         updateSmoothing();
      
      if (time > halfSmoothTime)
      {
         double deltaTime = time - halfSmoothTime;
         // deltaTime is narrowed to float to match the float velocity and acceleration components.
         smoothVel.setX( v1.getX() + (float) deltaTime * a2.getX() );
         smoothVel.setY( v1.getY() + (float) deltaTime * a2.getY() );
         smoothVel.setZ( v1.getZ() + (float) deltaTime * a2.getZ() );
      }
      else
      {
         double deltaTime = time - lastSetTime;
         smoothVel.setX( lastDrVel.getX() + (float) deltaTime * a1.getX() );
         smoothVel.setY( lastDrVel.getY() + (float) deltaTime * a1.getY() );
         smoothVel.setZ( lastDrVel.getZ() + (float) deltaTime * a1.getZ() );
      }
      
      return smoothVel;
   }
   
   /**
    * Fits per-axis constants so the path starts at lastDrPos/lastDrVel, joins smoothly at tau/2
    * and ends at P + V·tau + ½A·tau² with velocity V + A·tau, where P, V, A are position, velocity
    * and acceleration at validity. Example with tau 1, start 0 at rest, P 1, V and A 0: a1 = 4, a2
    * = -4, x1 = 0.5, v1 = 2; at the end, 0.5 + 0.5·(2 - 1) = 1 and 2 - 4·0.5 = 0.
    */
   private void updateSmoothing()
   {
      for (int i = 0; i < 3; i++)
      {
         // First-segment position at tau2: lastDrPos + tau2·lastDrVel + ½·tau2²·a1, expanded into
         // the start and target terms.
         x1.set( i, 0.5 * (getPositionAtTimeOfValidity().get( i ) + lastDrPos.get( i )) +
               0.25 * tau2 * (3.0 * getVelocityAtTimeOfValidity().get( i ) + lastDrVel.get( i )) +
               0.5 * tauSq4 * getAccel().get( i ) );
         
         // First-segment velocity at tau2, lastDrVel + tau2·a1; the position difference stays
         // double until it is scaled, then narrows to float.
         v1.set( i, (float) tau2Inv * (float) (getPositionAtTimeOfValidity().get( i ) - lastDrPos.get( i )) +
               0.5f * (3.0f * getVelocityAtTimeOfValidity().get( i ) - lastDrVel.get( i )) +
               (float) tau2 * getAccel().get( i ) );
         
         // Acceleration over the first half, chosen so the joint lands on x1 with velocity v1.
         a1.set( i, (float) tauSq4Inv * (float) (getPositionAtTimeOfValidity().get( i ) - lastDrPos.get( i )) +
               1.5f * (float) tau2Inv * (getVelocityAtTimeOfValidity().get( i ) - lastDrVel.get( i )) +
               getAccel().get( i ));

         // Acceleration over the second half, chosen so the end matches the target position and
         // velocity.
         a2.set( i, (float) -tauSq4Inv * (float) (getPositionAtTimeOfValidity().get( i ) - lastDrPos.get( i )) +
               -0.5f * (float) tau2Inv * (getVelocityAtTimeOfValidity().get( i ) - lastDrVel.get( i )) +
               getAccel().get( i ));
      }

      // Both segments are measured from lastSetTime, so the joint moves with each new set time.
      halfSmoothTime = lastSetTime + tau2;
      isDirty = false;
   }

   public static double getDefaultSmoothPeriod()
   {
      return defaultSmoothPeriod;
   }

   public static boolean getMasterSmoothEnable()
   {
      return masterSmoothEnable;
   }

   /**
    * Affects only smoothers constructed afterwards.
    */
   public static void setDefaultSmoothPeriod( double smoothPeriod )
   {
      defaultSmoothPeriod = smoothPeriod;
   }

   public static void setMasterSmoothEnable( boolean masterSmoothEnable )
   {
      Smoother.masterSmoothEnable = masterSmoothEnable;
   }

   /** Extracts the rotation axis from the given rotation matrix, and returns its angle. */
   private static double extractRotationAxis(Vector3d axis, double theta, ConstMatrix3d rotMx)
   {
      // Each branch below replaces theta, so the result depends only on rotMx.
      double rotAngle = theta;

      // For a rotation matrix, (trace - 1) / 2 is the cosine of its angle.
      double trace = 0.5 * (rotMx.getR1C1() + rotMx.getR2C2() + rotMx.getR3C3() - 1.0);
      double absTrace = Math.abs(trace);

      // Rounding can push the cosine slightly past ±1, where acos would give NaN.
      if (absTrace > 1.0)
      {
         absTrace = 1.0;
         trace = (trace > 0.0)?1.0:-1.0;
      }

      // Near 0 or pi the sine is close to zero, so the general axis formula would divide by almost
      // nothing.
      if ((1.0 - absTrace) < 1.0e-16)
      {
         if (trace > 0)
         {
            // At zero angle any axis describes the rotation; z is used.
            theta = 0.0;

            axis.setX(0.0); axis.setY(0.0); axis.setZ(1.0);
         }
         else
         {
            theta = Math.PI;

            // At pi the matrix equals 2aaᵀ - I, so diagonal entry i is 2aᵢ² - 1 and aᵢ² = (Rᵢᵢ +
            // 1) / 2.
            double x = 0.5 * rotMx.getR1C1() + 0.5;
            double y = 0.5 * rotMx.getR2C2() + 0.5;
            double z = 0.5 * rotMx.getR3C3() + 0.5;

            // Rounding can make a square slightly negative; a zero axis is returned then.
            if ((x < 0.0) || (y < 0.0) || (z < 0.0))
            {
               axis.setX(0.0); axis.setY(0.0); axis.setZ(0.0);
            }
            else
            {
               axis.setX(Math.sqrt(x)); axis.setY(Math.sqrt(y)); axis.setZ(Math.sqrt(z));

               // Off-diagonal entries equal 2aᵢaⱼ at pi, so their signs fix y and z relative to a
               // positive x, or z relative to y when x is zero.
               if (axis.getX() > 0.0)
               {
                  if (rotMx.getR1C2() < 0.0)
                     axis.setY(-axis.getY());

                  if (rotMx.getR1C3() < 0.0)
                     axis.setZ(-axis.getZ());
               }
               else if ((axis.getY() > 0.0) && (rotMx.getR2C3() < 0.0))
                  axis.setZ(-axis.getZ());
            }
         }
      }
      else
      {
         // Axis = (R - Rᵀ) / (2 sin theta); for a quarter turn about z the cosine is 0, scale is
         // 0.5 and z = 0.5·(1 - (-1)) = 1.
         theta = Math.acos(trace);

         double scale = 0.5 / Math.sqrt(1.0 - (trace * trace));

         axis.setX( scale * (rotMx.getR3C2() - rotMx.getR2C3()) );
         axis.setY( scale * (rotMx.getR1C3() - rotMx.getR3C1()) );
         axis.setZ( scale * (rotMx.getR2C1() - rotMx.getR1C2()) );
      }
      return theta;
   }
   
   /** Computes a rotation matrix (outgoingRotMx) for the angular velocity vector
    * (incomingOmega) applied over rotTime, using Rodrigues' rotation formula.
    * The unit rotation axis is written to axis and its outer product with itself
    * to xiMx. If the angular velocity is negligible, the identity rotation is produced.
    * 
    * @param outgoingRotMx The output rotation matrix.
    * @param xiMx The output outer product of the unit rotation axis.
    * @param axis The output rotation axis unit vector.
    * @param incomingOmega the angular velocity vector
    * @param rotTime The time (in seconds) during which the object spins with the
    * given angular velocity vector.
    * @return the length of the angular velocity vector.
    */
   private static double computeRotationMatrix(Matrix3d outgoingRotMx, Matrix3d xiMx,
            Vector3d axis, ConstVector3f incomingOmega, double rotTime)
   {
      double omegaLength = incomingOmega.getLength();

      // No measurable spin gives the identity rotation with the z axis and its outer product.
      if (omegaLength < 1.0e-30)
      {
         outgoingRotMx.assignFrom(Matrix3d.identity);

         xiMx.assignFrom(Matrix3d.zero);
         xiMx.setR3C3(1.0);

         axis.setX(0.0);
         axis.setY(0.0);
         axis.setZ(1.0);

         return 0.0;
      }

      double oneOverLength = 1.0 / omegaLength;

      axis.setX(oneOverLength * incomingOmega.getX());
      axis.setY(oneOverLength * incomingOmega.getY());
      axis.setZ(oneOverLength * incomingOmega.getZ());

      xiMx.setR1C1( axis.getX() * axis.getX() );
      // The outer product is symmetric, so this fill matches the one in initSmoothOriParams.
      xiMx.setR1C2( axis.getY() * axis.getX() );
      xiMx.setR1C3( axis.getZ() * axis.getX() );
      xiMx.setR2C1( axis.getX() * axis.getY() );
      xiMx.setR2C2( axis.getY() * axis.getY() );
      xiMx.setR2C3( axis.getZ() * axis.getY() );
      xiMx.setR3C1( axis.getX() * axis.getZ() );
      xiMx.setR3C2( axis.getY() * axis.getZ() );
      xiMx.setR3C3( axis.getZ() * axis.getZ() );

      // Example: omega (0, 0, 2) over rotTime 0.5 gives theta 1 radian, while the method returns
      // 2.
      double theta = omegaLength * rotTime;
      double sinArg = Math.sin(theta);
      double cosArg = Math.cos(theta);
      double temp = 1.0 - cosArg;

      // compute Body->Geocentric Euler angle matrix for this rotation
      outgoingRotMx.setR1C1( (xiMx.getR1C1() * temp) + cosArg );
      outgoingRotMx.setR1C2( (xiMx.getR1C2() * temp) - (axis.getZ() * sinArg) );
      outgoingRotMx.setR1C3( (xiMx.getR1C3() * temp) + (axis.getY() * sinArg) );
      outgoingRotMx.setR2C1( (xiMx.getR2C1() * temp) + (axis.getZ() * sinArg) );
      outgoingRotMx.setR2C2( (xiMx.getR2C2() * temp) + cosArg );
      outgoingRotMx.setR2C3( (xiMx.getR2C3() * temp) - (axis.getX() * sinArg) );
      outgoingRotMx.setR3C1( (xiMx.getR3C1() * temp) - (axis.getY() * sinArg) );
      outgoingRotMx.setR3C2( (xiMx.getR3C2() * temp) + (axis.getX() * sinArg) );
      outgoingRotMx.setR3C3( (xiMx.getR3C3() * temp) + cosArg );

      return omegaLength;
   }
}
