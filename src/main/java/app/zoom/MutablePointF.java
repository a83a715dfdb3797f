/*
 * A mutable float point drawn from a shared pool. obtain and obtainCopy take an instance and
 * overwrite both coordinates, and recycle hands it back.
 */
package app.zoom;

public final class MutablePointF extends PoolObject {
    public static final ObjectPool pool = ObjectPool.create(32, new MutablePointF(0.0F, 0.0F));

    public float x;
    public float y;

    static {
        pool.fillRatio = 0.5F;
    }

    public MutablePointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MutablePointF obtain(float x, float y) {
        // Both coordinates are overwritten, so values from an earlier use never carry over.
        MutablePointF o = (MutablePointF) pool.get();
        o.x = x;
        o.y = y;
        return o;
    }

    public static MutablePointF obtainCopy(MutablePointF point) {
        MutablePointF o = (MutablePointF) pool.get();
        o.x = point.x;
        o.y = point.y;
        return o;
    }

    public static void recycle(MutablePointF point) {
        pool.recycle(point);
    }

    @Override
    public final PoolObject newInstance() {
        return new MutablePointF(0.0F, 0.0F);
    }

    public MutablePointF() {
    }
}
