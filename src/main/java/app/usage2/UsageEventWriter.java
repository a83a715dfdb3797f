/*
 * Copies usage events into the usage database as an observable source. subscribe gets the
 * database, starts a transaction, finds the last stored timestamp for the day of since, inserts
 * only events newer than it and marks the transaction successful; the finally block ends the
 * transaction. Whatever happens, including failures and a missing database, it then emits true
 * once and completes.
 */
package app.usage2;

import android.app.usage.UsageEvents;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;

import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

import app.usage.UsageDatabaseHelper;
import db.DatabaseHolder;
import io.reactivex.ObservableEmitter;
import intrinsics.KotlinIntrinsics;

public final class UsageEventWriter implements ObservableOnSubscribe {

    public final long since;
    public final ArrayList events;

    public UsageEventWriter(long since, ArrayList events) {
        this.since = since;
        this.events = events;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        long since = this.since;
        Iterable events = this.events;
        // The event list must not be null.
        KotlinIntrinsics.checkNotNullParameter(events, "$databaseList");
        System.currentTimeMillis();
        DatabaseHolder holder = UsageDatabaseHelper.config;
        SQLiteDatabase database = null;

        try {
            try {
                UsageDatabaseHelper helper = holder.getInstance();
                if (helper != null) {
                    database = helper.getDatabase();
                }

                // without a database nothing is written, but the emitter still completes
                if (database != null) {
                    database.beginTransaction();
                    long lastTimeStamp;
                    if (holder.getInstance() != null) {
                        // Events at or before the last stored timestamp are skipped, so repeated
                        // runs over the same window do not insert duplicates; without a helper the
                        // cutoff is 0 and every positive timestamp passes.
                        lastTimeStamp = UsageDatabaseHelper.getLastTimeStampOfDay(database, since);
                    } else {
                        lastTimeStamp = 0L;
                    }

                    for (Object item : events) {
                        UsageEvents.Event event = (UsageEvents.Event) item;
                        // The helper is checked again for each event; if it turns null mid-loop
                        // the remaining events are skipped but the transaction still commits.
                        if (event.getTimeStamp() > lastTimeStamp && UsageDatabaseHelper.config.getInstance() != null) {
                            UsageDatabaseHelper.insertUseEvent(database, event.getPackageName(), event.getClassName(), event.getEventType(), event.getTimeStamp());
                        }
                    }

                    // Without this mark, endTransaction rolls back every insert made in this run.
                    database.setTransactionSuccessful();
                }
            } catch (SQLiteFullException e) {
                AppUsageUtils.logDebug(holder, "runInTransaction 磁盘空间不足: " + e.getMessage());
                CrashReport.postCatchedException(e);
            } catch (SQLiteException e) {
                AppUsageUtils.logDebug(holder, "runInTransaction SQLiteException: " + e.getMessage());
                CrashReport.postCatchedException(e);
            } catch (IllegalStateException e) {
                AppUsageUtils.logDebug(holder, "runInTransaction 数据库已关闭: " + e.getMessage());
                CrashReport.postCatchedException(e);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Ends the transaction only when a database was obtained; a failure here is printed so
            // that the emission below still happens.
            if (database != null) {
                try {
                    database.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // True is emitted even after a failure, so this value does not tell subscribers whether
        // the write succeeded.
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }
}
