/*
 * Runs many unrelated callbacks through one class: the tag chosen at construction selects which
 * branch each callback method runs, and the payload is the object that branch works on, cast to
 * the type that branch expects. The subscribe branches do background work and report through the
 * Rx emitter. The onActivityResult branches handle a picked image. The stopRefreshing branches end
 * a pull-to-refresh spinner. onChanged reacts to a login-user update, and onRangeSelected reports
 * a picked date range. Instances also start each other: tag 0 creates a tag-23 instance. A tag
 * paired with the wrong payload type fails only when the callback fires, with a ClassCastException
 * at the cast.
 */
package app.task;

import app.dialog.UsageSnapshot;

import app.ui.list.DatabaseTask;
import app.ui.list.MainUseInfoData;
import app.ui.list.AppIconBarAdapter;

import app.traffic.UsageStatsCache;
import app.traffic.LockPhoneInfo;

import app.usage.ui.SocketCloser;
import app.usage.ui.MigrationViewModel;
import app.usage.ui.AppLimitItem;
import app.usage.ui.AppLimitationItem;

import app.usage.chart.AppInfoData;
import app.usage.chart.AppLauncherInfoData;
import app.usage.chart.DayAppFragment;
import app.usage.chart.NotifyAppInfo;
import app.usage.chart.WeekAppFragment;
import app.usage.chart.UnlockHourlyFragment;
import app.usage.chart.WeekDataFragment;
import app.usage.chart.BlockManager;

import app.health.LimitationCallback;

import app.usage2.AppUsageUtils;
import app.usage2.AlarmScheduler;
import app.usage2.AuthInterceptor;
import app.usage2.ConfigHolder;

import app.util.AppGlobals;
import app.util.PaletteItem;

import app.usage.UsageDatabaseHelper;

import app.wallpaper.WallpaperHelper;

import app.compat.ResourceHolder;
import app.compat.CompatHelper;

import app.result.SynchronizedLazy;
import app.result.UnitValue;

import app.widget.Function1Consumer;

import io.reactivex.ObservableEmitter;
import kotlin.jvm.internal.Ref;
import app.disposable.CancelHelper;
import app.cancel.CancelAction;
import databinding.AppListBinding;
import databinding.ExAppListBinding;
import databinding.SleepHistoryBinding;
import app.view.BlackHoleBinding;
import app.refresh.RefreshListener;
import app.search.SearchCallback;
import intrinsics.KotlinIntrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.App;
import com.w.appusage.R;
import com.w.appusage.entity.LoginUser;
import com.w.appusage.provider.LiveWallpaperPicActivity;
import com.w.appusage.ui.CheckAppForceActivity;
import com.w.appusage.ui.ExAppListActivity;
import com.w.appusage.ui.SettingActivity;
import com.w.appusage.ui.SettingMainPicActivity;
import com.w.appusage.ui.SplashActivity2;
import com.w.appusage.ui.main.SleepHistoryActivity;
import com.w.appusage.ui.service.BlackHoleActivity;
import com.w.appusage.ui.service.BlackHoleListActivity;
import com.w.appusage.ui.service.BlockCoreReceiver;
import com.w.appusage.ui.service.HealthActivity;
import com.w.appusage.ui.service.HealthNotificationService;
import com.w.appusage.ui.service.HealthSettingActivity;
import com.w.appusage.ui.service.LimitationService;
import com.w.appusage.ui.service.LimitationNotifier;
import com.w.appusage.ui.service.TimingLockAlarmReceiver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableOnSubscribe;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

// One callback class shared by many call sites; the tag selects which body runs.
public final class TaskDispatcher implements ObservableOnSubscribe, androidx.activity.result.ActivityResultCallback, UsageSnapshot, RefreshListener, androidx.lifecycle.Observer {
    /**
     * Selects the branch in every callback. A value with no case of its own falls to that method's
     * default. For example, a tag-9 instance subscribed as an Observable would reach subscribe's
     * default and cast its payload to ConfigHolder.
     */
    public final int tag;
    /**
     * The only per-instance state. Each branch casts it to one fixed type, and the
     * checkNotNullParameter calls that follow reject null, so it must be a non-null object of the
     * type the tag's branch expects.
     */
    public final Object payload;

