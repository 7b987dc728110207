/*
 * Dodges an enemy's bullets in a Robocode battle by orbiting the enemy and choosing, each turn,
 * the orbit direction that carries the robot to the lower-risk spot on the nearest incoming wave.
 * onScannedRobot logs the enemy's position and reads an energy drop, while the enemy gun is cool,
 * as a shot; each shot becomes a wave. When an enemy bullet hits the robot or one of its bullets,
 * the firing angle is recovered as a guess factor, and every wave then predicts where bullets will
 * go. onUpdated simulates both orbit directions until the front wave arrives, compares their risk,
 * and issues the orbit. onStatus drops waves that have passed the robot.
 */
package aaa;

import aaa.util.Predictor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Arc2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import robocode.AdvancedRobot;
import robocode.BattleEndedEvent;
import robocode.Bullet;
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

final class Move implements Component {
    private static final boolean ORBIT_FIRE_POSITION = true;

    /**
     * Gates all drawing in onPaint.
     */
    private static final boolean PAINT_ENABLED = true;

    /**
     * Caps the stored fire positions and the number of ticks evaluateDirection simulates.
     */
    private static final int MAX_ENTRIES = 200;

    /**
     * Holds up to 20 guess factors, oldest first, recovered from enemy bullets that hit the robot
     * or one of its bullets.
     */
    private final LinkedList<Double> historyGFs = new LinkedList<Double>();

    /**
     * One snapshot per onUpdated while a scan exists, appended in time order so the newest-first
     * searches in getRobotHistory find the latest entry at or before a time.
     */
    private final LinkedList<EnemyScan> robotHistory = new LinkedList<>();

    /**
     * Enemy position at each scan, in time order, capped at MAX_ENTRIES by dropping the oldest.
     */
    private final LinkedList<FirePosition> firePositions = new LinkedList<>();

    /**
     * Active enemy waves; onStatus removes each one once it has passed the robot.
     */
    private final LinkedList<EnemyWave> waves = new LinkedList<EnemyWave>();

    private AdvancedRobot robot;

    private ScannedRobotEvent lastScannedRobot;

    /**
     * Current orbit direction, +1 or -1, passed to MoveState to pick which side of the
     * perpendicular to head.
     */
    private int lateralDirection;

    /**
     * Enemy energy as expected after known effects, so that only an unexplained drop is read as a
     * shot.
     */
    private double enemyLastEnergy;

    /**
     * Debug points for onPaint, cleared at the start of each onUpdated: predicted end positions,
     * simulated path points, and wall-stick probes that fell outside the field.
     */
    private final ArrayList<Point2D.Double> debugPoses = new ArrayList<>();
    private final ArrayList<Point2D.Double> debugPaths = new ArrayList<>();
    private final ArrayList<Point2D.Double> debugSticks = new ArrayList<>();

    private static final double WALL_STICK = 150;
    /**
     * Fallback for a zero lateral velocity, so a stopped robot keeps the sign it last had.
     */
    private double lastLatDir;
    /**
     * Power assumed for the virtual wave used when no real wave is in flight.
     */
    private double enemyLastPower = 3.0;
    /**
     * Estimated enemy gun heat; it starts at 3.0 each round and cools by 0.1 per onUpdated, so no
     * shot is detected for about 30 updates.
     */
    private double enemyGunHeat;

    public void onInitRound(AdvancedRobot robot) {
        this.robot = robot;
        robotHistory.clear();
        firePositions.clear();
        waves.clear();
        debugPoses.clear();
        debugPaths.clear();
        debugSticks.clear();
        enemyLastEnergy = 100.0;
        lastScannedRobot = null;
        // The starting orbit direction is random so the first move is not predictable.
        lateralDirection = Math.random() > 0.5 ? 1 : -1;
        lastLatDir = 1.0;
        enemyGunHeat = 3.0;
    }

    public void onStatus(StatusEvent e) {
        Iterator<EnemyWave> iterator = waves.iterator();
        while (iterator.hasNext()) {
            EnemyWave wave = iterator.next();
            double traveled = (e.getTime() - wave.getTimeFired()) * Rules.getBulletSpeed(wave.getPower());
            // Subtracting 18, half the robot's width, removes a wave once its front reaches the
            // robot's near edge; e.g. power 2 gives speed 14, so after 10 ticks it has traveled
            // 140, more than 150 - 18 = 132.
            double dist = Point2D.distance(wave.getSourceX(), wave.getSourceY(), robot.getX(), robot.getY()) - 18.0;
            if (traveled > dist) {
                iterator.remove();
            }
        }
    }

