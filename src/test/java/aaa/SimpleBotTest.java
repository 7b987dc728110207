/*
 * Runs two real five-round battles once for the whole class, SimpleBot against sample.Walls and
 * against sample.TrackFire, and then checks what they recorded. Each Battle registers itself with
 * the shared engine, runs to the end and keeps every turn snapshot, the rounds seen, and the
 * distinct bullet ids each robot index fired and hit. Index 0 is SimpleBot and index 1 the sample
 * robot throughout. The tests only read what fight() stored.
 */
package aaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.BulletState;
import robocode.control.snapshot.IBulletSnapshot;
import robocode.control.snapshot.IRobotSnapshot;
import robocode.control.snapshot.ITurnSnapshot;
import robocode.util.Utils;

/**
 * SimpleBot in real Robocode battles, from the robots folder that the build lays out
 */
public class SimpleBotTest {

    private static final int ROUNDS = 5;

    private static RobocodeEngine engine;
    private static Battle walls;
    private static Battle trackFire;

    @BeforeClass
    public static void fight() throws Exception {
        System.setProperty("PAINTING", "true");
        engine = new RobocodeEngine(new File("target"));
        walls = new Battle("sample.Walls");
        trackFire = new Battle("sample.TrackFire");
    }

    @Test
    public void fightsEveryRound() {
        BattleResults bot = walls.results[0];
        // Index 0 must be SimpleBot, since every other test reads robot 0 as SimpleBot.
        assertTrue(bot.getTeamLeaderName().startsWith("aaa.SimpleBot"));
        assertEquals(ROUNDS, walls.rounds.size());
        // With five rounds, at least four must be won.
        assertTrue("rounds won " + bot.getFirsts(), bot.getFirsts() >= ROUNDS - 1);
        assertTrue(bot.getScore() > walls.results[1].getScore());
    }

    @Test
    public void radarLocksOnTheEnemy() {
        int turns = 0, locked = 0;
        for (ITurnSnapshot turn : walls.turns) {
            IRobotSnapshot bot = turn.getRobots()[0], enemy = turn.getRobots()[1];
            // Turns numbered under 10 are skipped so the radar has time to find the enemy, and so
            // are turns after the enemy dies, when there is nothing to lock onto.
            if (turn.getTurn() < 10 || enemy.getState().isDead()) continue;
            // Robocode headings run clockwise from north, hence dx before dy in atan2; an enemy
            // due east gives π/2.
            double bearing = Math.atan2(enemy.getX() - bot.getX(), enemy.getY() - bot.getY());
            turns++;
            // Locked means the radar is within π/8 (22.5°) of the bearing, measured the short way
            // round.
            if (Math.abs(Utils.normalRelativeAngle(bot.getRadarHeading() - bearing)) < Math.PI / 8) locked++;
        }
        assertTrue("locked " + locked + " of " + turns, locked > turns * 0.9);
    }

    @Test
    public void gunHitsAMovingEnemy() {
        int hits = walls.hits[0].size(), fired = walls.fired[0].size();
        // Counts are distinct bullets, so with 40 shots fired at least 7 must hit.
        assertTrue("hit " + hits + " of " + fired, hits > fired * 0.15);
    }

    @Test
    public void moveDodgesStraightShots() {
        int turns = trackFire.turns.size(), moving = 0;
        for (ITurnSnapshot turn : trackFire.turns) {
            if (turn.getRobots()[0].getVelocity() != 0) moving++;
        }
        int hits = trackFire.hits[1].size(), fired = trackFire.fired[1].size();
        assertTrue("moving on " + moving + " of " + turns + " turns", moving > turns * 0.8);
        // These are TrackFire's bullets (index 1), which must hit SimpleBot on under a fifth of
        // its shots.
        assertTrue("hit by " + hits + " of " + fired, hits < fired * 0.2);
    }

    @Test
    public void paintsItsDebugView() throws Exception {
        int painted = 0;
        for (ITurnSnapshot turn : walls.turns) {
            byte[] calls = graphicsCalls(turn.getRobots()[0]);
            // A length above 1 means something was painted after the byte-order byte.
            if (calls != null && calls.length > 1) painted++;
            // Painting was enabled for robot 0 alone, so the enemy has no graphics calls.
            assertNull(graphicsCalls(turn.getRobots()[1]));
        }
        // Integer division: with 301 turns, painting on at least 151 passes.
        assertTrue("painted on " + painted + " of " + walls.turns.size() + " turns", painted > walls.turns.size() / 2);
    }

    /**
     * What the robot painted in the turn, after a byte for the byte order; null when it never painted
     */
    private static byte[] graphicsCalls(IRobotSnapshot robot) throws Exception {
        // The method is looked up by name on the snapshot's runtime class and called through
        // reflection.
        return (byte[]) robot.getClass().getMethod("getGraphicsCalls").invoke(robot);
    }

    /**
     * One battle of SimpleBot against a sample robot, with painting on, keeping every turn
     */
    private static final class Battle extends BattleAdaptor {
        final List<ITurnSnapshot> turns = new ArrayList<>();
        final Set<Integer> rounds = new HashSet<>();
        /**
         * Indexed by bullet owner; a bullet shows up in many turn snapshots, and the set keeps one
         * id for it.
         */
        @SuppressWarnings("unchecked")
        final Set<String>[] fired = new Set[] {new HashSet<String>(), new HashSet<String>()};
        @SuppressWarnings("unchecked")
        final Set<String>[] hits = new Set[] {new HashSet<String>(), new HashSet<String>()};
        BattleResults[] results;

        Battle(String enemy) {
            engine.addBattleListener(this);
            // The true argument makes runBattle wait for the end, so turns and results are filled
            // when the constructor returns; SimpleBot is listed first, which gives it index 0.
            engine.runBattle(new BattleSpecification(ROUNDS, new BattlefieldSpecification(800, 600),
                engine.getLocalRepository("aaa.SimpleBot*," + enemy)), true);
            // Removed so the next Battle on the same engine does not also feed this one.
            engine.removeBattleListener(this);
        }

        @Override
        public void onTurnEnded(TurnEndedEvent event) {
            ITurnSnapshot turn = event.getTurnSnapshot();
            // Painting is switched on once, at the first recorded turn.
            if (turns.isEmpty()) enablePainting(turn);
            turns.add(turn);
            rounds.add(turn.getRound());
            for (IBulletSnapshot bullet : turn.getBullets()) {
                // The round prefix keeps ids from different rounds apart, as in "2:5".
                String id = turn.getRound() + ":" + bullet.getBulletId();
                fired[bullet.getOwnerIndex()].add(id);
                // A hit bullet is also in fired, so hits is always a subset of fired.
                if (bullet.getState() == BulletState.HIT_VICTIM) hits[bullet.getOwnerIndex()].add(id);
            }
        }

        @Override
        public void onBattleCompleted(BattleCompletedEvent event) {
            results = event.getIndexedResults();
        }

        private void enablePainting(ITurnSnapshot turn) {
            try {
                ClassLoader loader = turn.getClass().getClassLoader();
                Class<?> manager = loader.loadClass("net.sf.robocode.battle.IBattleManager");
                Object battleManager = loader.loadClass("net.sf.robocode.core.Container")
                    .getMethod("getComponent", Class.class).invoke(null, manager);
                // Enables painting for robot index 0, SimpleBot, only.
                manager.getMethod("setPaintEnabled", int.class, boolean.class).invoke(battleManager, 0, true);
            } catch (ReflectiveOperationException e) {
                // Rethrown unchecked because onTurnEnded cannot throw checked exceptions.
                throw new IllegalStateException(e);
            }
        }
    }
}
