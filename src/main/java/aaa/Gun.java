/*
 * Runs a guess-factor gun for a Robocode robot. On each scan, onScannedRobot locates the enemy and
 * closes any wave that has swept past it, turning the enemy's angle into a guess factor kept in
 * firingAngles. It then picks a bullet power, simulates the enemy orbiting each way to get the
 * forward and reverse escape angles, and stores a new Wave. Finally, aim either fires, swings the
 * gun to a guess factor drawn from that history, or just tracks the enemy. onInitRound must run
 * first because it sets the robot every later call reads.
 */
package aaa;

import aaa.util.Predictor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import robocode.AdvancedRobot;
import robocode.BattleEndedEvent;
import robocode.BulletHitBulletEvent;
import robocode.BulletHitEvent;
import robocode.BulletMissedEvent;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.RobotDeathEvent;
import robocode.RoundEndedEvent;
import robocode.Rules;
import robocode.ScannedRobotEvent;
import robocode.SkippedTurnEvent;
import robocode.StatusEvent;
import robocode.WinEvent;
import robocode.util.Utils;

import static java.lang.Double.POSITIVE_INFINITY;
import static java.lang.Math.PI;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.signum;
import static java.lang.Math.sin;

/**
 * Keeps the waves in flight, the logged guess factors and the simulated escape paths as state
 * shared by the scan handler and the aiming helpers.
 */
@SuppressWarnings("SameParameterValue")
final class Gun implements Component {

    /**
     * When false, onPaint draws nothing and onUpdated stops clearing debugPaths, though
     * calcMaxEscapeAngle still adds points to it.
     */
    private static final boolean PAINT_ENABLED = true;
    private static final boolean USE_PRECISE_MEA = true;
    private static final boolean TC = false;


    /**
     * Waves in flight, oldest first; each is removed once its radius passes the enemy's position.
     */
    private final LinkedList<Wave> waves = new LinkedList<>();

    /**
     * Holds guess factors from logGuessFactor, not raw angles, and onInitRound leaves it alone, so
     * the history grows across rounds.
     */
    private final ArrayList<Double> firingAngles = new ArrayList<>();

    private AdvancedRobot robot;
    /**
     * Last nonzero sign of the enemy's lateral velocity, reused while the enemy moves straight
     * toward or away from us.
     */
    private double enemyLastLatDir = 1;

    /**
     * Enemy positions from escape-angle simulations, drawn by onPaint as a debug overlay.
     */
    private final ArrayList<Point2D> debugPaths = new ArrayList<>();

    /**
     * Resets per-round state; firingAngles is kept so learning carries over between rounds.
     */
    @Override
    public void onInitRound(AdvancedRobot robot) {
        this.robot = robot;
        this.enemyLastLatDir = 1;
        this.waves.clear();
        this.debugPaths.clear();
    }