    public void onBulletHitBullet(BulletHitBulletEvent e) {
        recoverFiringAngle(e.getTime(), e.getHitBullet());
    }

    public void onBulletHit(BulletHitEvent e) {
        // Damage the robot deals lowers enemy energy; subtracting it here keeps that drop from
        // being read as a shot.
        enemyLastEnergy -= Rules.getBulletDamage(e.getBullet().getPower());
    }

    public void onHitRobot(HitRobotEvent e) {
        // Ramming damage is subtracted for the same reason, so a collision is not mistaken for a
        // shot.
        enemyLastEnergy -= Rules.ROBOT_HIT_DAMAGE;
    }

    public void onHitByBullet(HitByBulletEvent e) {
        // The enemy gains energy when its bullet hits, so the expected level is raised before the
        // next scan compares against it.
        enemyLastEnergy += Rules.getBulletHitBonus(e.getPower());
        recoverFiringAngle(e.getTime(), e.getBullet());
    }

    public void onScannedRobot(ScannedRobotEvent e) {
        // Recorded before fire detection so that getFirePosition can find the position one tick
        // earlier.
        recordFirePosition(e);

        // An energy drop in bullet power range while the enemy gun is cool means it fired
        double energyDrop = -(e.getEnergy() - enemyLastEnergy);
        // The bounds bracket the legal bullet power range of 0.1 to 3.0 with a small tolerance.
        if (0.09 < energyDrop && energyDrop < 3.01 && enemyGunHeat == 0) {
            enemyLastPower = energyDrop;
            onEnemyFire(energyDrop, e);
            // Power 3 adds 1 + 3/5 = 1.6 heat, which blocks further detection for 16 updates.
            enemyGunHeat += Rules.getGunHeat(energyDrop);
        }

        // Stored after the check, so each scan is compared with the energy expected after the
        // previous one.
        enemyLastEnergy = e.getEnergy();
        lastScannedRobot = e;
    }

    public void onPaint(Graphics2D g) {
        if (!PAINT_ENABLED) return;

        g.setColor(new Color(1.0f, 1.0f, 1.0f, 0.5f));
        g.drawString("Hello", 100, 100);
        g.drawRect((int)(robot.getX() - 18.0), (int)(robot.getY() - 18.0), 36, 36);
        for (Point2D.Double pos : debugPoses) {
            g.drawRect((int)(pos.getX() - 18.0), (int)(pos.getY() - 18.0), 36, 36);
        }

        g.setColor(new Color(1.0f, 1.0f, 1.0f, 0.25f));
        for (Point2D.Double pos : debugPaths) {
            g.drawRect((int)(pos.getX() - 1.0), (int)(pos.getY() - 1.0), 2, 2);
        }

        g.setColor(new Color(1.0f, 1.0f, 1.0f, 0.25f));
        for (Point2D.Double pos : debugSticks) {
            g.drawRect((int)(pos.getX() - 9.0), (int)(pos.getY() - 9.0), 18, 18);
        }

        g.setColor(new Color(1.0f, 1.0f, 1.0f, 0.2f));
        // Each wave is drawn as a circle whose radius is the distance its bullets have traveled so
        // far.
        for (EnemyWave wave : waves) {
            double traveled = Rules.getBulletSpeed(wave.getPower()) * (robot.getTime() - wave.getTimeFired());
            g.drawOval((int)Math.round(wave.getSourceX() - traveled), (int)Math.round(wave.getSourceY() - traveled), (int)Math.round(traveled * 2.0), (int)Math.round(traveled * 2.0));
        }

        for (EnemyWave wave : waves) {
            g.setColor(new Color(1.0f, 1.0f, 1.0f, 0.2f));
            double traveled = Rules.getBulletSpeed(wave.getPower()) * (robot.getTime() - wave.getTimeFired());
            // A dot on the wave along its head-on heading, the guess factor 0 direction.
            g.drawRect((int)Math.round(wave.getSourceX() + Math.sin(wave.getHeading()) * traveled - 1.0), (int)Math.round(wave.getSourceY() + Math.cos(wave.getHeading()) * traveled - 1.0), 2, 2);

            g.setColor(new Color(1.0f, 0.0f, 1.0f, 1.0f));
            for (double gf : wave.getGFs()) {
                // Turns a guess factor back into an angle: the factor times the wave's lateral
                // direction times the maximum escape angle, added to the wave heading on the next
                // line.
                double fireAngle = gf * wave.getLatDir() * Math.asin(Rules.MAX_VELOCITY / Rules.getBulletSpeed(wave.getPower()));
                double absBearing = fireAngle + wave.getHeading();
                g.drawRect((int)Math.round(wave.getSourceX() + Math.sin(absBearing) * traveled - 1.0), (int)Math.round(wave.getSourceY() + Math.cos(absBearing) * traveled - 1.0), 2, 2);
            }
        }
    }

