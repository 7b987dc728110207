/*
 * Immutable time-and-point record; toString gives, for time 12, x 100.5, y 50, the text "12
 * (100.500 50.0000)".
 */
package aaa;

final class FirePosition
{
    private final long time;
    private final double x;
    private final double y;

    FirePosition(long time, double x, double y)
    {
        this.time = time;
        this.x = x;
        this.y = y;
    }

    long getTime() { return time; }
    double getX() { return x; }
    double getY() { return y; }

    @Override
    public String toString()
    {
        return String.format("%d (%g %g)", time, x, y);
    }
}
