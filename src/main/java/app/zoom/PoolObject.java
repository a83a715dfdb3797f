/*
 * Abstract base for the pooled point types; poolIndex begins at -1.
 */
package app.zoom;

/**
 * ObjectPool 的可池化对象基类。
 */
public abstract class PoolObject {
    public int poolIndex;

    {
        poolIndex = -1;
    }

    public abstract PoolObject newInstance();
}
