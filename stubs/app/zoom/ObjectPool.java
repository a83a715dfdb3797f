package app.zoom;

/**
 * Stand-in for the chart library's object pool (MPAndroidChart's ObjectPool): hands out reused
 * instances of one PoolObject kind and takes them back, so drawing and touch handling make little
 * garbage. New instances come from the prototype's newInstance().
 */
public final class ObjectPool {
    private static int nextPoolId = 0;

    public final int poolId;
    public final PoolObject prototype;
    private PoolObject[] objects;
    private int count;
    /** Share of the capacity filled with fresh instances whenever the pool runs dry. */
    public float fillRatio = 1.0F;

    private ObjectPool(int capacity, PoolObject prototype) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("Object Pool must be instantiated with a capacity greater than 0!");
        }
        this.prototype = prototype;
        this.objects = new PoolObject[capacity];
        this.count = 0;
        refill(fillRatio);
    }

    public static synchronized ObjectPool create(int capacity, PoolObject prototype) {
        return new ObjectPool(capacity, prototype);
    }

    {
        synchronized (ObjectPool.class) {
            poolId = nextPoolId++;
        }
    }

    private void refill(float ratio) {
        // Counts from the current array length, which recycle may have doubled, while
        // MPAndroidChart's pool refills from the capacity it was created with.
        int target = (int) (objects.length * ratio);
        if (target < 1) {
            target = 1;
        } else if (target > objects.length) {
            target = objects.length;
        }
        for (int i = count; i < target; i++) {
            objects[i] = prototype.newInstance();
        }
        if (target > count) {
            count = target;
        }
    }

    /** Takes an instance out of the pool; its fields keep whatever they held last. */
    public synchronized PoolObject get() {
        // Refills even when fillRatio is zero, since refill raises the target to one;
        // MPAndroidChart's pool skips the refill then.
        if (count <= 0) {
            refill(fillRatio);
        }
        count--;
        PoolObject result = objects[count];
        objects[count] = null;
        result.poolIndex = -1;
        return result;
    }

    /** Gives an instance back; giving one back twice is an error. */
    public synchronized void recycle(PoolObject object) {
        if (object.poolIndex != -1) {
            if (object.poolIndex == poolId) {
                throw new IllegalArgumentException("The object passed is already stored in this pool!");
            }
            throw new IllegalArgumentException("The object to recycle already belongs to pool " + object.poolIndex
                    + ".  Object cannot belong to two different pool instances simultaneously!");
        }
        if (count >= objects.length) {
            PoolObject[] bigger = new PoolObject[objects.length * 2];
            System.arraycopy(objects, 0, bigger, 0, objects.length);
            objects = bigger;
        }
        object.poolIndex = poolId;
        objects[count++] = object;
    }
}