    public void onUpdated() {
        // Cools the estimated enemy gun by the default cooling rate of 0.1 per tick, clamped at
        // zero.
        enemyGunHeat -= 0.1;
        if (enemyGunHeat < 0) enemyGunHeat = 0.0;

        debugPoses.clear();
        debugPaths.clear();
        debugSticks.clear();
        if (lastScannedRobot != null) {
            ScannedRobotEvent e = lastScannedRobot;

            double enemyBearing = robot.getHeadingRadians() + e.getBearingRadians();
            // Bearing from the enemy to this robot; the sine of heading minus this bearing gives
            // velocity across the enemy's line of sight.
            double robotBearing = enemyBearing + Math.PI;

            double latVel = Math.sin(robot.getHeadingRadians() - robotBearing) * robot.getVelocity();
            double latDir = Math.signum(latVel);
            if (latDir == 0.0) latDir = lastLatDir;

            double enemyDistance = e.getDistance();
            double enemyX = robot.getX() + e.getDistance() * Math.sin(enemyBearing);
            double enemyY = robot.getY() + e.getDistance() * Math.cos(enemyBearing);

            // Records this robot's position, the enemy's position and this robot's lateral
            // direction, which onEnemyFire and recoverFiringAngle later look up by time.
            EnemyScan scan = new EnemyScan(e.getTime(), robot.getX(), robot.getY(), enemyX, enemyY, latDir);
            robotHistory.add(scan);
            lastLatDir = latDir;

            EnemyWave wave = frontWave();
            if (wave == null) {
                // With no wave in flight, a virtual wave fired now from the enemy at guess factor
                // 0, aimed straight at the robot, still lets the direction check run.
                wave = new EnemyWave(e.getTime(), enemyX, enemyY, enemyLastPower, enemyBearing + Math.PI, 1.0, new double[] {0.0});
            }

            double riskReverse = evaluateDirection(wave, enemyX, enemyY, -lateralDirection);
            double riskForward = evaluateDirection(wave, enemyX, enemyY, lateralDirection);
            // The direction flips only when reversing is strictly less risky, so ties keep the
            // current orbit.
            if (riskReverse < riskForward) {
                lateralDirection = -lateralDirection;
            }

            double robotX = robot.getX();
            double robotY = robot.getY();
            // The orbit is centered on the front wave's source, which may differ from the enemy's
            // current position.
            double waveBearing = Math.atan2(robotX - wave.getSourceX(), robotY - wave.getSourceY());

            double orbitalBearing = waveBearing;
            double orbitalDistance = enemyDistance;
            moveCircular(orbitalBearing, orbitalDistance, lateralDirection);
        }
    }

    /**
     * Picks the wave that will reach the robot soonest: remaining distance divided by bullet
     * speed, in ticks.
     */
    private EnemyWave frontWave() {
        double minTime = Double.POSITIVE_INFINITY;
        EnemyWave match = null;

        for (EnemyWave wave : waves) {
            double waveSpeed = Rules.getBulletSpeed(wave.getPower());
            double traveled = (robot.getTime() - wave.getTimeFired()) * waveSpeed;
            double dist = Point2D.distance(wave.getSourceX(), wave.getSourceY(), robot.getX(), robot.getY());
            double time = (dist - traveled) / waveSpeed;
            if (time < minTime) {
                minTime = time;
                match = wave;
            }
        }

        return match;
    }

