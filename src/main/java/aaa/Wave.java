/*
 * Immutable record of one wave: when and where it was fired, its heading and bullet power, and the
 * enemy's lateral direction with forward and reverse maximum escape angles at that moment. Every
 * value is fixed in the constructor and only read back through package-private getters.
 */
package aaa;

/**
 * 虚拟波
 */
final class Wave {

    /**
     * 出波时间(开火时间)
     */
    private final long fireTime;
    /**
     * 出波位置-X
     */
    private final double sourceX;
    /**
     * 出波位置-Y
     */
    private final double sourceY;
    /**
     * 出波位置-航向
     */
    private final double heading;
    /**
     * 出波基本信息-炮弹威力 决定了炮弹的飞行速度Vb，进而决定波的扩张速度：
     * (20 - 3 * power)
     * 通过它和发射方发射时的坐标能确定出波形对于我们的半径、中心
     */
    private final double power;


    /**
     * 敌人横向运动方向及前后两侧的最大逃逸角
     */

    private final double enemyLatDir;
    private final double meaForward;
    private final double meaReverse;

    Wave(long fireTime, double sourceX, double sourceY, double heading, double power, double enemyLatDir, double meaForward, double meaReverse) {
        this.fireTime = fireTime;
        this.sourceX = sourceX;
        this.sourceY = sourceY;
        this.heading = heading;
        this.power = power;

        this.enemyLatDir = enemyLatDir;
        this.meaForward = meaForward;
        this.meaReverse = meaReverse;
    }

    long getFireTime() {
        return fireTime;
    }

    double getSourceX() {
        return sourceX;
    }

    double getSourceY() {
        return sourceY;
    }

    double getHeading() {
        return heading;
    }

    /**
     * Worked example: power 2.0 gives a wave speed of 20 - 3 * 2 = 14 units per tick, so at time t
     * the wave's radius around (sourceX, sourceY) is 14 * (t - fireTime).
     */
    double getPower() {
        return power;
    }

    double getEnemyLatDir() {
        return enemyLatDir;
    }

    double getMeaForward() {
        return meaForward;
    }

    double getMeaReverse() {
        return meaReverse;
    }
}
