/*
 * Serves as several unrelated callbacks, with kind choosing the behavior. As an okhttp3.Dns it
 * resolves host names with InetAddress.getAllByName. As an RxJava Consumer it discards values for
 * kinds 0 to 2 and logs a Throwable for other kinds. As an ObservableOnSubscribe, subscribe runs
 * execute, which emits one result per kind. Kinds 1 and 6 query the UsageDatabaseHelper database
 * inside a transaction, and kind 6 also merges and prunes the skip-rule table kept in ConfigStore
 * under "limitation_skip_apps_info". Kinds 7 and 8 rebuild that table from
 * LimitationService.limitationMap, and the others emit placeholders, some after a delay.
 */
package app.ui.list;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.service.BlackHoleListActivity;
import com.w.appusage.ui.service.LimitationService;
import com.w.appusage.ui.service.LimitationSettings;

import app.config.ConfigStore;
import app.usage.UsageDatabaseHelper;
import app.usage.chart.BlockManager;
import app.health.LimitationAppGroup;
import app.usage2.AppUsageUtils;
import text.StringFormatter;
import intrinsics.KotlinIntrinsics;
import io.reactivex.ObservableEmitter;
import app.wallpaper.WallpaperHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class DatabaseTask implements j4.Task, io.reactivex.ObservableOnSubscribe, io.reactivex.functions.Consumer, okhttp3.Dns {
    /**
     * Set per instance by the constructor and read by accept and execute; lookup does not use it.
     */
    public final int kind;

    public DatabaseTask(int kind) {
        this.kind = kind;
    }

    @Override // okhttp3.Dns
    public final List lookup(String str) throws UnknownHostException {
        // A null host fails the same way as an unknown one, so callers handle a single exception
        // type.
        if (str == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            return Arrays.asList(InetAddress.getAllByName(str));
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(str));
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 2 discard the value, for subscribers that only need the work to
                // run; AppIconAdapter2 passes kind 0.
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                // Other kinds treat the value as an error, so they must only receive Throwables;
                // any other value fails the cast.
                Throwable th = (Throwable) obj;
                th.printStackTrace();
                Log.e("GlideImgManager", "clearMemoryDelayed 订阅异常", th);
                return;
        }
    }

    @Override // j4.Task
    public final void execute(ObservableEmitter emitter) throws InterruptedException {
        // Every branch calls onNext and then onComplete, once each. An interrupt during the sleep in
        // kind 0 or the default branch escapes before onNext, so the emitter gets neither call.
        // Kind 11 catches it and still reports.
        switch (this.kind) {
            case 0:
                int dayPosition = MainActivity.dayIndex;
                // The empty string reaches the subscriber no sooner than 250 ms after
                // subscription.
                Thread.sleep(250L);
                emitter.onNext("");
                emitter.onComplete();
                return;
            case 1:
                BlockManager blackHoleList = BlackHoleListActivity.Companion;
                WallpaperHelper blockManager = UsageDatabaseHelper.config;
                Object lockPhones = null;
                SQLiteDatabase sQLiteDatabase = null;
                try {
                    // With no helper instance or no database the query is skipped, lockPhones
                    // stays null, and no transaction is begun.
                    UsageDatabaseHelper instance = blockManager.getInstance();
                    sQLiteDatabase = instance != null ? instance.getDatabase() : null;
                    if (sQLiteDatabase != null) {
                        sQLiteDatabase.beginTransaction();
                        KotlinIntrinsics.checkNotNull(blockManager.getInstance());
                        // setTransactionSuccessful is reached only when the query returns, so a
                        // failed query leaves the transaction unmarked when endTransaction runs.
                        lockPhones = UsageDatabaseHelper.queryLockPhones(sQLiteDatabase);
                        sQLiteDatabase.setTransactionSuccessful();
                    }
                } catch (SQLiteFullException e) {
                    AppUsageUtils.logDebug(blockManager, "runInTransaction 磁盘空间不足: " + e.getMessage());
                    CrashReport.postCatchedException(e);
                } catch (SQLiteException e) {
                    AppUsageUtils.logDebug(blockManager, "runInTransaction SQLiteException: " + e.getMessage());
                    CrashReport.postCatchedException(e);
                } catch (IllegalStateException e) {
                    AppUsageUtils.logDebug(blockManager, "runInTransaction 数据库已关闭: " + e.getMessage());
                    CrashReport.postCatchedException(e);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // endTransaction runs only if a transaction may have begun. Its own exception
                    // is caught so it cannot escape the finally block and skip the emitter.
                    if (sQLiteDatabase != null) {
                        try {
                            sQLiteDatabase.endTransaction();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A missing database or a caught failure still reaches this point, so the
                // subscriber gets an empty list instead of an error.
                emitter.onNext(lockPhones == null ? new ArrayList<>() : lockPhones);
                emitter.onComplete();
                return;
            case 2:
                // Kinds 2 to 5 emit an empty string at once, a completion signal carrying no data.
                emitter.onNext("");
                emitter.onComplete();
                return;
            case 3:
                emitter.onNext("");
                emitter.onComplete();
                return;
            case 4:
                emitter.onNext("");
                emitter.onComplete();
                return;
            case 5:
                emitter.onNext("");
                emitter.onComplete();
                return;
            case 6:
                ArrayList arrayList = new ArrayList<>();
                // The skip-rule table is read before the query; every use below first checks it
                // for null.
                LimitationService.La ruleTable = (LimitationService.La) ConfigStore.map.get("limitation_skip_apps_info");
                WallpaperHelper blockManager2 = UsageDatabaseHelper.config;
                ArrayList arrayListLimitations = null;
                SQLiteDatabase sQLiteDatabase2 = null;
                try {
                    UsageDatabaseHelper instance2 = blockManager2.getInstance();
                    sQLiteDatabase2 = instance2 != null ? instance2.getDatabase() : null;
                    if (sQLiteDatabase2 != null) {
                        sQLiteDatabase2.beginTransaction();
                        KotlinIntrinsics.checkNotNull(blockManager2.getInstance());
                        // Same transaction pattern as kind 1; on failure arrayListLimitations
                        // stays null and an empty list is emitted.
                        arrayListLimitations = UsageDatabaseHelper.queryLimitations(sQLiteDatabase2);
                        sQLiteDatabase2.setTransactionSuccessful();
                    }
                } catch (SQLiteFullException e) {
                    AppUsageUtils.logDebug(blockManager2, "runInTransaction 磁盘空间不足: " + e.getMessage());
                    CrashReport.postCatchedException(e);
                } catch (SQLiteException e) {
                    AppUsageUtils.logDebug(blockManager2, "runInTransaction SQLiteException: " + e.getMessage());
                    CrashReport.postCatchedException(e);
                } catch (IllegalStateException e) {
                    AppUsageUtils.logDebug(blockManager2, "runInTransaction 数据库已关闭: " + e.getMessage());
                    CrashReport.postCatchedException(e);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (sQLiteDatabase2 != null) {
                        try {
                            sQLiteDatabase2.endTransaction();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (arrayListLimitations != null) {
                    try {
                        // Each row gets the skip times, skip date and rest time appended; expired skip rules are dropped
                        for (ArrayList arrayList2 : (ArrayList<ArrayList>) arrayListLimitations) {
                            // The first column is read as the group id; a value that is not an
                            // integer throws NumberFormatException, caught below.
                            int groupId = Integer.parseInt(String.valueOf(arrayList2.get(0)));
                            HashMap<Integer, LimitationService.LimitRule> rules;
                            LimitationService.LimitRule limitRule;
                            if (ruleTable != null && (rules = ruleTable.getM()) != null) {
                                limitRule = rules.get(groupId);
                            } else {
                                limitRule = null;
                            }
                            long date = limitRule != null ? limitRule.getD() : 0L;
                            boolean skipActive = false;
                            // A date of 0 means the group has no skip rule, so
                            // LimitationSettings.isActive is consulted only for a nonzero date.
                            if (date != 0L) {
                                LimitationSettings settings = LimitationService.settings;
                                skipActive = LimitationSettings.isActive(date, System.currentTimeMillis());
                            }
                            // Each row gains three values in this order: skip times, skip date,
                            // rest time. An active rule with T 2, D d and R 60000 appends 2, d,
                            // 60000; a row with no rule appends 0, 0, 300000.
                            if (skipActive) {
                                arrayList2.add(Integer.valueOf(limitRule != null ? limitRule.getT() : 0));
                                arrayList2.add(Long.valueOf(date));
                            } else {
                                arrayList2.add(Integer.valueOf(0));
                                arrayList2.add(Long.valueOf(0L));
                                // A rule that is no longer active is removed from the table, so
                                // the table written back below holds only active rules.
                                if (ruleTable != null) {
                                    HashMap<Integer, LimitationService.LimitRule> currentRules = ruleTable.getM();
                                    if (currentRules != null) {
                                        currentRules.remove(Integer.valueOf(groupId));
                                    }
                                }
                            }
                            arrayList2.add(Long.valueOf(limitRule != null ? limitRule.getR() : 300000L));
                        }
                        if (ruleTable != null) {
                            // A table emptied by the removals is stored as null instead of as an
                            // empty table.
                            ConfigStore.put(ruleTable.getM().isEmpty() ? null : ruleTable, "limitation_skip_apps_info");
                        }
                        // Rows reach the result only after the loop and the store both finish; an
                        // exception anywhere above leaves the emitted list empty.
                        arrayList.addAll(arrayListLimitations);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(new Throwable(StringFormatter.format("wwwwException = ", e)));
                    }
                }
                emitter.onNext(arrayList);
                emitter.onComplete();
                return;
            case 7:
                // Builds a fresh table from each group whose skipDate is nonzero and overwrites
                // the stored one; kind 8 does the same but passes each group's skipRestTime where
                // this kind passes 0.
                LimitationService.La ruleTable2 = new LimitationService.La();
                Iterable iterable = LimitationService.limitationMap;
                KotlinIntrinsics.checkNotNullExpressionValue(iterable, "access$getLimitationMap$cp(...)");
                for (LimitationAppGroup limitationAppGroup : (Iterable<LimitationAppGroup>) iterable) {
                    if (limitationAppGroup.skipDate != 0L) {
                        ruleTable2.getM().put(limitationAppGroup.groupId, new LimitationService.LimitRule(limitationAppGroup.skipTimes, limitationAppGroup.skipDate, 0L));
                    }
                }
                ConfigStore.put(ruleTable2, "limitation_skip_apps_info");
                // Emits 0 as a done signal once the table is stored.
                emitter.onNext(0);
                emitter.onComplete();
                return;
            case 8:
                LimitationService.La ruleTable3 = new LimitationService.La();
                Iterable iterable2 = LimitationService.limitationMap;
                KotlinIntrinsics.checkNotNullExpressionValue(iterable2, "access$getLimitationMap$cp(...)");
                for (LimitationAppGroup limitationAppGroup2 : (Iterable<LimitationAppGroup>) iterable2) {
                    if (limitationAppGroup2.skipDate != 0L) {
                        ruleTable3.getM().put(limitationAppGroup2.groupId, new LimitationService.LimitRule(limitationAppGroup2.skipTimes, limitationAppGroup2.skipDate, limitationAppGroup2.skipRestTime));
                    }
                }
                ConfigStore.put(ruleTable3, "limitation_skip_apps_info");
                emitter.onNext(0);
                emitter.onComplete();
                return;
            case 9:
                // Kinds 9 and 10 behave like kinds 2 to 5.
                emitter.onNext("");
                emitter.onComplete();
                return;
            case 10:
                emitter.onNext("");
                emitter.onComplete();
                return;
            case 11:
                try {
                    Thread.sleep(1500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitter.onNext("");
                emitter.onComplete();
                return;
            case 12:
                // Emits 1 at once; the default branch emits the same value after 1500 ms.
                emitter.onNext(1);
                emitter.onComplete();
                return;
            default:
                // Any kind not matched above, negative values included, reaches this branch.
                Thread.sleep(1500L);
                emitter.onNext(1);
                emitter.onComplete();
                return;
        }
    }

    /** The stream's subscribe step (io.reactivex.ObservableOnSubscribe): runs the task for this subscriber. */
    @Override
    public final void subscribe(ObservableEmitter emitter) throws InterruptedException {
        // When used through Observable.create, an exception thrown by execute, such as
        // InterruptedException, is passed by RxJava to the observer's onError.
        execute(emitter);
    }
}
