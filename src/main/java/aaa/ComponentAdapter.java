/*
 * Supplies a static, empty counterpart to each Component callback, taking the target component as
 * an extra first argument. Every body is empty, so any call returns at once without touching the
 * component or the event.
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

/**
 * Holds only static methods and no state; the Component parameter is never read, so passing null
 * changes nothing.
 */
class ComponentAdapter
{
    /**
     * Mirrors Component.onInitRound, which receives the robot instead of an event.
     */
    public static void onInitRound(Component component, AdvancedRobot robot) {}
    public static void onRoundEnded(Component component, RoundEndedEvent e) {}
    public static void onBattleEnded(Component component, BattleEndedEvent e) {}
    public static void onWin(Component component, WinEvent e) {}
    /**
     * Likewise discards the event, so nothing here reacts to a skipped turn.
     */
    public static void onSkippedTurn(Component component, SkippedTurnEvent e) {}
    public static void onStatus(Component component, StatusEvent e) {}
    public static void onRobotDeath(Component component, RobotDeathEvent e) {}
    public static void onBulletMissed(Component component, BulletMissedEvent e) {}
    public static void onBulletHitBullet(Component component, BulletHitBulletEvent e) {}
    public static void onBulletHit(Component component, BulletHitEvent e) {}
    public static void onHitRobot(Component component, HitRobotEvent e) {}
    public static void onHitWall(Component component, HitWallEvent e) {}
    public static void onHitByBullet(Component component, HitByBulletEvent e) {}
    public static void onScannedRobot(Component component, ScannedRobotEvent e) {}
    public static void onDeath(Component component, DeathEvent e) {}
    /**
     * Draws nothing; the Graphics2D is left untouched.
     */
    public static void onPaint(Component component, Graphics2D g) {}
    /**
     * The one method with no event argument, matching Component.onUpdated.
     */
    public static void onUpdated(Component component) {}
    /**
     * The key and mouse methods below follow the same pattern, each ignoring its AWT event.
     */
    public static void onKeyPressed(Component component, KeyEvent e) {}
    public static void onKeyReleased(Component component, KeyEvent e) {}
    public static void onKeyTyped(Component component, KeyEvent e) {}
    public static void onMouseClicked(Component component, MouseEvent e) {}
    public static void onMouseEntered(Component component, MouseEvent e) {}
    public static void onMouseExited(Component component, MouseEvent e) {}
    public static void onMousePressed(Component component, MouseEvent e) {}
    public static void onMouseReleased(Component component, MouseEvent e) {}
    public static void onMouseMoved(Component component, MouseEvent e) {}
    public static void onMouseDragged(Component component, MouseEvent e) {}
    /**
     * Like the rest, returns without reading the wheel event.
     */
    public static void onMouseWheelMoved(Component component, MouseWheelEvent e) {}
}
