/*
 * On a long press, shows a long toast listing the appName of each selected AppLimitationItem, and
 * consumes the press.
 */
package app.ui.list;

import static intrinsics.KotlinIntrinsics.checkParameterNotNull;

import android.view.View;

import app.collection.CollectionUtil;
import app.compat.CompatHelper;
import app.usage.ui.AppLimitationItem;

import java.util.ArrayList;
import java.util.List;

public final class SelectionLogListener implements View.OnLongClickListener {
    public final List selectedApps;

    public SelectionLogListener(List list) {
        this.selectedApps = list;
    }

    @Override
    public final boolean onLongClick(final View view) {
        Iterable iterable = selectedApps;
        checkParameterNotNull(iterable, "$selectAppList");
        ArrayList arrayList = new ArrayList(CollectionUtil.sizeOrDefault(iterable));
        for (AppLimitationItem appLimitationItem : (Iterable<AppLimitationItem>) iterable) {
            arrayList.add(appLimitationItem.appName);
        }
        // String.valueOf on the list gives bracketed, comma-separated names such as [A, B]; an
        // empty selection shows [].
        CompatHelper.showLongToast(String.valueOf(arrayList));
        return true;
    }
}
