/*
 * Steers the robot's radar: at each round start it begins an endless clockwise spin, and each
 * enemy scan replaces that spin with a bounded turn aimed past the enemy's absolute bearing so the
 * beam keeps sweeping back across it. The robot handle saved in onInitRound is the only state, and
 * onScannedRobot reads both body heading and radar heading from it. Every other Component event is
 * passed through unchanged to ComponentAdapter along with this component.
 */
package aaa;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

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
import robocode.ScannedRobotEvent;
import robocode.SkippedTurnEvent;
import robocode.StatusEvent;
import robocode.WinEvent;
import robocode.util.Utils;

/**
 * 雷达组件
 * 开局全向旋转扫描，发现敌人后锁定
 */
final class Radar implements Component {

    /**
     * Assigned once per round in onInitRound, so onInitRound must run before any onScannedRobot
     * call uses it.
     */
    private AdvancedRobot robot;

    @Override
    public void onInitRound(AdvancedRobot robot) {
        this.robot = robot;
        // An infinite right turn keeps the radar rotating until a later setTurnRadarRightRadians
        // call replaces the pending turn, which happens on the first scan; Robocode caps actual
        // radar rotation per tick, so the spin sweeps the field step by step.
        robot.setTurnRadarRightRadians(Double.POSITIVE_INFINITY);
    }

    @Override
    public void onScannedRobot(ScannedRobotEvent event) {
        // Absolute angle to the enemy is the body heading plus the event's body-relative bearing,
        // e.g. heading 1.0 rad and bearing -0.3 rad give 0.7 rad.
        double angleToEnemy = robot.getHeadingRadians() + event.getBearingRadians();

        //雷达锁定。稍微多转一点，用1.9倍宽扫描(1.0~2.0)：会造成两侧雷达扇形刷新，无侧面(0.0~1.0)：两侧刷新主要靠细分扫描补充
        double radarTurn = Utils.normalRelativeAngle(angleToEnemy - robot.getRadarHeadingRadians()) * 1.9;

        // Example: enemy at 0.7 rad and radar at 0.5 rad give an offset of 0.2 and a turn of 0.38
        // rad, leaving the beam 0.18 rad past the enemy; normalRelativeAngle keeps the offset
        // within -π to π so the radar turns the short way, and each new scan overwrites this
        // pending turn with a fresh one.
        robot.setTurnRadarRightRadians(radarTurn);
    }

    /**
     * This and each override below only hand the event, together with this component, to
     * ComponentAdapter; the radar adds no behaviour of its own for these events.
     */
    @Override
    public void onPaint(Graphics2D d) {
        ComponentAdapter.onPaint(this, d);
    }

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
    public void onUpdated() {
        ComponentAdapter.onUpdated(this);
    }

    @Override
    public void onMouseWheelMoved(MouseWheelEvent event) {
        ComponentAdapter.onMouseWheelMoved(this, event);
    }

    @Override
    public void onMouseMoved(MouseEvent event) {
        ComponentAdapter.onMouseMoved(this, event);
    }

}
