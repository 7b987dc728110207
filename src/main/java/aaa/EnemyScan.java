/*
 * Holds one immutable scan record: a time, two coordinate pairs (x, y and enemyX, enemyY) and
 * latDir, all fixed by the constructor and read back through plain getters.
 */
package aaa;

final class EnemyScan
{
    private final double time;
    private final double x, y;
    private final double enemyX;
    private final double enemyY;
    private final double latDir;
    
    EnemyScan(double time, double x, double y, double enemyX, double enemyY, double latDir)
    {
        this.time = time;
        this.x = x; this.y = y;
        this.enemyX = enemyX; this.enemyY = enemyY;
        this.latDir = latDir;
    }
    
    double getTime() { return time; }    
    double getX() { return x; }
    double getY() { return y; }
    double getLatDir() { return latDir; }
    double getEnemyX() { return enemyX; }
    double getEnemyY() { return enemyY; }
}