    /**
     * Simulates the robot tick by tick in the given orbit direction until the wave reaches it,
     * then scores that spot. Risk starts at 1, adds up to 1 for each predicted guess factor near
     * the spot, and is scaled down as the spot gets farther from the wave source.
     */
    private double evaluateDirection(EnemyWave wave, double enemyX, double enemyY, int lateralDirection) {
        long timeNow = robot.getTime();
        double waveSpeed = Rules.getBulletSpeed(wave.getPower());
        // Maximum escape angle; power 3 gives speed 11 and asin(8/11), about 0.814 rad.
        double maxEscapeAngle = Math.asin(Rules.MAX_VELOCITY / waveSpeed);
        MoveState moveState = new MoveState(robot);
        double robotX = robot.getX();
        double robotY = robot.getY();
        double robotHeading = robot.getHeadingRadians();
        double robotVelocity = robot.getVelocity();

        int time = 0;
        double waveBearing;
        double waveDistance;
        double traveled;
        do {
            waveBearing = Math.atan2(robotX - wave.getSourceX(), robotY - wave.getSourceY());
            waveDistance = Point2D.distance(robotX, robotY, wave.getSourceX(), wave.getSourceY());

            double orbitalBearing = waveBearing;
            // The orbit distance is measured from the enemy position fixed at call time, not from
            // a moving one.
            double orbitalDistance = Point2D.distance(robotX, robotY, enemyX, enemyY);

            time++;
            moveState.invoke(robotX, robotY, robotHeading, orbitalBearing, orbitalDistance, lateralDirection, false);
            double ahead = moveState.getAhead();
            double turn = moveState.getTurn();

            // The turn limit comes from the velocity before this tick's update, then the heading
            // changes by at most that much toward the wanted turn.
            double turnRate = Rules.getTurnRateRadians(robotVelocity);
            robotHeading += Math.signum(turn) * Math.min(Math.abs(turn), turnRate);
            robotVelocity = Predictor.getNewVelocity(robotVelocity, ahead, moveState.getMaxVelocity());

            debugPaths.add(new Point2D.Double(robotX, robotY));

            robotX += robotVelocity * Math.sin(robotHeading);
            robotY += robotVelocity * Math.cos(robotHeading);

            // The wave radius one tick after the simulated move, so the loop stops as soon as the
            // wave is within half a tick of the predicted position.
            traveled = (timeNow + time - wave.getTimeFired()) * waveSpeed;
            // Stops after MAX_ENTRIES ticks so a slow or stuck wave cannot keep the loop running.
            if (time > MAX_ENTRIES) {
                System.out.println("WARNING: InfiniteLoop");
                break;
            }
        } while (traveled - waveSpeed / 2.0 < waveDistance);
        debugPoses.add(new Point2D.Double(robotX, robotY));

        double intersectDist = Point2D.distance(robotX, robotY, wave.getSourceX(), wave.getSourceY());
        double intersectAngle = Utils.normalRelativeAngle(waveBearing - wave.getHeading());
        // Angle from the wave heading divided by the escape angle and by the wave's lateral
        // direction; with an escape angle of 0.814 rad, an offset of 0.4 rad and direction -1 give
        // about -0.49.
        double intersectGF = intersectAngle / maxEscapeAngle / wave.getLatDir();

        // Half the robot's width as seen from the wave, in guess factor units; at 400 px,
        // atan(18/400) / 0.814 is about 0.055.
        double botWidthGFRange = Math.atan(18.0 / waveDistance) / maxEscapeAngle;

        double risk = 1;
        for (double gf : wave.getGFs()) {
            // A predicted factor within one half-width adds a full 1; farther ones add the inverse
            // of their distance in half-widths, e.g. 4 half-widths adds 0.25.
            double diff = Math.abs((intersectGF - gf) / botWidthGFRange);
            if (diff <= 1.0) {
                risk += 1.0;
            } else {
                risk += 1.0 / diff;
            }
        }

        final double magic = 500;
        // At 500 px from the source the risk is halved; at 1000 px it falls to a third.
        risk *= 1.0 / (1.0 + intersectDist / magic);

        return risk;
    }

