/*
 * Turns a Robocode AdvancedRobot into a host for pluggable parts: run decouples gun and radar,
 * calls onInitBattle once, starts the round for every part, then loops forever calling onUpdated
 * and scan(). Every event handler is final and only forwards to the shared ComponentCollection, so
 * all behaviour comes from registered parts. Parts must be added before run reaches onInitRound,
 * for example inside onInitBattle, or they miss that round's start.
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

public abstract class ComponentRobot extends AdvancedRobot
{
    /**
     * Static, so the registered parts outlive any one robot object and keep receiving events in
     * later rounds without being added again.
     */
    private static ComponentCollection components = new ComponentCollection();

    /**
     * Also static: once set, later calls to run skip onInitBattle, so it runs at most once while
     * this class stays loaded.
     */
    private static boolean initialized = false;

    final void addComponent(Component component)
    {
        components.addComponent(component);
    }

    public final void run()
    {
        // Makes radar turns independent of gun turns and gun turns independent of body turns, so
        // each part can steer one without shifting the others.
        setAdjustRadarForGunTurn(true);
        setAdjustGunForRobotTurn(true);

        if (!initialized)
        {
            initialized = true;
            onInitBattle(this);
        }

        // Comes after onInitBattle so parts registered there are included in the first round's
        // start.
        components.onInitRound(this);

        while (true)
        {
            components.onUpdated();
            // scan() is a blocking call, so each pass ends the turn and carries out the actions
            // parts queued in onUpdated.
            scan();
        }
    }

    public abstract void onInitBattle(AdvancedRobot robot);

    // Base Event Handlers
    public final void onBulletHit(BulletHitEvent e) { components.onBulletHit(e); }
    public final void onBulletHitBullet(BulletHitBulletEvent e) { components.onBulletHitBullet(e); }
    public final void onBulletMissed(BulletMissedEvent e) { components.onBulletMissed(e); }
    public final void onHitByBullet(HitByBulletEvent e) { components.onHitByBullet(e); }
    public final void onHitRobot(HitRobotEvent e) { components.onHitRobot(e); }
    public final void onHitWall(HitWallEvent e) { components.onHitWall(e); }
    public final void onRobotDeath(RobotDeathEvent e) { components.onRobotDeath(e); }
    public final void onScannedRobot(ScannedRobotEvent e) { components.onScannedRobot(e); }
    public final void onWin(WinEvent e) { components.onWin(e); }
    public final void onRoundEnded(RoundEndedEvent e) { components.onRoundEnded(e); }
    public final void onBattleEnded(BattleEndedEvent e) { components.onBattleEnded(e); }

    // Paint and interactive events
    public final void onPaint(Graphics2D g) { components.onPaint(g); }
    public final void onKeyPressed(KeyEvent e) { components.onKeyPressed(e); }
    public final void onKeyReleased(KeyEvent e) { components.onKeyReleased(e); }
    public final void onKeyTyped(KeyEvent e) { components.onKeyTyped(e); }
    public final void onMouseClicked(MouseEvent e) { components.onMouseClicked(e); }
    public final void onMouseEntered(MouseEvent e) { components.onMouseEntered(e); }
    public final void onMouseExited(MouseEvent e) { components.onMouseExited(e); }
    public final void onMousePressed(MouseEvent e) { components.onMousePressed(e); }
    public final void onMouseReleased(MouseEvent e) { components.onMouseReleased(e); }
    public final void onMouseMoved(MouseEvent e) { components.onMouseMoved(e); }
    public final void onMouseDragged(MouseEvent e) { components.onMouseDragged(e); }
    public final void onMouseWheelMoved(MouseWheelEvent e) { components.onMouseWheelMoved(e); }

    public final void onStatus(StatusEvent e) { components.onStatus(e); }
    public final void onDeath(DeathEvent e) { components.onDeath(e); }
    public final void onSkippedTurn(SkippedTurnEvent e) { components.onSkippedTurn(e); }
}
