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

    private AdvancedRobot robot;

    @Override
    public void onInitRound(AdvancedRobot robot) {
        this.robot = robot;
        robot.setTurnRadarRightRadians(Double.POSITIVE_INFINITY);
    }

    @Override
    public void onScannedRobot(ScannedRobotEvent event) {
        double angleToEnemy = robot.getHeadingRadians() + event.getBearingRadians();

        //雷达锁定。稍微多转一点，用1.9倍宽扫描(1.0~2.0)：会造成两侧雷达扇形刷新，无侧面(0.0~1.0)：两侧刷新主要靠细分扫描补充
        double radarTurn = Utils.normalRelativeAngle(angleToEnemy - robot.getRadarHeadingRadians()) * 1.9;

        robot.setTurnRadarRightRadians(radarTurn);
    }

    @Override
    public void onPaint(Graphics2D d) {
        Component$.onPaint(this, d);
    }

    @Override
    public void onMouseClicked(MouseEvent event) {
        Component$.onMouseClicked(this, event);
    }

    @Override
    public void onMousePressed(MouseEvent event) {
        Component$.onMousePressed(this, event);
    }

    @Override
    public void onBattleEnded(BattleEndedEvent event) {
        Component$.onBattleEnded(this, event);
    }

    @Override
    public void onKeyTyped(KeyEvent event) {
        Component$.onKeyTyped(this, event);
    }

    @Override
    public void onMouseEntered(MouseEvent event) {
        Component$.onMouseEntered(this, event);
    }

    @Override
    public void onHitRobot(HitRobotEvent event) {
        Component$.onHitRobot(this, event);
    }

    @Override
    public void onHitWall(HitWallEvent event) {
        Component$.onHitWall(this, event);
    }

    @Override
    public void onBulletMissed(BulletMissedEvent event) {
        Component$.onBulletMissed(this, event);
    }

    @Override
    public void onKeyReleased(KeyEvent event) {
        Component$.onKeyReleased(this, event);
    }

    @Override
    public void onHitByBullet(HitByBulletEvent event) {
        Component$.onHitByBullet(this, event);
    }

    @Override
    public void onRoundEnded(RoundEndedEvent event) {
        Component$.onRoundEnded(this, event);
    }

    @Override
    public void onDeath(DeathEvent event) {
        Component$.onDeath(this, event);
    }

    @Override
    public void onMouseReleased(MouseEvent event) {
        Component$.onMouseReleased(this, event);
    }

    @Override
    public void onBulletHit(BulletHitEvent event) {
        Component$.onBulletHit(this, event);
    }

    @Override
    public void onSkippedTurn(SkippedTurnEvent event) {
        Component$.onSkippedTurn(this, event);
    }

    @Override
    public void onMouseExited(MouseEvent event) {
        Component$.onMouseExited(this, event);
    }

    @Override
    public void onMouseDragged(MouseEvent event) {
        Component$.onMouseDragged(this, event);
    }

    @Override
    public void onKeyPressed(KeyEvent event) {
        Component$.onKeyPressed(this, event);
    }

    @Override
    public void onBulletHitBullet(BulletHitBulletEvent event) {
        Component$.onBulletHitBullet(this, event);
    }

    @Override
    public void onStatus(StatusEvent event) {
        Component$.onStatus(this, event);
    }

    @Override
    public void onRobotDeath(RobotDeathEvent event) {
        Component$.onRobotDeath(this, event);
    }

    @Override
    public void onWin(WinEvent event) {
        Component$.onWin(this, event);
    }

    @Override
    public void onUpdated() {
        Component$.onUpdated(this);
    }

    @Override
    public void onMouseWheelMoved(MouseWheelEvent event) {
        Component$.onMouseWheelMoved(this, event);
    }

    @Override
    public void onMouseMoved(MouseEvent event) {
        Component$.onMouseMoved(this, event);
    }

}
