/*
 * A mutable pair of double coordinates, pooled through ObjectPool.create(64, ...) with a fill
 * ratio of 0.5; recycle returns an instance to that shared pool, and newInstance makes fresh ones.
 */
package app.zoom;

/**
 * Utility class for storing double x and y coordinates.
 */
public final class DoublePoint extends PoolObject {
    public static final ObjectPool pool = ObjectPool.create(64, new DoublePoint());

    public double x = 0.0D;
    public double y = 0.0D;

    static {
        pool.fillRatio = 0.5F;
    }

    public static void recycle(DoublePoint point) {
        pool.recycle(point);
    }

    @Override
    public final PoolObject newInstance() {
        return new DoublePoint();
    }

    @Override
    public final String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }
}
