/*
 * Saves an app's limit times inside a database transaction, then schedules the limit and updates
 * in-memory state. On success it schedules through LimitationService.notifier with the saved row
 * id. It then sets each selected item's time to -1, stores the times on the group, and emits one
 * empty string. Any exception inside the transaction makes the stream complete without a value, so
 * subscribers get no onNext.
 */
package app.usage.ui;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;

import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.ui.service.LimitationService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Iterator;

import app.compat.CompatHelper;
import app.usage.UsageDatabaseHelper;
import app.usage2.AppUsageUtils;
import app.wallpaper.WallpaperHelper;

public final class LimitTimeSaveTask implements ObservableOnSubscribe {

    public final String packageName;
    public final ArrayList limitTimes;
    public final ArrayList selectAppList;
    public final AppLimitationGroup limit;


    public LimitTimeSaveTask(String packageName, ArrayList limitTimes, ArrayList selectAppList, AppLimitationGroup limit) {
        this.packageName = packageName;
        this.limitTimes = limitTimes;
        this.selectAppList = selectAppList;
        this.limit = limit;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        String app_packageName = packageName;
        ArrayList backupLimitTime2 = limitTimes;
        ArrayList selectAppList = this.selectAppList;
        AppLimitationGroup limit = this.limit;
        WallpaperHelper helper = UsageDatabaseHelper.config;
        // Stays null when no helper instance or database exists, and the schedule below then uses
        // id 0.
        Long limitId = null;
        SQLiteDatabase sQLiteDatabase = null;
        boolean failed = false;
        // Every failure is logged and noted. Without setTransactionSuccessful, endTransaction
        // rolls back. The task then completes without a result and nothing below runs.
        try {
            UsageDatabaseHelper instance = helper.getInstance();
            if (instance != null) {
                sQLiteDatabase = instance.getDatabase();
            }
            // With no database the transaction is skipped but failed stays false, so scheduling
            // still runs.
            if (sQLiteDatabase != null) {
                sQLiteDatabase.beginTransaction();
                if (helper.getInstance() != null) {
                    // The group id is boxed, or null when no group is given.
                    limitId = UsageDatabaseHelper.saveLimitation(sQLiteDatabase,
                            limit != null ? Integer.valueOf(limit.groupId) : null, app_packageName, backupLimitTime2);
                }
                Integer groupId = limit != null ? Integer.valueOf(limit.groupId) : null;
                CompatHelper.log(ActionHolder.shared, "新增或者修改 取决于 " + groupId + " ");
                // Reached only when saveLimitation and the log call did not throw.
                sQLiteDatabase.setTransactionSuccessful();
            }
        } catch (SQLiteFullException e3) {
            AppUsageUtils.logDebug(helper, "runInTransaction 磁盘空间不足: " + e3.getMessage());
            CrashReport.postCatchedException(e3);
            failed = true;
        } catch (SQLiteException e5) {
            AppUsageUtils.logDebug(helper, "runInTransaction SQLiteException: " + e5.getMessage());
            CrashReport.postCatchedException(e5);
            failed = true;
        } catch (IllegalStateException e7) {
            AppUsageUtils.logDebug(helper, "runInTransaction 数据库已关闭: " + e7.getMessage());
            CrashReport.postCatchedException(e7);
            failed = true;
        } catch (Exception e9) {
            e9.printStackTrace();
            failed = true;
        } finally {
            // endTransaction runs whenever a database was obtained; its own errors are printed and
            // leave failed unchanged.
            if (sQLiteDatabase != null) {
                try {
                    sQLiteDatabase.endTransaction();
                } catch (Exception e11) {
                    e11.printStackTrace();
                }
            }
        }
        if (failed) {
            emitter.onComplete();
            return;
        }

        // The long row id is narrowed to int, and a null id becomes 0.
        LimitationService.notifier.scheduleLimit(limitId != null ? (int) limitId.longValue() : 0,
                app_packageName, backupLimitTime2, 0, 0L, 300000L);
        // Iterating needs a non-null selectAppList.
        Iterator iterator = selectAppList.iterator();
        while (iterator.hasNext()) {
            AppLimitationItem appLimitation = (AppLimitationItem) iterator.next();
            appLimitation.time = -1L;
        }
        if (limit != null) {
            // The group takes the same list object that was saved, not a copy.
            limit.limitTimes = backupLimitTime2;
        }
        // The empty string only signals success.
        emitter.onNext("");
        emitter.onComplete();
    }

}