    @Override
    public void onScannedRobot(ScannedRobotEvent e) {
        double enemyHeading = e.getHeadingRadians();
        double enemyVelocity = e.getVelocity();

        double enemyBearing = robot.getHeadingRadians() + e.getBearingRadians();
        // Velocity across the line of sight; its sign tells whether the enemy circles clockwise or
        // counter-clockwise around us.
        double enemyLatVel = sin(enemyHeading - enemyBearing) * enemyVelocity;
        double enemyLatDir;

        // A zero lateral speed gives no direction, so the previous sign is kept and a wave never
        // gets a zero latDir.
        if (enemyLatVel != 0) {
            enemyLatDir = signum(enemyLatVel);
            enemyLastLatDir = enemyLatDir;
        } else {
            // оставляем прошлое значение
            enemyLatDir = enemyLastLatDir;
        }

        double enemyDistance = e.getDistance();
        // Robocode bearings start at north and run clockwise, so x uses sin and y uses cos.
        double enemyX = robot.getX() + (enemyDistance * sin(enemyBearing));
        double enemyY = robot.getY() + (enemyDistance * cos(enemyBearing));

        // A wave counts as reaching the enemy when its radius exceeds the distance from its source
        // to the enemy's current position.
        for (Iterator<Wave> iterator = waves.iterator(); iterator.hasNext(); ) {
            Wave wave = iterator.next();
            double dist = Point2D.distance(wave.getSourceX(), wave.getSourceY(), enemyX, enemyY);
            // Time since the wave's fire tick, less half a tick, times bullet speed; for power 2
            // the speed is 14, so ten ticks after fireTime the radius is 9.5 × 14 = 133.
            double traveled = (robot.getTime() - wave.getFireTime() - 0.5) * Rules.getBulletSpeed(wave.getPower());

            if (traveled > dist) {
                double absoluteBearing = atan2(enemyX - wave.getSourceX(), enemyY - wave.getSourceY());
                // The angle is taken relative to the direct bearing stored when the wave was made,
                // so 0 means the enemy sat where a head-on shot would go.
                double firingAngle = Utils.normalRelativeAngle(absoluteBearing - wave.getHeading());
                double gf = getGuessFactor(wave, firingAngle);
                logGuessFactor(gf);

                iterator.remove();
            }
        }

        // Zero from getBestPower means too little energy for a legal shot, so the gun only follows
        // the enemy.
        double power = getBestPower(enemyDistance);
        if (power == 0) {
            aimIdle(enemyBearing);
        } else if (power < Rules.MIN_BULLET_POWER || power > Rules.MAX_BULLET_POWER) {
            System.out.println("GUN WARNING: invalid power");
            aimIdle(enemyBearing);
        } else {
            // The wave is dated one tick ahead and starts from our current position.
            long fireTime = robot.getTime() + 1;
            double sourceX = robot.getX();
            double sourceY = robot.getY();
            // Escape angles are simulated separately with the enemy keeping and reversing its
            // lateral direction, because walls can make the two sides unequal.
            double meaForward = calcMaxEscapeAngle(power, enemyLatDir * 1, sourceX, sourceY,
                enemyX, enemyY, enemyHeading, enemyVelocity
            );
            double meaReverse = calcMaxEscapeAngle(power, enemyLatDir * -1, sourceX, sourceY,
                enemyX, enemyY, enemyHeading, enemyVelocity
            );

            // A wave is added on every scan with a usable power, whether or not aim actually fires
            // this tick.
            Wave wave = new Wave(
                fireTime, sourceX, sourceY, enemyBearing, power,
                enemyLatDir, meaForward, meaReverse
            );
            waves.add(wave);

            aim(enemyBearing, wave);
        }
    }

    @Override
    public void onPaint(Graphics2D g) {
        if (!PAINT_ENABLED) return;

        // Half-transparent cyan 2×2 squares mark each simulated enemy position.
        g.setColor(new Color(0f, 1f, 1f, 0.5f));
        for (Point2D pos : debugPaths) {
            g.drawRect((int) (pos.getX() - 1), (int) (pos.getY() - 1), 2, 2);
        }
    }

    @Override
    public void onUpdated() {
        if (!PAINT_ENABLED) return;

        // Clearing here limits the overlay to points gathered since the last update.
        this.debugPaths.clear();
    }

    /**
     * The remaining handlers pass this component and the event to ComponentAdapter's matching
     * static method.
     */
    @Override
    public void onMouseClicked(MouseEvent event) {
        ComponentAdapter.onMouseClicked(this, event);
    }

    @Override
    public void onMousePressed(MouseEvent event) {
        ComponentAdapter.onMousePressed(this, event);
    }

    @Override
    public void onBattleEnded(BattleEndedEvent event) {
        ComponentAdapter.onBattleEnded(this, event);
    }

    @Override
    public void onKeyTyped(KeyEvent event) {
        ComponentAdapter.onKeyTyped(this, event);
    }

    @Override
    public void onMouseEntered(MouseEvent event) {
        ComponentAdapter.onMouseEntered(this, event);
    }

    @Override
    public void onHitRobot(HitRobotEvent event) {
        ComponentAdapter.onHitRobot(this, event);
    }

    @Override
    public void onHitWall(HitWallEvent event) {
        ComponentAdapter.onHitWall(this, event);
    }

    @Override
    public void onBulletMissed(BulletMissedEvent event) {
        ComponentAdapter.onBulletMissed(this, event);
    }

    @Override
    public void onKeyReleased(KeyEvent event) {
        ComponentAdapter.onKeyReleased(this, event);
    }

    @Override
    public void onHitByBullet(HitByBulletEvent event) {
        ComponentAdapter.onHitByBullet(this, event);
    }

    @Override
    public void onRoundEnded(RoundEndedEvent event) {
        ComponentAdapter.onRoundEnded(this, event);
    }

    @Override
    public void onDeath(DeathEvent event) {
        ComponentAdapter.onDeath(this, event);
    }

    @Override
    public void onMouseReleased(MouseEvent event) {
        ComponentAdapter.onMouseReleased(this, event);
    }

    @Override
    public void onBulletHit(BulletHitEvent event) {
        ComponentAdapter.onBulletHit(this, event);
    }

