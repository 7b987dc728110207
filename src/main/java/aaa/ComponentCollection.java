/*
 * Acts as one Component that stands for many: each callback walks the registered list in insertion
 * order and passes the same argument to every entry. ComponentRobot keeps one instance and routes
 * all of its events through it, so registration order is also dispatch order for every event. No
 * call returns a value and no entry is skipped or filtered; if one entry throws, the exception
 * leaves the loop and later entries miss that call.
 */
package aaa;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;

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

final class ComponentCollection implements Component
{
    /**
     * Grows only through addComponent and is never cleared or shrunk here, so entries stay
     * registered for as long as this collection lives.
     */
    private ArrayList<Component> components = new ArrayList<>();

    /**
     * Appends without checking: a component added twice receives each event twice, and a null
     * entry makes the next dispatch throw NullPointerException when the loop reaches it.
     */
    void addComponent(Component component)
    {
        components.add(component);
    }

    @Override
    public void onInitRound(AdvancedRobot robot)
    {
        // The enhanced for uses the ArrayList iterator, so a component that calls addComponent
        // from inside a callback makes the next step of this loop throw
        // ConcurrentModificationException; the same holds for every loop below.
        for (Component component: components)
        {
            component.onInitRound(robot);
        }
    }

    @Override
    public void onRoundEnded(RoundEndedEvent e)
    {
        // With an empty list this and every other method here simply returns.
        for (Component component: components)
        {
            component.onRoundEnded(e);
        }
    }

    @Override
    public void onBattleEnded(BattleEndedEvent e)
    {
        for (Component component: components)
        {
            component.onBattleEnded(e);
        }        
    }

    @Override
    public void onWin(WinEvent e)
    {
        for (Component component: components)
        {
            component.onWin(e);
        }    
    }

    @Override
    public void onSkippedTurn(SkippedTurnEvent e)
    {
        for (Component component: components)
        {
            component.onSkippedTurn(e);
        }    
    }

    @Override
    public void onStatus(StatusEvent e)
    {
        for (Component component: components)
        {
            component.onStatus(e);
        }    
    }

    @Override
    public void onRobotDeath(RobotDeathEvent e)
    {
        for (Component component: components)
        {
            component.onRobotDeath(e);
        }    
    }

    @Override
    public void onBulletMissed(BulletMissedEvent e)
    {
        for (Component component: components)
        {
            component.onBulletMissed(e);
        }    
    }

    @Override
    public void onBulletHitBullet(BulletHitBulletEvent e)
    {
        for (Component component: components)
        {
            component.onBulletHitBullet(e);
        }    
    }

    @Override
    public void onBulletHit(BulletHitEvent e)
    {
        for (Component component: components)
        {
            component.onBulletHit(e);
        }    
    }

    @Override
    public void onHitRobot(HitRobotEvent e)
    {
        for (Component component: components)
        {
            component.onHitRobot(e);
        }    
    }

    @Override
    public void onHitWall(HitWallEvent e)
    {
        for (Component component: components)
        {
            component.onHitWall(e);
        }    
    }

    @Override
    public void onHitByBullet(HitByBulletEvent e)
    {
        for (Component component: components)
        {
            component.onHitByBullet(e);
        }    
    }

    @Override
    public void onScannedRobot(ScannedRobotEvent e)
    {
        for (Component component: components)
        {
            // Earlier entries see each ScannedRobotEvent first, so an entry that relies on state
            // another entry updates from the same scan must be added after it.
            component.onScannedRobot(e);
        }    
    }

    @Override
    public void onDeath(DeathEvent e)
    {
        for (Component component: components)
        {
            component.onDeath(e);
        }    
    }

    @Override
    public void onPaint(Graphics2D g)
    {
        // Entries draw in list order onto the same Graphics2D, so later ones paint over earlier
        // ones and inherit any colour or transform they leave set.
        for (Component component: components)
        {
            component.onPaint(g);
        }
    }  

    @Override
    public void onUpdated()
    {
        // Runs once per main-loop pass; entries added earlier get to act on the robot first in
        // each pass.
        for (Component component: components)
        {
            component.onUpdated();
        }
    }

    @Override
    public void onKeyPressed(KeyEvent e)
    {
        for (Component component: components)
        {
            component.onKeyPressed(e);
        }
    }

    @Override
    public void onKeyReleased(KeyEvent e)
    {
        for (Component component: components)
        {
            component.onKeyReleased(e);
        }
    }

    @Override
    public void onKeyTyped(KeyEvent e)
    {
        for (Component component: components)
        {
            component.onKeyTyped(e);
        }
    }

    @Override
    public void onMouseClicked(MouseEvent e)
    {
        for (Component component: components)
        {
            component.onMouseClicked(e);
        }
    }

    @Override
    public void onMouseEntered(MouseEvent e)
    {
        for (Component component: components)
        {
            component.onMouseEntered(e);
        }
    }

    @Override
    public void onMouseExited(MouseEvent e)
    {
        for (Component component: components)
        {
            component.onMouseExited(e);
        }
    }

    @Override
    public void onMousePressed(MouseEvent e)
    {
        for (Component component: components)
        {
            component.onMousePressed(e);
        }
    }

    @Override
    public void onMouseReleased(MouseEvent e)
    {
        for (Component component: components)
        {
            component.onMouseReleased(e);
        }
    }

    @Override
    public void onMouseMoved(MouseEvent e)
    {
        for (Component component: components)
        {
            component.onMouseMoved(e);
        }
    }

    @Override
    public void onMouseDragged(MouseEvent e)
    {
        for (Component component: components)
        {
            component.onMouseDragged(e);
        }
    }

    @Override
    public void onMouseWheelMoved(MouseWheelEvent e)
    {
        // Like the key and mouse methods above, forwards the AWT event unchanged to each entry.
        for (Component component: components)
        {
            component.onMouseWheelMoved(e);
        }
    }
}
