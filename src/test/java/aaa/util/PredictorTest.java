/*
 * Pins one turn of Robocode movement in Predictor: the turn-rate limit on heading, acceleration by
 * 1 and braking by 2 according to the sign of the distance, and clamping to the max velocity.
 */
package aaa.util;

import static java.lang.Double.NEGATIVE_INFINITY;
import static java.lang.Double.POSITIVE_INFINITY;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 一回合运动的规则
 */
public class PredictorTest {

    private static final double EPSILON = 1e-9;

    @Test
    public void headingTurnsNoMoreThanTheTurnRateAtThatVelocity() {
        // At velocity 0 the rate is 10° a turn, so a request of π is cut to 10°.
        assertEquals(Math.toRadians(10), Predictor.getNewHeading(0, Math.PI, 0), EPSILON);
        // At velocity -8 the rate is 10 - 0.75·8 = 4°, subtracted from heading 1 for a negative
        // turn.
        assertEquals(1 - Math.toRadians(4), Predictor.getNewHeading(1, -Math.PI, -8), EPSILON);
        // 0.05 is under the 4° (about 0.07 rad) limit at velocity 8, so it is applied whole.
        assertEquals(1.05, Predictor.getNewHeading(1, 0.05, 8), EPSILON);
    }

    @Test
    public void velocityGrowsByTheAccelerationTowardTheDistance() {
        assertEquals(1, Predictor.getNewVelocity(0, POSITIVE_INFINITY, 8), EPSILON);
        assertEquals(-4, Predictor.getNewVelocity(-3, -50, 8), EPSILON);
    }

    @Test
    public void velocityShrinksByTheDecelerationAgainstTheDistanceAndReverses() {
        assertEquals(4, Predictor.getNewVelocity(6, NEGATIVE_INFINITY, 8), EPSILON);
        // A velocity of 1 against the distance goes past zero and ends at -1 in one turn.
        assertEquals(-1, Predictor.getNewVelocity(1, NEGATIVE_INFINITY, 8), EPSILON);
        assertEquals(1, Predictor.getNewVelocity(-1, POSITIVE_INFINITY, 8), EPSILON);
    }

    @Test
    public void velocityNeverPassesTheMaxVelocity() {
        // 7.5 plus 1 would be 8.5, which is clamped to 8.
        assertEquals(8, Predictor.getNewVelocity(7.5, POSITIVE_INFINITY, 8), EPSILON);
        assertEquals(-8, Predictor.getNewVelocity(-8, NEGATIVE_INFINITY, 8), EPSILON);
        assertEquals(4, Predictor.getNewVelocity(4, POSITIVE_INFINITY, 4), EPSILON);
    }
}