    private void moveCircular(double orbitalBearing, double orbitalDistance, double lateralDirection) {
        MoveState moveState = new MoveState(robot);
        moveState.invoke(
                robot.getX(),
                robot.getY(),
                robot.getHeadingRadians(),
                orbitalBearing,
                orbitalDistance,
                lateralDirection,
                true
        );

        robot.setTurnRightRadians(moveState.getTurn());
        robot.setAhead(moveState.getAhead());
        // Only the magnitude of the speed limit is passed; the driving direction comes from the
        // sign of ahead.
        robot.setMaxVelocity(Math.abs(moveState.getMaxVelocity()));
    }

    private void recordFirePosition(ScannedRobotEvent e) {
        double enemyBearing = robot.getHeadingRadians() + e.getBearingRadians();
        double enemyX = robot.getX() + e.getDistance() * Math.sin(enemyBearing);
        double enemyY = robot.getY() + e.getDistance() * Math.cos(enemyBearing);
        FirePosition firePos = new FirePosition(e.getTime(), enemyX, enemyY);
        firePositions.add(firePos);
        if (firePositions.size() > MAX_ENTRIES) firePositions.remove();
    }

    /**
     * The shot seen on this scan is treated as fired one tick earlier from the enemy's position at
     * that time, and aimed at where this robot was two ticks earlier.
     */
    private void onEnemyFire(double power, ScannedRobotEvent e) {
        double enemyBearing = robot.getHeadingRadians() + e.getBearingRadians();
        EnemyScan scan = getRobotHistory(e.getTime() - 2L);
        if (scan != null) {
            // The wave's head-on heading points from the enemy toward this robot, both positions
            // as stored in that older snapshot.
            double waveHeading = Math.atan2(scan.getX() - scan.getEnemyX(), scan.getY() - scan.getEnemyY());
            double[] gfs = getWaveFiringAngle();

            FirePosition firePos = getFirePosition(e.getTime() - 1L);
            if (firePos != null) {
                EnemyWave wave = new EnemyWave(e.getTime() - 1L, firePos.getX(), firePos.getY(), power, waveHeading, scan.getLatDir(), gfs);
                waves.add(wave);
            } else {
                System.out.println("ERROR: FirePosition is null");
            }
        } else {
            System.out.println("WARNING: Cannot match robot history");
        }
    }

    /**
     * Searches newest first and returns the latest position at or before the given time, or null
     * when all are newer or none exist.
     */
    private FirePosition getFirePosition(long time) {
        final Iterator<FirePosition> iterator = firePositions.descendingIterator();
        while (iterator.hasNext()) {
            FirePosition firePosition = iterator.next();
            if (firePosition.getTime() <= time) return firePosition;
        }
        return null;
    }

    /**
     * Turns an enemy bullet, known only at its hit time, into a guess factor: match the shot's
     * fire position, look up this robot's position one tick before, and compare the bullet heading
     * with the bearing from enemy to robot.
     */
    private void recoverFiringAngle(long time, Bullet bullet) {
        FirePosition firePosition = matchFirePosition(time, bullet);
        if (firePosition != null) {
            EnemyScan scan = getRobotHistory(firePosition.getTime() - 1L);
            if (scan != null) {
                double absoluteBearing = Math.atan2(scan.getX() - firePosition.getX(), scan.getY() - firePosition.getY());
                double heading = bullet.getHeadingRadians();
                double firingAngle = Utils.normalRelativeAngle(heading - absoluteBearing);
                double maxEscapeAngle = Math.asin(Rules.MAX_VELOCITY / Rules.getBulletSpeed(bullet.getPower()));
                double latDir = scan.getLatDir();
                // E.g. a heading 0.3 rad off that bearing, with power 3 (escape angle 0.814) and
                // lateral direction -1, gives about -0.37.
                double gf = firingAngle / maxEscapeAngle / latDir;

                historyGFs.add(gf);
                if (historyGFs.size() > 20) historyGFs.remove();

                // Every active wave then uses predictions that include the new factor.
                updateAllWaveFiringAngle();
            } else {
                System.out.println("WARNING: Unable to match robotStatus");
            }
        } else {
            System.out.println("WARNING: Unable to match firePosition");
        }
    }

