/*
 * Stores one wave: firing time, source point and power fixed at construction, plus heading, latDir
 * and a gfs array; only gfs can be swapped later, via setGFs.
 */
package aaa;

final class EnemyWave
{
    private final double timeFired;    
    private final double sourceX, sourceY;    
    private final double power;    
    private double heading;
    private double latDir;
    /**
     * Kept by reference: getGFs returns this same array, so writes through it change the wave's
     * data, and setGFs replaces it wholesale.
     */
    private double[] gfs;
    
    EnemyWave(double timeFired,
        double sourceX, double sourceY,
        double power,
        double heading, double latDir,
        double[] gfs)
    {
        this.timeFired = timeFired;
        this.sourceX = sourceX; this.sourceY = sourceY;
        this.power = power;
        this.heading = heading;
        this.latDir = latDir;
        this.gfs = gfs;
    }
    
    double getTimeFired() { return timeFired; }    
    double getSourceX() { return sourceX; }
    double getSourceY() { return sourceY; }    
    double getPower() { return power; }    
    double getHeading() { return heading; }
    double getLatDir() { return latDir; }
    double[] getGFs() { return gfs; }
    
    void setGFs(double[] gfs) { this.gfs = gfs; }
}
