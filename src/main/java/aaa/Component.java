/*
 * Declares every callback that ComponentRobot fans out to its registered parts: the Robocode
 * battle, round and status events, painting, keyboard and mouse input, plus two extra hooks that
 * are not game events. ComponentCollection implements it to forward each call to many parts at
 * once.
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

interface Component
{
    /**
     * Called by ComponentRobot.run once per round with the robot itself, before the first
     * onUpdated, so a part can reset per-round state and keep the robot for issuing commands
     * later.
     */
    void onInitRound(AdvancedRobot robot);

    void onRoundEnded(RoundEndedEvent e);
    void onBattleEnded(BattleEndedEvent e);
    void onWin(WinEvent e);

    void onSkippedTurn(SkippedTurnEvent e);

    void onStatus(StatusEvent e);

    void onRobotDeath(RobotDeathEvent e);
    void onBulletMissed(BulletMissedEvent e);
    void onBulletHitBullet(BulletHitBulletEvent e);
    void onBulletHit(BulletHitEvent e);
    void onHitRobot(HitRobotEvent e);
    void onHitWall(HitWallEvent e);
    void onHitByBullet(HitByBulletEvent e);
    void onScannedRobot(ScannedRobotEvent e);
    void onDeath(DeathEvent e);

    void onPaint(Graphics2D g);

    /**
     * Called once per pass of ComponentRobot's main loop, just before scan().
     */
    void onUpdated();

    void onKeyPressed(KeyEvent e);
    void onKeyReleased(KeyEvent e);
    void onKeyTyped(KeyEvent e);
    void onMouseClicked(MouseEvent e);
    void onMouseEntered(MouseEvent e);
    void onMouseExited(MouseEvent e);
    void onMousePressed(MouseEvent e);
    void onMouseReleased(MouseEvent e);
    void onMouseMoved(MouseEvent e);
    void onMouseDragged(MouseEvent e);
    void onMouseWheelMoved(MouseWheelEvent e);
}
