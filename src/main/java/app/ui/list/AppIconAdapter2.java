/*
 * Shows up to nine app icons in a RecyclerView, one ImageView per AppLimitationItem.
 * onCreateViewHolder builds each ImageView and wraps it in IconViewHolder2. onBindViewHolder tags
 * the view with its item and sizes it by how many apps the list holds. It then either starts
 * IconLoader when the item has no icon yet, or shows the stored icon at once and starts
 * AppInfoLoader. Both loaders receive this adapter and the position, run on RxJava's single
 * background scheduler, and deliver their results on the main thread.
 */
package app.ui.list;

import recycler.RecyclerAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.task.CallbackObserver;
import app.usage.ui.AppLimitationItem;
import functions.BinaryFunction;
import intrinsics.KotlinIntrinsics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class AppIconAdapter2 extends RecyclerAdapter {

    public final List apps;
    public boolean dirty;
    public final int iconSize;
    public final BinaryFunction listener;

    public final UsageAdapter usageAdapter;

    public AppIconAdapter2(UsageAdapter usageAdapter, List apps, int iconSize, ChangeHandler changeHandler) {
        KotlinIntrinsics.checkNotNullParameter(apps, "apps");
        this.usageAdapter = usageAdapter;
        this.apps = apps;
        this.iconSize = iconSize;
        this.listener = changeHandler;
    }

    @Override // Z.RecyclerAdapter
    public final int getItemCount() {
        // Caps the count at nine, so only positions 0 to 8 are ever bound: 12 apps show 9 icons,
        // while 4 apps show 4.
        return this.apps.size() <= 9 ? this.apps.size() : 9;
    }

    @Override // Z.RecyclerAdapter
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        List list = this.apps;
        AppLimitationItem appLimitationItem = (AppLimitationItem) list.get(position);
        View view = viewHolder.itemView;
        view.setTag(appLimitationItem);
        if (view instanceof ImageView) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Tests the full list size, not the capped count: a list of one app keeps the p(33)
            // size also used at creation, and two or more apps shrink every icon to p(11).
            if (list.size() > 1) {
                layoutParams.height = com.bumptech.glide.c_2.p(11);
                layoutParams.width = com.bumptech.glide.c_2.p(11);
            } else {
                layoutParams.height = com.bumptech.glide.c_2.p(33);
                layoutParams.width = com.bumptech.glide.c_2.p(33);
            }
            if (appLimitationItem.icon == null) {
                // Schedulers.single() runs each such load one after another on one shared thread;
                // BitmapCallback receives this holder on the main thread.
                Observable.create(new IconLoader(appLimitationItem, position, this)).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallbackObserver(new BitmapCallback(viewHolder, 0), 1));
            } else {
                // The result goes to DatabaseTask(0), whose accept discards it, so this load
                // matters only for its own side effects; the stored icon is set without waiting
                // for it.
                Observable.create(new AppInfoLoader(position, this, appLimitationItem, this.usageAdapter)).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new DatabaseTask(0));
                ((ImageView) view).setImageBitmap(appLimitationItem.icon);
            }
        }
    }

    @Override // Z.RecyclerAdapter
    public final ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        KotlinIntrinsics.checkNotNullParameter(parent, "parent");
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(com.bumptech.glide.c_2.p(33), com.bumptech.glide.c_2.p(33)));
        return new IconViewHolder2(imageView);
    }
}
