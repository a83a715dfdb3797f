/*
 * A mutable pair of float coordinates, pooled through ObjectPool.create(256, ...) with a fill
 * ratio of 0.5; equality compares both coordinates exactly.
 */
package app.zoom;

public final class FloatPoint extends PoolObject {
    public static final ObjectPool pool = ObjectPool.create(256, new FloatPoint());

    public float x = 0.0F;
    public float y = 0.0F;

    static {
        pool.fillRatio = 0.5F;
    }

    @Override
    public final PoolObject newInstance() {
        return new FloatPoint();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof FloatPoint) {
            FloatPoint f = (FloatPoint) o;
            return this.x == f.x && this.y == f.y;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.x)
                ^ Float.floatToIntBits(this.y);
    }

    @Override
    public final String toString() {
        // Example: x 3 and y 4 print as "3.0x4.0".
        return x + "x" + y;
    }
}
