/*
 * Lets subclasses give list sizes under their own names. The two overrides are final, so DiffUtil
 * always reads sizes through getOldSize and getNewSize; the item comparisons remain abstract for
 * subclasses.
 */
package recycler;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Stand-in for a DiffUtil callback under a made-up name: subclasses give the two list sizes as
 * getOldSize/getNewSize, and this hands them on to {@link DiffUtil.Callback}.
 */
public abstract class DiffCallback extends DiffUtil.Callback {
    public abstract int getOldSize();

    public abstract int getNewSize();

    @Override
    public final int getOldListSize() {
        return getOldSize();
    }

    @Override
    public final int getNewListSize() {
        return getNewSize();
    }
}
