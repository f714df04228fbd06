/*
 * Checks that the dead reckoner extrapolates position, velocity and orientation from values
 * stamped with the time they became valid. Each test sets an algorithm and a base state through
 * setters, then asks for approximations at a later time. The moving helper supplies a shared
 * linear case whose expected numbers follow from constant-acceleration motion. The frozen bit is
 * tested both for holding a body at its base values and for letting extrapolation resume once it
 * is cleared.
 */
package com.teltelio.vrlj.coord;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teltelio.vrlj.datatype.DeadReckoningAlgorithm;
import com.teltelio.vrlj.math.ConstTaitBryan;
import com.teltelio.vrlj.math.ConstVector3d;
import com.teltelio.vrlj.math.ConstVector3f;
import com.teltelio.vrlj.math.TaitBryan;
import com.teltelio.vrlj.math.Vector3d;
import com.teltelio.vrlj.math.Vector3f;

import org.junit.jupiter.api.Test;

class DeadReckonerTest {

    /**
     * Angles get a looser tolerance than positions because the rotation rates are floats such as
     * 0.1f, which is not exactly 0.1, so a product like 0.1f times 2 misses 0.2 by more than 1e-9.
     */
    private static void assertAngles(double psi, double theta, double phi, ConstTaitBryan angles) {
        assertEquals(psi, angles.getPsi(), 1e-6);
        assertEquals(theta, angles.getTheta(), 1e-6);
        assertEquals(phi, angles.getPhi(), 1e-6);
    }

    private static void assertVector(double x, double y, double z, ConstVector3d v) {
        assertEquals(x, v.getX(), 1e-9);
        assertEquals(y, v.getY(), 1e-9);
        assertEquals(z, v.getZ(), 1e-9);
    }

    /**
     * All three values are stamped at 0.0, so a query at time t extrapolates over t seconds.
     */
    private static DeadReckoner moving(DeadReckoningAlgorithm algorithm) {
        DeadReckoner dr = new DeadReckoner();
        dr.setAlgorithm(algorithm);
        dr.setPosition(new Vector3d(1, 2, 3), 0.0);
        dr.setVelocity(new Vector3f(10, 0, 0), 0.0);
        dr.setAcceleration(new Vector3f(0, 2, 0), 0.0);
        return dr;
    }

    @Test
    void aRotatingBodyTurnsFromTheTimeItsOrientationWasValid() {
        DeadReckoner dr = new DeadReckoner();
        dr.setAlgorithm(DeadReckoningAlgorithm.RVW);
        dr.setOrientation(new TaitBryan(0, 0, 0), 0.0);
        dr.setRotationalVelocity(new Vector3f(0, 0, 0.1f), 0.0);
        // A rate of 0.1 about z for 2 s turns psi by 0.1 × 2 = 0.2, and a query at the stamp time
        // itself adds no turn.
        assertAngles(0.2, 0, 0, dr.getApproxEuler(2.0));
        assertAngles(0, 0, 0, dr.getApproxEuler(0.0));

        // The position was valid earlier than the orientation; the turn counts from the latter.
        dr.setPosition(new Vector3d(), 0.0);
        dr.setOrientation(new TaitBryan(0, 0, 0), 1.0);
        dr.setRotationalVelocity(new Vector3f(0, 0, 0.1f), 1.0);
        // The elapsed time counts from the orientation's stamp, 3.0 − 1.0 = 2 s, so psi is again
        // 0.2 and not 0.3.
        assertAngles(0.2, 0, 0, dr.getApproxEuler(3.0));
    }

    @Test
    void positionsFollowTheAlgorithm() {
        DeadReckoner rvw = moving(DeadReckoningAlgorithm.RVW);
        // RVW adds the acceleration term: x = 1 + 10·3 = 31 and y = 2 + ½·2·3² = 11. The velocity
        // gains a·t, so its y part is 2·3 = 6.
        assertVector(31, 11, 3, rvw.getApproxPosition(3.0));
        ConstVector3f velocity = rvw.getApproxVelocity(3.0);
        // The float values 10 and 6 are exact, so the vector helper's 1e-9 tolerance still applies
        // after widening to double.
        assertVector(10, 6, 0, new Vector3d(velocity.getX(), velocity.getY(), velocity.getZ()));

        // FPW keeps the velocity term but drops acceleration, which leaves y at 2. STATIC returns
        // the base position unchanged.
        assertVector(31, 2, 3, moving(DeadReckoningAlgorithm.FPW).getApproxPosition(3.0));
        assertVector(1, 2, 3, moving(DeadReckoningAlgorithm.STATIC).getApproxPosition(3.0));
    }

    @Test
    void aFrozenBodyStaysAtItsBaseAndMovesOnOnceThawed() {
        DeadReckoner dr = moving(DeadReckoningAlgorithm.RVW);
        dr.setOrientation(new TaitBryan(0, 0, 0), 0.0);
        dr.setRotationalVelocity(new Vector3f(0, 0, 0.1f), 0.0);
        // Approximations at 3.0 are computed before freezing, so the frozen answers below must not
        // come from values already worked out for that time.
        dr.getApproxPosition(3.0);
        dr.getApproxEuler(3.0);

        dr.setFrozenBit(true);
        // While frozen, queries return the base position and orientation however much time has
        // passed.
        assertVector(1, 2, 3, dr.getApproxPosition(3.0));
        assertAngles(0, 0, 0, dr.getApproxEuler(3.0));

        dr.setFrozenBit(false);
        // Once thawed, the full 3 s extrapolation returns, and psi = 0.1 × 3 = 0.3 because the
        // orientation was stamped at 0.0.
        assertVector(31, 11, 3, dr.getApproxPosition(3.0));
        assertAngles(0.3, 0, 0, dr.getApproxEuler(3.0));
    }
}
