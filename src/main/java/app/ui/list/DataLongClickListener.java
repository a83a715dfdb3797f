/*
 * On a long press, starts a background task for the pressed LockPhoneInfo and, once it reports
 * back on the main thread, removes that row from the owning AppListAdapter2 through
 * RemoveItemFunction.
 */
package app.ui.list;

import static intrinsics.KotlinIntrinsics.checkParameterNotNull;

import android.view.View;

import app.task.CallbackObserver;
import app.task.TaskDispatcher;
import app.traffic.LockPhoneInfo;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class DataLongClickListener implements View.OnLongClickListener {
    public final LockPhoneInfo data;
    public final AppListAdapter2 owner;
    public final int position;

    public DataLongClickListener(int i, AppListAdapter2 appListAdapter2, LockPhoneInfo lockPhoneInfo) {
        this.data = lockPhoneInfo;
        this.owner = appListAdapter2;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        LockPhoneInfo lockPhoneInfo = data;
        checkParameterNotNull(lockPhoneInfo, "$data");
        AppListAdapter2 this$0 = owner;
        checkParameterNotNull(this$0, "this$0");
        // The TaskDispatcher work runs on RxJava's single shared background thread, and the result
        // is delivered on the main thread because RemoveItemFunction changes the adapter.
        Observable.create(new TaskDispatcher(4, lockPhoneInfo)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(new RemoveItemFunction(position, this$0, lockPhoneInfo), 6));
        // Returning true consumes the long press.
        return true;
    }
}