    /**
     * Scores each stored fire position by how far the bullet's traveled distance disagrees with
     * its distance from that position, in ticks, plus the angle between the bullet heading and the
     * bearing from that position to the bullet, in radians; the lowest score wins.
     */
    private FirePosition matchFirePosition(long hitTime, Bullet bullet) {
        double bulletSpeed = Rules.getBulletSpeed(bullet.getPower());
        double minDiff = Double.POSITIVE_INFINITY;
        FirePosition match = null;

        Iterator<FirePosition> iterator = firePositions.descendingIterator();
        while (iterator.hasNext()) {
            FirePosition firePosition = iterator.next();
            double dist = Point2D.distance(bullet.getX(), bullet.getY(), firePosition.getX(), firePosition.getY());
            double traveled = (hitTime - firePosition.getTime()) * bulletSpeed;
            double heading = bullet.getHeadingRadians();
            double absBearing = Math.atan2(bullet.getX() - firePosition.getX(), bullet.getY() - firePosition.getY());
            double diff = Math.abs(dist - traveled) / bulletSpeed + Math.abs(Utils.normalRelativeAngle(heading - absBearing));
            if (diff < minDiff) {
                minDiff = diff;
                match = firePosition;

                // A near-zero score cannot improve, so the search stops; since it goes newest
                // first, ties keep the more recent position.
                if (diff < 1e-5) break;
            }
        }

        return match;
    }

    /**
     * Same newest-first search as getFirePosition, over this robot's snapshots.
     */
    private EnemyScan getRobotHistory(long time) {
        final Iterator<EnemyScan> iterator = robotHistory.descendingIterator();
        while (iterator.hasNext()) {
            EnemyScan scan = iterator.next();
            if (scan.getTime() <= time) return scan;
        }
        return null;
    }

    private void updateAllWaveFiringAngle() {
        for (EnemyWave wave : waves) {
            wave.setGFs(getWaveFiringAngle());
        }
    }

    /**
     * Predicts two factors, the most recent and one picked at random, which may be the same entry;
     * with no history it predicts only head-on, 0.
     */
    private double[] getWaveFiringAngle() {
        double[] gfs;
        if (historyGFs.size() > 0) {
            ArrayList<Double> guessFactors = new ArrayList<Double>();
            guessFactors.add(historyGFs.get(historyGFs.size() - 1));
            guessFactors.add(historyGFs.get((int)(Math.random() * historyGFs.size())));
            gfs = new double[guessFactors.size()];
            for (int i = 0; i < guessFactors.size(); i++) {
                gfs[i] = guessFactors.get(i);
            }
        } else {
            gfs = new double[] {0.0};
        }
        return gfs;
    }

    private Arc2D arc(double x, double y, double radius, double startRadians, double extendRadians) {
        final Arc2D arc = new Arc2D.Double();
        // Robocode angles start at north and run clockwise, so the start angle is shifted by a
        // quarter turn before converting to degrees for Arc2D.
        arc.setArcByCenter(x, y, radius, Math.toDegrees(startRadians - Math.PI / 2.0), Math.toDegrees(extendRadians), Arc2D.OPEN);
        return arc;
    }

    public void onMouseClicked(MouseEvent event) {
        // This and each callback below only pass the event to ComponentAdapter with this
        // component; movement does not react to them.
        ComponentAdapter.onMouseClicked(this, event);
    }

    public void onMousePressed(MouseEvent event) {
        ComponentAdapter.onMousePressed(this, event);
    }

    public void onBattleEnded(BattleEndedEvent event) {
        ComponentAdapter.onBattleEnded(this, event);
    }

    public void onKeyTyped(KeyEvent event) {
        ComponentAdapter.onKeyTyped(this, event);
    }

    public void onMouseEntered(MouseEvent event) {
        ComponentAdapter.onMouseEntered(this, event);
    }

    public void onHitWall(HitWallEvent event) {
        ComponentAdapter.onHitWall(this, event);
    }

    public void onBulletMissed(BulletMissedEvent event) {
        ComponentAdapter.onBulletMissed(this, event);
    }

    public void onKeyReleased(KeyEvent event) {
        ComponentAdapter.onKeyReleased(this, event);
    }

    public void onRoundEnded(RoundEndedEvent event) {
        ComponentAdapter.onRoundEnded(this, event);
    }

    public void onDeath(DeathEvent event) {
        ComponentAdapter.onDeath(this, event);
    }

    public void onMouseReleased(MouseEvent event) {
        ComponentAdapter.onMouseReleased(this, event);
    }

