/*
 * Read-only view of a coordinate transform: callers can map points, direction vectors and Euler
 * angles, and read the offset and rotation, but no setter is declared here.
 */
package com.teltelio.vrlj.coord;

import com.teltelio.vrlj.math.ConstMatrix3d;
import com.teltelio.vrlj.math.ConstTaitBryan;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.ConstVector3f;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.math.Vector3f;

public interface ConstCoordinateTransform {
	public ConstTaitBryan eulerTrans(ConstTaitBryan angles);
	public CoordinateTransform getInverse();
	public ConstVector3d getOffset();
	public ConstMatrix3d getRotation();
	public ConstVector3d transform(ConstVector3d v);
	/**
	 * Each returning overload has a twin that writes into a caller-supplied destination instead.
	 */
	public void transform(ConstVector3d v, Vector3d dest);
	public ConstVector3d vecTrans(ConstVector3d d);
	public void vecTrans(ConstVector3d v, Vector3d dest);
	public ConstVector3f vecTrans(ConstVector3f f);
	public void vecTrans(ConstVector3f v, Vector3f dest);

}