    /**
     * Does no validation of the pair; mismatches only show up when the matching callback runs.
     */
    public TaskDispatcher(int i, Object obj) {
        this.tag = i;
        this.payload = obj;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) throws IOException {
        switch (this.tag) {
            case 0:
                App app = (App) this.payload;
                App app2 = App.instance;
                KotlinIntrinsics.checkNotNullParameter(app, "this$0");
                // Taken before the startup work below, so the 2.5-second budget of the preload
                // loop also covers the time those startup calls take.
                long currentTimeMillis = System.currentTimeMillis();
                BlockManager blackHoleCompanion = BlackHoleListActivity.Companion;
                // Starts the tag-23 branch of this class on the single-threaded scheduler; its
                // result is observed on the main thread. The database task on the next Rx call is
                // queued on the same single scheduler, so the two run one after the other in
                // submission order.
                Observable.create(new TaskDispatcher(23, app)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Function1Consumer(LimitationCallback.BLACK_HOLE_CALLBACK, 16));
                BlockCoreReceiver.Companion.register(WallpaperHelper.getAppInstance());
                app.initCrashReport();
                HealthNotificationService.helper.attach(WallpaperHelper.getAppInstance());
                LimitationNotifier limitationNotifier = LimitationService.settings;
                AuthInterceptor.signingKey += 'f';
                Observable.create(new DatabaseTask(6)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Function1Consumer(LimitationCallback.LIST_CALLBACK, 27));
                Map map = UsageStatsCache.sCache;
                UsageStatsCache createWallpaperCache = WallpaperHelper.createWallpaperCache(app.getApplicationContext());
                int day = 1;
                // Preload days 1..6, giving up after 2.5 seconds
                while (System.currentTimeMillis() - currentTimeMillis < 2500) {
                    createWallpaperCache.loadDay(day);
                    // Reaching day 6 inside the budget is the only path that emits; the caches are
                    // cleared first, then one empty string is emitted as a done signal.
                    if (day == 6) {
                        Map map2 = UsageStatsCache.sCache;
                        WallpaperHelper.clearCaches();
                        emitter.onNext("");
                        emitter.onComplete();
                        return;
                    }
                    day++;
                }
                // The budget ran out first: the caches are still cleared, but the observer
                // receives neither an item nor completion on this path.
                Map map3 = UsageStatsCache.sCache;
                WallpaperHelper.clearCaches();
                return;
            case 1:
                // Cases 1 and 3 store the loaded icon on the item before emitting it, so the item
                // keeps it for later use; case 2 only emits the icon and leaves its data object
                // unchanged.
                AppLimitationItem appLimitationItem = (AppLimitationItem) this.payload;
                KotlinIntrinsics.checkNotNullParameter(appLimitationItem, "$data");
                appLimitationItem.icon = AppGlobals.walletConfig.loadPalette(1, appLimitationItem.packageName).iconBitmap;
                emitter.onNext(appLimitationItem.icon);
                emitter.onComplete();
                return;
            case 2:
                MainUseInfoData mainUseInfoData = (MainUseInfoData) this.payload;
                KotlinIntrinsics.checkNotNullParameter(mainUseInfoData, "$mainUseInfoData");
                emitter.onNext(AppGlobals.walletConfig.loadPalette(1, mainUseInfoData.packageName).iconBitmap);
                emitter.onComplete();
                return;
            case 3:
                AppLimitItem appLimitItem = (AppLimitItem) this.payload;
                KotlinIntrinsics.checkNotNullParameter(appLimitItem, "$data");
                appLimitItem.icon = AppGlobals.walletConfig.loadPalette(1, appLimitItem.packageName).iconBitmap;
                emitter.onNext(appLimitItem.icon);
                emitter.onComplete();
                return;
            case 4: {
                LockPhoneInfo lockPhoneInfo = (LockPhoneInfo) this.payload;
                KotlinIntrinsics.checkNotNullParameter(lockPhoneInfo, "$data");
                WallpaperHelper config = UsageDatabaseHelper.config;
                // Stays null when there is no helper or the open returns nothing; in that case
                // nothing is deleted, yet the branch still emits 1.
                SQLiteDatabase database = null;
                // Manual transaction: the transaction is always ended, failures are only logged
                try {
                    UsageDatabaseHelper helper = config.getDatabaseHelper();
                    if (helper != null) {
                        database = helper.openDatabase();
                    }
                    if (database != null) {
                        database.beginTransaction();
                        KotlinIntrinsics.checkNotNull(config.getDatabaseHelper());
                        UsageDatabaseHelper.deleteLockPhone(database, lockPhoneInfo.id);
                        // Marked successful only after the delete returns. If the delete throws,
                        // the endTransaction in the finally block ends the transaction without
                        // this mark, so the change is rolled back.
                        database.setTransactionSuccessful();
                    }
                } catch (SQLiteFullException e) {
                    AppUsageUtils.logDebug(config, "runInTransaction \u78c1\u76d8\u7a7a\u95f4\u4e0d\u8db3: " + e.getMessage());
                    CrashReport.postCatchedException(e);
                } catch (SQLiteException e) {
                    AppUsageUtils.logDebug(config, "runInTransaction SQLiteException: " + e.getMessage());
                    CrashReport.postCatchedException(e);
                } catch (IllegalStateException e) {
                    AppUsageUtils.logDebug(config, "runInTransaction \u6570\u636e\u5e93\u5df2\u5173\u95ed: " + e.getMessage());
                    CrashReport.postCatchedException(e);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // endTransaction runs only when a database was actually opened, and its own
                    // failure is swallowed so the emission below is still reached.
                    if (database != null) {
                        try {
                            database.endTransaction();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Emitted whatever happened above, so subscribers cannot tell a failed delete from
                // a successful one.
                emitter.onNext(1);
                emitter.onComplete();
                return;
            }
            case 5:
                AppInfoData appInfoData = (AppInfoData) this.payload;
                KotlinIntrinsics.checkNotNullParameter(appInfoData, "$data");
                // Case 5 copies colour and icon from the palette onto the data object and emits
                // that same object; cases 6 and 7 emit the PaletteItem itself.
                PaletteItem buildPalette = AppGlobals.walletConfig.buildPalette(appInfoData.packageName);
                appInfoData.color = buildPalette.rgb;
                appInfoData.icon = buildPalette.iconBitmap;
                emitter.onNext(appInfoData);
                emitter.onComplete();
                return;
            case 6:
                AppLauncherInfoData appLauncherInfoData = (AppLauncherInfoData) this.payload;
                KotlinIntrinsics.checkNotNullParameter(appLauncherInfoData, "$data");
                emitter.onNext(AppGlobals.walletConfig.buildPalette(appLauncherInfoData.packageName));
                emitter.onComplete();
                return;
            case 7:
                NotifyAppInfo notifyAppInfo = (NotifyAppInfo) this.payload;
                KotlinIntrinsics.checkNotNullParameter(notifyAppInfo, "$data");
                emitter.onNext(AppGlobals.walletConfig.buildPalette(notifyAppInfo.packageName));
                emitter.onComplete();
                return;
            case 8:
                AppIconBarAdapter appIconBarAdapter = (AppIconBarAdapter) this.payload;
                KotlinIntrinsics.checkNotNullParameter(appIconBarAdapter, "this$0");
                // If the drawable lookup or the not-null check throws, the catch swallows it and
                // the observer gets completion with no item.
                try {
                    Drawable drawable = appIconBarAdapter.context.getDrawable(R.drawable.icon_all_app);
                    KotlinIntrinsics.checkNotNull(drawable);
                    emitter.onNext(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitter.onComplete();
                return;
            case 10:
                final MigrationViewModel migrationViewModel = (MigrationViewModel) this.payload;
                KotlinIntrinsics.checkNotNullParameter(migrationViewModel, "this$0");
                // Listens on the fixed port 39527 in every run. Address reuse lets a new run bind
                // soon after an earlier socket on that port was closed, instead of being refused
                // while the old connection lingers.
                ServerSocket serverSocket = new ServerSocket();
                serverSocket.setReuseAddress(true);
                serverSocket.bind(new InetSocketAddress(39527));
                // A mutable holder, because the accepted socket does not exist yet when the cancel
                // action is attached; the branch fills it in after accept, and from then on every
                // later use reads the socket back from it.
                final Ref.ObjectRef socketHolder = new Ref.ObjectRef();
                final SocketCloser closer = new SocketCloser(socketHolder, serverSocket);
                // Attached before accept blocks, so a cancel action is already in place for the
                // whole wait for a peer.
                CancelHelper.attach(emitter, new CancelAction(closer));
                emitter.onNext(MigrationViewModel.getStringResource(R.string.migration_listening_port));
                Socket acceptedSocket;
                try {
                    // Blocks this worker thread until a peer connects. A failure is reported only
                    // while the emitter is still live; RxJava sends onError after disposal to its
                    // global error handler instead.
                    acceptedSocket = serverSocket.accept();
                } catch (Exception e) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                    return;
                }
                socketHolder.element = acceptedSocket;
                KotlinIntrinsics.checkNotNull(acceptedSocket);
                // From here on, a read that waits more than 30 seconds throws
                // SocketTimeoutException, which the outer catch turns into onError.
                acceptedSocket.setSoTimeout(30000);
                try {
                    Object outputSocket = socketHolder.element;
                    KotlinIntrinsics.checkNotNull(outputSocket);
                    DataOutputStream dataOutputStream = new DataOutputStream(((Socket) outputSocket).getOutputStream());
                    Object inputSocket = socketHolder.element;
                    KotlinIntrinsics.checkNotNull(inputSocket);
                    DataInputStream dataInputStream = new DataInputStream(((Socket) inputSocket).getInputStream());
                    emitter.onNext(MigrationViewModel.getStringResource(R.string.migration_handshake));
                    // Handshake: send the magic number, then wait for the peer's one-byte answer
                    dataOutputStream.writeInt(181);
                    dataOutputStream.flush();
                    // read returns one byte as 0–255, or -1 at end of stream. -1 means the
                    // connection dropped, 0 means the peer refused, and any value from 1 to 255
                    // counts as accepted.
                    int read = dataInputStream.read();
                    if (read == -1) {
                        emitter.onError(new RuntimeException(MigrationViewModel.getStringResource(R.string.migration_connection_dropped)));
                        return;
                    }
                    if (read == 0) {
                        emitter.onError(new RuntimeException(MigrationViewModel.getStringResource(R.string.migration_pc_rejected)));
                        return;
                    }
                    // Reset and a fresh one-count latch are set before success is posted, so
                    // whatever reacts to success sees the new latch. running stays false unless
                    // something sets it to true before counting the latch down.
                    migrationViewModel.running = false;
                    migrationViewModel.latch = new CountDownLatch(1);
                    emitter.onNext(MigrationViewModel.getStringResource(R.string.migration_device_requests));
                    migrationViewModel.success.postValue(UnitValue.INSTANCE);
                    // Block until the user has answered the transfer request
                    migrationViewModel.latch.await();
                    // A declined request closes the client socket and completes normally, without
                    // an error.
                    if (!migrationViewModel.running) {
                        Object declinedSocket = socketHolder.element;
                        KotlinIntrinsics.checkNotNull(declinedSocket);
                        ((Socket) declinedSocket).close();
                        emitter.onComplete();
                        return;
                    }
                    emitter.onNext(MigrationViewModel.getStringResource(R.string.migration_packing));
                    File createExportZip = MigrationViewModel.createExportZip();
                    emitter.onNext(MigrationViewModel.getStringResource(R.string.migration_sending));
                    try {
                        FileInputStream fileInputStream = new FileInputStream(createExportZip);
                        try {
                            long length = createExportZip.length();
                            // The size header is a four-byte signed int, so it can only carry
                            // sizes up to Integer.MAX_VALUE bytes; the int cast keeps just the low
                            // 32 bits of the length.
                            dataOutputStream.writeInt((int) length);
                            dataOutputStream.flush();
                            // Progress is computed after each 8 KiB chunk with integer division.
                            // For a 20000-byte file it reads 40, 81, then 100. An empty file hits
                            // -1 on the first read, so the division by length never runs.
                            byte[] buffer = new byte[8192];
                            long sent = 0;
                            while (true) {
                                int count = fileInputStream.read(buffer);
                                if (count == -1) {
                                    break;
                                }
                                dataOutputStream.write(buffer, 0, count);
                                sent += count;
                                emitter.onNext(WallpaperHelper.getAppInstance().getString(R.string.migration_progress, Long.valueOf((100 * sent) / length)));
                            }
                            dataOutputStream.flush();
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } catch (Throwable th2) {
                                com.bumptech.glide.d_2.d(fileInputStream, th);
                                throw th2;
                            }
                        }
                        com.bumptech.glide.d_2.d(fileInputStream, null);
                        emitter.onNext(MigrationViewModel.getStringResource(R.string.migration_done));
                    } catch (Throwable th3) {
                        // The temporary zip is deleted on failure here before rethrowing, and
                        // again on the normal path below, so it never outlives the branch.
                        createExportZip.delete();
                        throw th3;
                    }
                    createExportZip.delete();
                } catch (Exception e) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                    return;
                }
                // Only the success path reaches here: the client socket is closed after the done
                // message, and then the stream completes.
                Object finishedSocket = socketHolder.element;
                KotlinIntrinsics.checkNotNull(finishedSocket);
                ((Socket) finishedSocket).close();
                emitter.onComplete();
                return;
            case 15:
                SplashActivity2 splashActivity2 = (SplashActivity2) this.payload;
                int splashDefault = SplashActivity2.defaultValue;
                KotlinIntrinsics.checkNotNullParameter(splashActivity2, "this$0");
                // Starts from the stored preference, which is overridden below. Before the
                // deadline, or at VIP level 9 or 1, it becomes 2. Otherwise the "froce" extra,
                // which defaults to true, turns it into 3. Example: past the deadline, level 0 and
                // no extra give 3, so the branch emits 1.
                int prefInt = ResourceHolder.getInstance().getPrefInt("ad_setting", 0);
                if (!App.isBeforeDeadline) {
                    WallpaperHelper.getAppInstance();
                    if (9 != App.getVipLevel()) {
                        WallpaperHelper.getAppInstance();
                        if (1 != App.getVipLevel()) {
                            if (splashActivity2.getIntent().getBooleanExtra("froce", true)) {
                                prefInt = 3;
                            }
                        } else {
                            prefInt = 2;
                        }
                    } else {
                        prefInt = 2;
                    }
                } else {
                    prefInt = 2;
                }
                if (prefInt != 1) {
                    // Value 2 skips the ad step: the next step is scheduled after 1000 ms and 0 is
                    // emitted.
                    if (prefInt == 2) {
                        splashActivity2.scheduleNextStep(1000);
                        emitter.onNext(0);
                        emitter.onComplete();
                        return;
                    }
                } else {
                    String lastShowDate = ResourceHolder.getInstance().getPrefStringOr("ad_show_date", "20000101");
                    // Today as yyyyMMdd, kept on the activity. A plain string match with the
                    // stored day means the ad was already shown today, so that case takes the same
                    // skip path as value 2.
                    String format = new SimpleDateFormat("yyyyMMdd").format(Long.valueOf(System.currentTimeMillis()));
                    KotlinIntrinsics.checkNotNullExpressionValue(format, "format(...)");
                    splashActivity2.adShowDate = format;
                    if (KotlinIntrinsics.areEqual(format, lastShowDate)) {
                        splashActivity2.scheduleNextStep(1000);
                        emitter.onNext(0);
                        emitter.onComplete();
                        return;
                    }
                    splashActivity2.adShown = true;
                }
                // Reached for value 1 on a new day, which sets adShown, and for any value other
                // than 1 or 2, such as 0 or 3; all of these emit 1.
                emitter.onNext(1);
                emitter.onComplete();
                return;
            case 23: {
                Context context = (Context) this.payload;
                KotlinIntrinsics.checkNotNullParameter(context, "$context");
                WallpaperHelper config = UsageDatabaseHelper.config;
                SQLiteDatabase database = null;
                // Manual transaction: the transaction is always ended, failures are only logged
                try {
                    UsageDatabaseHelper helper = config.getDatabaseHelper();
                    if (helper != null) {
                        database = helper.openDatabase();
                    }
                    if (database != null) {
                        database.beginTransaction();
                        KotlinIntrinsics.checkNotNull(config.getDatabaseHelper());
                        // The query runs before the shared list is cleared, so if the query
                        // throws, the list keeps its previous contents instead of ending up empty.
                        ArrayList lockPhones = UsageDatabaseHelper.queryLockPhones(database);
                        CopyOnWriteArrayList lockList = BlackHoleListActivity.listeners;
                        // Clear then addAll makes the shared list mirror the database rows. The
                        // list is left untouched when no database could be opened.
                        lockList.clear();
                        lockList.addAll(lockPhones);
                        database.setTransactionSuccessful();
                    }
                } catch (SQLiteFullException e) {
                    AppUsageUtils.logDebug(config, "runInTransaction \u78c1\u76d8\u7a7a\u95f4\u4e0d\u8db3: " + e.getMessage());
                    CrashReport.postCatchedException(e);
                } catch (SQLiteException e) {
                    AppUsageUtils.logDebug(config, "runInTransaction SQLiteException: " + e.getMessage());
                    CrashReport.postCatchedException(e);
                } catch (IllegalStateException e) {
                    AppUsageUtils.logDebug(config, "runInTransaction \u6570\u636e\u5e93\u5df2\u5173\u95ed: " + e.getMessage());
                    CrashReport.postCatchedException(e);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (database != null) {
                        try {
                            database.endTransaction();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    CopyOnWriteArrayList copyOnWriteArrayList = BlackHoleListActivity.listeners;
                    // The flag limits registration to the change from empty to non-empty, and
                    // unregistration to the change back, so the receiver is never registered
                    // twice. Unregistering a receiver that is not registered throws
                    // IllegalArgumentException.
                    if (!copyOnWriteArrayList.isEmpty() && !BlackHoleListActivity.isBlackHoleEnabled) {
                        BlackHoleListActivity.isBlackHoleEnabled = true;
                        IntentFilter intentFilter = new IntentFilter(AlarmScheduler.alarmClockAction);
                        intentFilter.addAction("android.intent.action.SCREEN_ON");
                        // The highest priority places this receiver first among ordered-broadcast
                        // receivers for these actions.
                        intentFilter.setPriority(Integer.MAX_VALUE);
                        // Registered on the application context, and the same lazily created
                        // receiver instance is used for unregister, so the two calls match.
                        context.getApplicationContext().registerReceiver((TimingLockAlarmReceiver) BlackHoleListActivity.allowedFilter.getValue(), intentFilter);
                    } else if (copyOnWriteArrayList.isEmpty() && BlackHoleListActivity.isBlackHoleEnabled) {
                        BlackHoleListActivity.isBlackHoleEnabled = false;
                        context.getApplicationContext().unregisterReceiver((TimingLockAlarmReceiver) BlackHoleListActivity.allowedFilter.getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A CopyOnWriteArrayList iterator walks a snapshot, so concurrent changes
                    // cannot break the loop. A single try covers the whole loop, so one failing
                    // lock stops the remaining ones.
                    Iterator it = BlackHoleListActivity.listeners.iterator();
                    while (it.hasNext()) {
                        LockPhoneInfo lockPhoneInfo2 = (LockPhoneInfo) it.next();
                        KotlinIntrinsics.checkNotNull(lockPhoneInfo2);
                        BlackHoleListActivity.Companion.applyLock(lockPhoneInfo2, context, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(new Throwable(SearchCallback.concat("app=", e.getMessage())));
                }
                // Always emits, even when loading or applying the locks failed.
                emitter.onNext("");
                emitter.onComplete();
                return;
            }
            default:
                ConfigHolder configHolder = (ConfigHolder) this.payload;
                SynchronizedLazy defaultCache = ConfigHolder.DEFAULT_CACHE;
                KotlinIntrinsics.checkNotNullParameter(configHolder, "this$0");
                // Without a configured directory, the branch reports FALSE and touches nothing.
                if (configHolder.value == null) {
                    emitter.onNext(Boolean.FALSE);
                    emitter.onComplete();
                    return;
                }
                // Delete all .log files in the configured directory
                try {
                    File file = new File(configHolder.value);
                    if (file.exists() && file.isDirectory()) {
                        File[] listFiles = file.listFiles();
                        KotlinIntrinsics.checkNotNullExpressionValue(listFiles, "listFiles(...)");
                        for (File file2 : listFiles) {
                            if (file2.isFile()) {
                                String name = file2.getName();
                                KotlinIntrinsics.checkNotNullExpressionValue(name, "getName(...)");
                                if (name.endsWith(".log")) {
                                    file2.delete();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // TRUE whenever a directory value is set, even if the directory is missing or some
                // deletes failed.
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.tag) {
            case 9:
                CheckAppForceActivity checkAppForceActivity = (CheckAppForceActivity) this.payload;
                Uri uri = (Uri) obj;
                Object launcher = CheckAppForceActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(checkAppForceActivity, "this$0");
                // Nothing was picked, so nothing is launched.
                if (uri != null) {
                    int defaultValue = LiveWallpaperPicActivity.defaultValue;
                    WallpaperHelper.startLiveWallpaperPicker(checkAppForceActivity, new Intent().setData(uri));
                    return;
                }
                return;
            case 14:
                SettingMainPicActivity settingMainPicActivity = (SettingMainPicActivity) this.payload;
                Uri uri2 = (Uri) obj;
                ArrayList arrayList = SettingMainPicActivity.iconResIds;
                KotlinIntrinsics.checkNotNullParameter(settingMainPicActivity, "this$0");
                if (uri2 != null) {
                    // Mode 2 is stored before the copy starts, and the old image file at the
                    // stored path is deleted before the new one is written.
                    ResourceHolder.getInstance().putPrefInt(2, settingMainPicActivity.settingKey);
                    String prefString = ResourceHolder.getInstance().getPrefString(settingMainPicActivity.pathKey);
                    if (prefString != null && !TextUtils.isEmpty(prefString)) {
                        File file = new File(prefString);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    // The name carries the current time, so every pick writes a new file; deleting
                    // the previous path above keeps these files from piling up.
                    File file2 = new File(settingMainPicActivity.getFilesDir() + "/mainPic" + System.currentTimeMillis());
                    try {
                        InputStream openInputStream = settingMainPicActivity.getContentResolver().openInputStream(uri2);
                        if (openInputStream != null) {
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                                try {
                                    com.bumptech.glide.c_2.i(openInputStream, fileOutputStream, 8192);
                                } catch (Throwable th) {
                                    try {
                                        throw th;
                                    } catch (Throwable th2) {
                                        com.bumptech.glide.d_2.d(fileOutputStream, th);
                                        throw th2;
                                    }
                                }
                                com.bumptech.glide.d_2.d(fileOutputStream, null);
                            } catch (Throwable th3) {
                                try {
                                    throw th3;
                                } catch (Throwable th4) {
                                    com.bumptech.glide.d_2.d(openInputStream, th3);
                                    throw th4;
                                }
                            }
                            com.bumptech.glide.d_2.d(openInputStream, null);
                        }
                        // The new path is saved only after the copy block finished without
                        // throwing; any exception skips this and shows the failure toast instead.
                        ResourceHolder.getInstance().putPrefString(settingMainPicActivity.pathKey, file2.getPath());
                        CompatHelper.showShortResToast(R.string.toast_waybill_bg_setting_success);
                        settingMainPicActivity.finish();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        CompatHelper.showShortResToast(R.string.toast_operation_fail);
                        return;
                    }
                }
                return;
            case 21:
                BlackHoleActivity blackHoleActivity = (BlackHoleActivity) this.payload;
                Uri uri3 = (Uri) obj;
                BlockManager blackHoleCompanion = BlackHoleActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(blackHoleActivity, "this$0");
                if (uri3 != null) {
                    int defaultValue3 = LiveWallpaperPicActivity.defaultValue;
                    WallpaperHelper.startLiveWallpaperPicker(blackHoleActivity, new Intent().setData(uri3));
                    return;
                }
                return;
            case 24:
                HealthActivity healthActivity = (HealthActivity) this.payload;
                Uri uri4 = (Uri) obj;
                BlockManager blockManager = HealthActivity.controller;
                KotlinIntrinsics.checkNotNullParameter(healthActivity, "this$0");
                if (uri4 != null) {
                    int defaultValue4 = LiveWallpaperPicActivity.defaultValue;
                    WallpaperHelper.startLiveWallpaperPicker(healthActivity, new Intent().setData(uri4));
                    return;
                }
                return;
            default:
                HealthSettingActivity healthSettingActivity = (HealthSettingActivity) this.payload;
                Uri uri5 = (Uri) obj;
                BlockManager healthSettingCompanion = HealthSettingActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(healthSettingActivity, "this$0");
                if (uri5 != null) {
                    int defaultValue5 = LiveWallpaperPicActivity.defaultValue;
                    WallpaperHelper.startLiveWallpaperPicker(healthSettingActivity, new Intent().setData(uri5));
                    return;
                }
                return;
        }
    }

    @Override // app.refresh.RefreshListener
    public final void stopRefreshing() {
        // Clears the spinner on the view the payload owns. Tags 12 and 16 and the default throw an
        // uninitialized-property exception when their binding is unset. Tags 17–20 use a not-null
        // check on the fragment's binding instead.
        switch (this.tag) {
            case 12:
                ExAppListActivity exAppListActivity = (ExAppListActivity) this.payload;
                int i = ExAppListActivity.defaultValue;
                KotlinIntrinsics.checkNotNullParameter(exAppListActivity, "this$0");
                ExAppListBinding exAppListBinding = exAppListActivity.binding;
                if (exAppListBinding != null) {
                    exAppListBinding.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 16:
                SleepHistoryActivity sleepHistoryActivity = (SleepHistoryActivity) this.payload;
                int zero = SleepHistoryActivity.ZERO;
                KotlinIntrinsics.checkNotNullParameter(sleepHistoryActivity, "this$0");
                SleepHistoryBinding sleepHistoryBinding = sleepHistoryActivity.binding;
                if (sleepHistoryBinding != null) {
                    sleepHistoryBinding.refreshLayout.setRefreshing(false);
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 17:
                WeekDataFragment weekDataFragment = (WeekDataFragment) this.payload;
                BlockManager weekDataCompanion = WeekDataFragment.companion;
                KotlinIntrinsics.checkNotNullParameter(weekDataFragment, "this$0");
                AppListBinding appListBinding = weekDataFragment.binding;
                KotlinIntrinsics.checkNotNull(appListBinding);
                appListBinding.swipeRefresh.setRefreshing(false);
                return;
            case 18:
                DayAppFragment dayAppFragment = (DayAppFragment) this.payload;
                BlockManager dayAppCompanion = DayAppFragment.companion;
                KotlinIntrinsics.checkNotNullParameter(dayAppFragment, "this$0");
                AppListBinding appListBinding2 = dayAppFragment.binding;
                KotlinIntrinsics.checkNotNull(appListBinding2);
                appListBinding2.swipeRefresh.setRefreshing(false);
                return;
            case 19:
                WeekAppFragment weekAppFragment = (WeekAppFragment) this.payload;
                BlockManager weekAppCompanion = WeekAppFragment.companion;
                KotlinIntrinsics.checkNotNullParameter(weekAppFragment, "this$0");
                AppListBinding appListBinding3 = weekAppFragment.binding;
                KotlinIntrinsics.checkNotNull(appListBinding3);
                appListBinding3.swipeRefresh.setRefreshing(false);
                return;
            case 20:
                UnlockHourlyFragment unlockHourlyFragment = (UnlockHourlyFragment) this.payload;
                BlockManager unlockHourlyCompanion = UnlockHourlyFragment.companion;
                KotlinIntrinsics.checkNotNullParameter(unlockHourlyFragment, "this$0");
                AppListBinding appListBinding4 = unlockHourlyFragment.binding;
                KotlinIntrinsics.checkNotNull(appListBinding4);
                appListBinding4.swipeRefresh.setRefreshing(false);
                return;
            default:
                // Reached for every tag not listed above; the payload must be a
                // BlackHoleListActivity.
                BlackHoleListActivity blackHoleListActivity = (BlackHoleListActivity) this.payload;
                BlockManager blackHoleListCompanion = BlackHoleListActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(blackHoleListActivity, "this$0");
                BlackHoleBinding blackHoleBinding = blackHoleListActivity.binding;
                if (blackHoleBinding != null) {
                    ((SwipeRefreshLayout) blackHoleBinding.refreshLayout).setRefreshing(false);
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // One body for every tag; the payload must be a SettingActivity.
        SettingActivity settingActivity = (SettingActivity) this.payload;
        LoginUser loginUser = (LoginUser) obj;
        Object settingCompanion = SettingActivity.Companion;
        KotlinIntrinsics.checkNotNullParameter(settingActivity, "this$0");
        // String.valueOf turns a missing user into the text "null", so the log line is written
        // either way before the login state is refreshed.
        AppUsageUtils.logDebug(settingActivity, String.valueOf(loginUser != null ? loginUser.getUser() : null));
        settingActivity.refreshLoginState();
    }

    /**
     * Kind 11: a range picked in the date picker (DatePickerDialog.show sets this listener). Hands
     * the newest day picked ("yyyy-MM-dd") and the number of days to the dialog's range callback
     * (extras), then closes the dialog.
     */
    @Override // app.dialog.UsageSnapshot
    public final void onRangeSelected(com.prolificinteractive.materialcalendarview.MaterialCalendarView widget,
            java.util.List<com.prolificinteractive.materialcalendarview.CalendarDay> dates) {
        // Other tags return at once, and an empty selection leaves the dialog open with no
        // callback.
        if (this.tag != 11 || dates.isEmpty()) {
            return;
        }
        app.usage.ui.DatePickerDialog dialog = (app.usage.ui.DatePickerDialog) this.payload;
        // The newest day is found by a scan, so the order of the list does not matter. Example:
        // days 3, 5 and 4 of a month give day 5, and the callback also receives a count of 3.
        com.prolificinteractive.materialcalendarview.CalendarDay newest = dates.get(0);
        for (com.prolificinteractive.materialcalendarview.CalendarDay day : dates) {
            if (day.isAfter(newest)) {
                newest = day;
            }
        }
        // A new formatter is built on every call; SimpleDateFormat is not thread-safe, so a single
        // instance shared across threads could mix up results.
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(newest.getDate());
        ((kotlin.jvm.functions.Function2) dialog.extras).invoke(date, dates.size());
        ((android.app.Dialog) dialog.main).dismiss();
    }
}