    @Override
    public void onSkippedTurn(SkippedTurnEvent event) {
        ComponentAdapter.onSkippedTurn(this, event);
    }

    @Override
    public void onMouseExited(MouseEvent event) {
        ComponentAdapter.onMouseExited(this, event);
    }

    @Override
    public void onMouseDragged(MouseEvent event) {
        ComponentAdapter.onMouseDragged(this, event);
    }

    @Override
    public void onKeyPressed(KeyEvent event) {
        ComponentAdapter.onKeyPressed(this, event);
    }

    @Override
    public void onBulletHitBullet(BulletHitBulletEvent event) {
        ComponentAdapter.onBulletHitBullet(this, event);
    }

    @Override
    public void onStatus(StatusEvent event) {
        ComponentAdapter.onStatus(this, event);
    }

    @Override
    public void onRobotDeath(RobotDeathEvent event) {
        ComponentAdapter.onRobotDeath(this, event);
    }

    @Override
    public void onWin(WinEvent event) {
        ComponentAdapter.onWin(this, event);
    }

    @Override
    public void onMouseWheelMoved(MouseWheelEvent event) {
        ComponentAdapter.onMouseWheelMoved(this, event);
    }

    @Override
    public void onMouseMoved(MouseEvent event) {
        ComponentAdapter.onMouseMoved(this, event);
    }

    /**
     * Returns the largest angle the enemy could reach from the direct bearing before a wave of
     * this power catches it, found by moving the enemy tick by tick around the source.
     */
    private double calcMaxEscapeAngle(
        double power, double latDir, double sourceX, double sourceY,
        double enemyX, double enemyY,
        double enemyHeading, double enemyVelocity
    ) {
        double waveSpeed = Rules.getBulletSpeed(power);
        final double referenceBearing = atan2(enemyX - sourceX, enemyY - sourceY);


        // A fresh Orbiter per call rebuilds the wall rectangle from the current battlefield size.
        Orbiter orbiter = new Orbiter(robot);

        // вычисляем скорость и точку пересечения
        double orbitalBearing = atan2(enemyX - sourceX, enemyY - sourceY);
        // orbitalBearing is set once from the starting position and not updated in the loop, so
        // the orbiter steers relative to that first line of sight.
        double timeSinceFired = 0;
        double traveled, dist;
        // Runs until the wave radius, less half a tick's travel, reaches the simulated enemy; each
        // step feeds the orbiter's turn and drive into Predictor to get the next heading, speed
        // and position.
        do {
            timeSinceFired++;

            traveled = (waveSpeed * timeSinceFired);
            orbiter.invoke(enemyX, enemyY, enemyHeading, orbitalBearing, latDir);
            double orbiterTurn = orbiter.getTurn();
            double orbiterAhead = orbiter.getAhead();

            enemyHeading = Predictor.getNewHeading(enemyHeading, orbiterTurn, enemyVelocity);
            enemyVelocity = Predictor.getNewVelocity(enemyVelocity, orbiterAhead, Rules.MAX_VELOCITY);

            enemyX += enemyVelocity * sin(enemyHeading);
            enemyY += enemyVelocity * cos(enemyHeading);

            dist = Point2D.distance(enemyX, enemyY, sourceX, sourceY);

            // Both calls per scan add their paths here, so each scan adds the forward and the
            // reverse path.
            debugPaths.add(new Point2D.Double(enemyX, enemyY));
        } while (traveled - (waveSpeed / 2) < dist);
        double enemyBearing = atan2(enemyX - sourceX, enemyY - sourceY);
        // Only the size of the angle is returned; getGuessFactor and getFiringAngle supply the
        // side.
        return Math.abs(Utils.normalRelativeAngle(enemyBearing - referenceBearing));
    }

    private void turnTo(double absoluteBearing) {
        // Normalizing the difference to the range −π to π makes the gun take the shorter way
        // round.
        robot.setTurnGunRightRadians(Utils.normalRelativeAngle(absoluteBearing - robot.getGunHeadingRadians()));
    }

    private void logGuessFactor(double gf) {
        firingAngles.add(gf);
    }

    /**
     * Below 50 px the full 3.0 is used; otherwise a random power is capped at a tenth of our
     * energy. With energy 12 and a draw of 2.0, the power becomes 1.2.
     */
    private double getBestPower(double enemyDistance) {
        double power;
        if (enemyDistance < 50) {
            power = Rules.MAX_BULLET_POWER;
        } else {
            power = (Math.random() * 2.9) + 0.1;
            if (power > robot.getEnergy() * 0.1) {
                power = robot.getEnergy() * 0.1;
            }
        }

        // Keeps at least 0.1 energy after firing; with energy 0.5 the tenth-cap gives 0.05, which
        // is below the minimum, so 0 is returned.
        if (power > robot.getEnergy() - 0.1) {
            power = robot.getEnergy() - 0.1;
        }

        if (power < Rules.MIN_BULLET_POWER) {
            // too weak
            return 0;
        }

        return power;
    }


