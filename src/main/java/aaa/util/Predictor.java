/*
 * Advances a Robocode robot one turn: the heading change is capped by the speed-dependent turn
 * rate, and the velocity moves toward the sign of distance, braking first when it points the other
 * way.
 */
package aaa.util;

import robocode.Rules;

/**
 * 运动预测：按 Robocode 的规则推算机器人一回合的运动
 */
public final class Predictor {

    /**
     * 新航向：转向不超过当前速度下的最大转向速率
     */
    public static double getNewHeading(double heading, double turn, double velocity) {
        double turnRate = Rules.getTurnRateRadians(velocity);
        return heading + Math.max(-turnRate, Math.min(turnRate, turn));
    }

    /**
     * 新速度：朝 distance 的方向加速，反向运动时先减速，大小不超过 maxVelocity
     */
    public static double getNewVelocity(double velocity, double distance, double maxVelocity) {
        // A distance of zero gives direction 0, so the velocity is only clamped and not changed.
        double direction = Math.signum(distance);
        // Opposite signs mean the robot is braking, so the larger deceleration step is used; for
        // example, velocity -3 toward distance 10 becomes -1.
        if (velocity * direction < 0) {
            velocity += direction * Rules.DECELERATION;
        } else {
            velocity += direction * Rules.ACCELERATION;
        }
        return Math.max(-maxVelocity, Math.min(maxVelocity, velocity));
    }

}
