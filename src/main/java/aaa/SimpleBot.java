/*
 * Robot that, at battle start, registers a movement, a gun and a radar component with its
 * ComponentRobot base.
 */
package aaa;

import robocode.AdvancedRobot;

/**
 * 机器人
 */
public final class SimpleBot extends ComponentRobot {

    @Override
    public void onInitBattle(AdvancedRobot robot) {
        //初始化组件
        addComponent(new Move());
        addComponent(new Gun());
        addComponent(new Radar());
    }

}