    /**
     * Picks the turn and drive direction that make a robot at a point circle the source while
     * steering away from the walls.
     */
    private static class Orbiter {

        private double turn;
        private double ahead;

        /**
         * How far ahead a heading is projected when checking that it stays inside the field.
         */
        private static final double WALL_STICK = 120.0;
        private final Rectangle2D rect;

        Orbiter(AdvancedRobot robot) {
            // The field shrunk by 18 px on each side, half the 36 px robot size, so a projected
            // center inside it keeps the robot off the walls.
            rect = new Rectangle2D.Double(
                18, 18,
                robot.getBattleFieldWidth() - 36,
                robot.getBattleFieldHeight() - 36
            );
        }

        private void invoke(double x,
                            double y,
                            double heading,
                            double orbitalBearing,
                            double direction) {
            double projectedX;
            double projectedY;
            double toHeading = orbitalBearing + (direction * PI / 2.0);

            // rotate the heading away from the walls until the projected point fits the field
            int ttl = 157;
            // Starting from the heading perpendicular to the line of sight, each pass turns 0.01
            // rad further in the orbit direction; ttl allows up to 158 passes, about a quarter
            // turn, before it gives up.
            do {
                ttl--;
                projectedX = x + (WALL_STICK * sin(toHeading));
                projectedY = y + (WALL_STICK * cos(toHeading));
                toHeading += direction * .01;
            } while (ttl >= 0 && !rect.contains(projectedX,projectedY));
            turn = Utils.normalRelativeAngle(toHeading - heading);
            ahead = POSITIVE_INFINITY;

            // A turn past a quarter circle is swapped for the opposite heading driven in reverse,
            // so the robot never turns more than π/2.
            if (Math.abs(turn) > PI / 2) {
                turn = Utils.normalRelativeAngle(turn + PI);
                ahead = -ahead;
            }
        }

        private double getTurn() {
            return turn;
        }

        private double getAhead() {
            return ahead;
        }
    }

    /**
     * Draws a uniformly random guess factor from the history, or 0 (the direct bearing) when the
     * history is empty.
     */
    private double getBestGuessFactor(Wave wave) {
        if (firingAngles.size() > 0) {
            // случайный guess factor из накопленных попаданий волн
            return firingAngles.get((int) (Math.random() * firingAngles.size()));
        }

        return 0;
    }

    /**
     * Flips the angle so positive means the enemy kept its lateral direction, then scales it by
     * that side's escape angle; an angle of −0.2 with latDir −1 and meaForward 0.4 gives 0.5.
     */
    private double getGuessFactor(Wave wave, double firingAngle) {
        double index = firingAngle / wave.getEnemyLatDir();
        return index >= 0 ? index / wave.getMeaForward() : index / wave.getMeaReverse();
    }

    /**
     * Multiplies the guess factor by latDir and uses the forward escape angle when the product is
     * not negative, the reverse one otherwise.
     */
    private double getFiringAngle(Wave wave, double gf) {
        double index = gf * wave.getEnemyLatDir();
        return index >= 0 ? index * wave.getMeaForward() : index * wave.getMeaReverse();
    }

    private void aimIdle(double enemyBearing) {
        turnTo(enemyBearing);
    }

    private void aim(double enemyBearing, Wave wave) {
        // Fires only when the gun is cool and has finished its last turn, so the bullet leaves
        // along the angle set on earlier ticks.
        if (robot.getGunHeat() == 0 && Math.abs(robot.getGunTurnRemainingRadians()) < 0.00001) {
            // -- стреляем
            robot.setFire(wave.getPower());
            // -- ну а по надобности и наведём на врага
            turnTo(enemyBearing);
        } else if (robot.getGunHeat() < 0.11) {
            // -- привязываем и выравниваем
            double gf = getBestGuessFactor(wave);
            // With the default cooling of 0.1 per tick, heat under 0.11 means the gun is one tick
            // from ready, so it now turns to the chosen guess-factor angle.
            double firingAngle = getFiringAngle(wave, gf);
            turnTo(enemyBearing + firingAngle);
        } else {
            // -- просто следим
            aimIdle(enemyBearing);
        }
    }




}