    public void onSkippedTurn(SkippedTurnEvent event) {
        ComponentAdapter.onSkippedTurn(this, event);
    }

    public void onMouseExited(MouseEvent event) {
        ComponentAdapter.onMouseExited(this, event);
    }

    public void onMouseDragged(MouseEvent event) {
        ComponentAdapter.onMouseDragged(this, event);
    }

    public void onKeyPressed(KeyEvent event) {
        ComponentAdapter.onKeyPressed(this, event);
    }

    public void onRobotDeath(RobotDeathEvent event) {
        ComponentAdapter.onRobotDeath(this, event);
    }

    public void onWin(WinEvent event) {
        ComponentAdapter.onWin(this, event);
    }

    public void onMouseWheelMoved(MouseWheelEvent event) {
        ComponentAdapter.onMouseWheelMoved(this, event);
    }

    public void onMouseMoved(MouseEvent event) {
        ComponentAdapter.onMouseMoved(this, event);
    }

    /**
     * Works out one orbit step toward a wanted heading for a robot position: the turn, the drive
     * distance and the speed limit. It is used both for real orders and inside the simulation.
     */
    private class MoveState {
        private final double MAX_ATTACK_ANGLE = Math.PI / 4.0;
        private final Rectangle2D.Double rect;
        private double maxVelocity;
        private double turn;
        private double ahead;

        MoveState(AdvancedRobot robot) {
            // The field shrunk by 19 px on each side, a robot's half width plus one, so a probe
            // inside it keeps the robot off the walls.
            rect = new Rectangle2D.Double(19, 19, robot.getBattleFieldWidth() - 38, robot.getBattleFieldHeight() - 38);
        }

        double getMaxVelocity() {
            return maxVelocity;
        }

        double getTurn() {
            return turn;
        }

        double getAhead() {
            return ahead;
        }

        void invoke(double robotX, double robotY, double robotHeading, double orbitalBearing, double enemyDistance, double lateralDirection, boolean debugStick) {
            // The angle away from the straight line out of the orbit center grows with distance:
            // 500 px gives a right angle, so a pure orbit; 300 px gives about 0.94 rad, moving
            // partly away. The clamp keeps it between a quarter and three quarters of a turn, at
            // distances below 250 or above 1250 px.
            double attackAngle = Math.PI / 2.0 * (enemyDistance / 500.0);
            if (attackAngle < MAX_ATTACK_ANGLE) {
                attackAngle = MAX_ATTACK_ANGLE;
            } else if (attackAngle > Math.PI - MAX_ATTACK_ANGLE) {
                attackAngle = Math.PI - MAX_ATTACK_ANGLE;
            }
            double toHeading = orbitalBearing + lateralDirection * attackAngle;
            maxVelocity = Rules.MAX_VELOCITY;
            int i = 0;
            double projectedX;
            double projectedY;
            // Rotate the heading until a point WALL_STICK ahead lies inside the field
            do {
                // The probe sits WALL_STICK px ahead on the candidate heading; each failed probe
                // rotates the heading another 0.01 rad in the orbit direction.
                projectedX = robotX + Math.sin(toHeading) * WALL_STICK;
                projectedY = robotY + Math.cos(toHeading) * WALL_STICK;
                double delta = 0.01;
                toHeading += delta * lateralDirection;

                i++;
                // Limits the rotation to about half a turn, 314 steps, so it stops even when no
                // heading fits.
                if (i > ((int) (Math.PI * 2.0 / 2.0 / delta))) {
                    System.out.println("ERROR: InfiniteLoop");
                    break;
                }

                if (debugStick && !rect.contains(projectedX, projectedY)) {
                    debugSticks.add(new Point2D.Double(projectedX, projectedY));
                }
            } while (!rect.contains(projectedX, projectedY));

            turn = Utils.normalRelativeAngle(toHeading - robotHeading);
            // Infinite distance keeps the robot moving until the next turn's order replaces this
            // one.
            ahead = Double.POSITIVE_INFINITY;

            // When the wanted heading is more than a right angle off, turning the other way and
            // driving backward reaches it with less turning.
            if (Math.abs(turn) > Math.PI / 2.0) {
                turn = Utils.normalRelativeAngle(turn + Math.PI);
                ahead = -ahead;
            }
        }
    }
}
