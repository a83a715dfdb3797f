/*
 * Opens the app's SQLite database and provides static helpers that read and write usage events,
 * per-app time limits and lock-phone schedules. The helpers take an open SQLiteDatabase, usually
 * from getDatabase, getDatabaseIfEnable or openDatabase. All three read the static instance, not
 * the receiver. onCreate builds the current schema on a fresh install. onUpgrade runs every
 * migration step from the stored version up and posts two values to upgradeLock around that work,
 * so observers can tell when an upgrade runs and when it ends. Limitations span two tables linked
 * by limitId, and saveLimitation and queryLimitations keep those tables consistent.
 */
package app.usage;

import collections.CollectionUtils;

import app.traffic.LockPhoneInfo;

import app.traffic.UsageEvent;

import app.usage.ui.AppLimitationTime;

import app.usage.ui.NetworkAddressFilter;

import app.usage2.AppUsageUtils;

import app.wallpaper.WallpaperHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.MutableLiveData;

import com.w.appusage.App;

import text.StringFormatter;

import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class UsageDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Each time rule belongs to a limitationTable row through limitId; timeRanges holds the ranges
     * that saveLimitation joins with ";", or NULL when there are none.
     */
    public final String limitationTimeTableSql = "create table limitationTimeTable(id integer primary key autoincrement,limitId integer,week varchar(200),limitationTime long,timeRanges varchar(500))";

    public final String limitationTableSql = "create table limitationTable(id integer primary key autoincrement,packageName varchar(200))";

    // State posted to upgradeLock when onUpgrade starts
    public static final int upgradeVersion;

    /**
     * Also run by onUpgrade for databases older than version 4, so editing it changes both the
     * fresh-install and the upgraded schema.
     */
    public final String lockPhoneTableSql = "create table lockPhoneTable(id integer primary key autoincrement,packageName varchar(200),startTime varchar(200),endTime varchar(200),week varchar(200))";

    // State posted to upgradeLock when onUpgrade has finished
    public static final int latestVersion;
    /**
     * Receives upgradeVersion as onUpgrade begins and latestVersion as it ends; postValue delivers
     * to observers on the main thread later, so they may see a value after the migration has moved
     * on.
     */
    public static final MutableLiveData<Integer> upgradeLock;
    public static final WallpaperHelper config;
    public static final App app;
    /**
     * Read by getDatabase and getDatabaseIfEnable in place of the receiver, so it must be assigned
     * before either is called.
     */
    public static UsageDatabaseHelper instance;
    /**
     * When true, getDatabaseIfEnable returns null even though instance is set; volatile so that a
     * change made on one thread is seen on others.
     */
    public static volatile boolean ready;

    /**
     * Same index that onUpgrade creates for databases older than version 8, so fresh and upgraded
     * installs index useEventTable alike.
     */
    public final String useEventIndexSql = "CREATE INDEX index_useEventTable_timeStamp ON useEventTable(timeStamp)";

    /**
     * Returns the newest timeStamp in the inclusive window from year to year + 86399999, one day
     * of milliseconds less one, or 0 when no event falls in it; for year = 0 the window is
     * 0..86399999.
     */
    public static long getLastTimeStampOfDay(SQLiteDatabase db, long year) {
        long maxTimeStamp = 0L;
        long endTimeStamp = year + 86399999L;
        // LIMIT is appended to the orderBy argument, so at most the single newest row comes back
        // and the loop runs at most once.
        Cursor cursor = db.query("useEventTable", new String[]{"timeStamp"}, "timeStamp>=? and timeStamp<=?", new String[]{String.valueOf(year), String.valueOf(endTimeStamp)}, null, null, "timeStamp desc  LIMIT 1");

        while (cursor.moveToNext()) {
            maxTimeStamp = cursor.getLong(cursor.getColumnIndex("timeStamp"));

        }
        cursor.close();
        return maxTimeStamp;
    }

    public static void deleteLockPhone(SQLiteDatabase db, int appId) {
        db.delete("lockPhoneTable", "id = ? ", new String[]{String.valueOf(appId)});
    }

    /**
     * Returns events with starTimeStamp <= timeStamp <= endTimeStamp, oldest first, turning null
     * packageName or className into empty strings; a start after the end yields an empty list.
     */
    public static ArrayList<UsageEvent> queryUseEvents(SQLiteDatabase db, long starTimeStamp, long endTimeStamp) {
        ArrayList<UsageEvent> result = new ArrayList<UsageEvent>();
        // The four column names go in as one comma-separated element, which SQLite uses directly
        // as the select list.
        Cursor cursor = db.query("useEventTable", new String[]{"packageName,className,eventType,timeStamp"}, "timeStamp>=? and timeStamp<=?", new String[]{String.valueOf(starTimeStamp), String.valueOf(endTimeStamp)}, null, null, "timeStamp");
        UsageEvent entity;
        while (cursor.moveToNext()) {
            String packageName = cursor.getString(cursor.getColumnIndex("packageName"));
            String className = cursor.getString(cursor.getColumnIndex("className"));
            int eventType = cursor.getInt(cursor.getColumnIndex("eventType"));
            long timeStamp = cursor.getLong(cursor.getColumnIndex("timeStamp"));
            entity = new UsageEvent(packageName != null ? packageName : "", className != null ? className : "", eventType, timeStamp);
            result.add(entity);
        }
        cursor.close();
        return result;
    }

    /**
     * Builds one list per limitationTable row: id, packageName, then a list with one [week,
     * limitationTime, timeRanges] entry per linked rule. A limitation without rules gets an empty
     * rule list, and timeRanges may be null.
     */
    public static ArrayList<ArrayList<Object>> queryLimitations(SQLiteDatabase db) {
        ArrayList<ArrayList<Object>> res = new ArrayList<ArrayList<Object>>();
        Cursor cursor = db.query("limitationTable", (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null);

        while (cursor.moveToNext()) {
            ArrayList<Object> item = new ArrayList();
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String packageName = cursor.getString(cursor.getColumnIndex("packageName"));
            item.add(id);
            item.add(packageName);

            ArrayList<ArrayList<Object>> timeRes = new ArrayList<ArrayList<Object>>();
            String[] condition = {String.valueOf(id)};
            // One extra query per limitation; its cursor is closed before the next outer row is
            // read.
            Cursor timeCursor = db.query("limitationTimeTable", null, "limitId=?", condition, null, null, null);
            while (timeCursor.moveToNext()) {
                ArrayList<Object> timeItem = new ArrayList();
                String week = timeCursor.getString(timeCursor.getColumnIndex("week"));
                long limitationTime = timeCursor.getLong(timeCursor.getColumnIndex("limitationTime"));
                String timeRanges = timeCursor.getString(timeCursor.getColumnIndex("timeRanges"));
                timeItem.add(week);
                timeItem.add(limitationTime);
                timeItem.add(timeRanges);
                timeRes.add(timeItem);
            }
            timeCursor.close();
            item.add(timeRes);
            res.add(item);
        }
        cursor.close();
        return res;
    }

    /**
     * Overwrites week, startTime and endTime of the row whose id is lockId; a null lockId becomes
     * the text "null" and matches no row.
     */
    public static void updateLockPhone(SQLiteDatabase db, Integer lockId, String week, String startTime, String endTime) {
        KotlinIntrinsics.checkNotNullParameter(week, "week");
        KotlinIntrinsics.checkNotNullParameter(startTime, "startTime");
        KotlinIntrinsics.checkNotNullParameter(endTime, "endTime");
        ContentValues values = new ContentValues();
        values.put("week", week);
        values.put("startTime", startTime);
        values.put("endTime", endTime);

        db.update("lockPhoneTable", values, "id = ? ", KotlinIntrinsics.listOf(new String[]{String.valueOf(lockId)}).toArray(new String[0]));
    }

    /**
     * Null names are stored as empty strings, the same substitution queryUseEvents makes on read.
     */
    public static void insertUseEvent(SQLiteDatabase db, String packageName, String className, int eventType, long timeStamp) {
        ContentValues values = new ContentValues();
        if (packageName == null) {
            packageName = "";
        }
        if (className == null) {
            className = "";
        }
        values.put("packageName", packageName);
        values.put("className", className);
        values.put("eventType", eventType);
        values.put("timeStamp", timeStamp);

        db.insert("useEventTable", null, values);
    }

    /**
     * Replaces the whole rule set of one limitation and returns its id. An empty timeList deletes
     * limitation id and its rules, or does nothing when id is null, and returns id or 0. A null id
     * inserts a new limitationTable row and uses the returned row id, which is -1 on failure, as
     * limitId. Example: id 5 with two entries leaves exactly two limitationTimeTable rows with
     * limitId 5.
     */
    public static long saveLimitation(SQLiteDatabase db, Integer id, String packageName, ArrayList<AppLimitationTime> timeList) {
        long limitId;

        if (timeList.isEmpty()) {
            if (id != null) {
                db.delete("limitationTable", "id = ? ", new String[]{String.valueOf(id)});
                db.delete("limitationTimeTable", "limitId = ? ", new String[]{String.valueOf(id)});
            }
            return (id != null ? id.intValue() : 0);
        }

        if (id == null) {
            ContentValues values = new ContentValues();
            String str = packageName;
            values.put("packageName", str);
            limitId = db.insert("limitationTable", null, values);
        } else {

            // Existing rules are deleted before the loop, so the new list replaces them instead of
            // merging and a repeated save adds no duplicates.
            db.delete("limitationTimeTable", "limitId = ? ", new String[]{String.valueOf(id)});

            ContentValues values = new ContentValues();
            values.put("packageName", packageName);
            db.update("limitationTable", values, "id = ? ", KotlinIntrinsics.listOf(new String[]{String.valueOf(id)}).toArray(new String[0]));
            limitId = id.intValue();
        }

        Iterator<AppLimitationTime> iterator = timeList.iterator();
        Object item;
        while (iterator.hasNext()) {
            item = iterator.next();
            ContentValues values = new ContentValues();
            values.put("limitId", limitId);
            values.put("week", ((AppLimitationTime) item).week);
            values.put("limitationTime", ((AppLimitationTime) item).time);
            // Each range passes through interfaceLabelMapper before joining with ";"; an empty
            // list is stored as NULL, which queryLimitations then returns as null.
            values.put("timeRanges", ((AppLimitationTime) item).timeRanges.isEmpty() ? null : CollectionUtils.joinToString(((AppLimitationTime) item).timeRanges, ";", null, null, NetworkAddressFilter.interfaceLabelMapper, 30));
            db.insert("limitationTimeTable", null, values);
        }
        return limitId;
    }

    /**
     * Opens "appUsage" at version 9; SQLiteOpenHelper runs onCreate or onUpgrade only when the
     * database is first opened, for example by getWritableDatabase.
     */
    public UsageDatabaseHelper(App context) {
        super(context, "appUsage", null, 9);
    }

    /**
     * Returns the new row id, or -1 if the insert fails; updateLockPhone and deleteLockPhone later
     * take this id.
     */
    public static long insertLockPhone(SQLiteDatabase db, String week, String startTime, String endTime) {
        KotlinIntrinsics.checkNotNullParameter(week, "week");
        KotlinIntrinsics.checkNotNullParameter(startTime, "startTime");
        KotlinIntrinsics.checkNotNullParameter(endTime, "endTime");
        ContentValues values = new ContentValues();
        values.put("week", week);
        values.put("startTime", startTime);
        values.put("endTime", endTime);
        long appId = db.insert("lockPhoneTable", null, values);
        return appId;
    }

    /**
     * Returns every lockPhoneTable row, in no set order, with null text columns turned into empty
     * strings.
     */
    public static ArrayList<LockPhoneInfo> queryLockPhones(SQLiteDatabase db) {
        ArrayList<LockPhoneInfo> result = new ArrayList<LockPhoneInfo>();
        Cursor cursor = db.query("lockPhoneTable", new String[]{"id,week,startTime,endTime"}, (String) null, (String[]) null, (String) null, (String) null, (String) null);
        LockPhoneInfo entity;
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String week = cursor.getString(cursor.getColumnIndex("week"));
            String startTime = cursor.getString(cursor.getColumnIndex("startTime"));
            String endTime = cursor.getString(cursor.getColumnIndex("endTime"));
            week = (week != null ? week : "");
            startTime = (startTime != null ? startTime : "");
            endTime = (endTime != null ? endTime : "");

            entity = new LockPhoneInfo(id, week, startTime, endTime);
            result.add(entity);
        }
        cursor.close();
        return result;
    }

    public final SQLiteDatabase getDatabase() {
        AppUsageUtils.logDebug(this, String.valueOf(Thread.currentThread().getName()));
        // The static instance is checked, not this, so the call throws IllegalStateException until
        // instance is assigned.
        if (instance == null) {
            throw new IllegalStateException("数据库未初始化或迁移中");
        }
        SQLiteDatabase writableDatabase = instance.getWritableDatabase();
        KotlinIntrinsics.checkNotNullExpressionValue(writableDatabase, "getWritableDatabase(...)");
        return writableDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        KotlinIntrinsics.checkNotNullParameter(db, "db");
        System.out.println("创建数据库和表");
        // id is a plain int column, not an autoincrement key, and insertUseEvent never supplies
        // it.
        db.execSQL("create table useEventTable(id int,packageName varchar(200),className varchar(200),eventType int,timeStamp long)");
        db.execSQL(useEventIndexSql);
        db.execSQL(limitationTimeTableSql);
        db.execSQL(limitationTableSql);
        db.execSQL(lockPhoneTableSql);
    }

    static {
        // These static fields are assigned here; source and refreshEvent, declared further down,
        // are initialized after this block in textual order.
        config = new WallpaperHelper(27, 0);
        App appInstance = App.instance;
        app = WallpaperHelper.getAppInstance();
        upgradeVersion = 1;
        latestVersion = 2;
        upgradeLock = new MutableLiveData<>();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        KotlinIntrinsics.checkNotNullParameter(db, "db");
        MutableLiveData<Integer> lock = upgradeLock;
        int k = upgradeVersion;
        lock.postValue(k);
        // Checks are cumulative, not else-if: a database at version 5 runs steps 5, 6, 7 and 8 in
        // order, and later steps rely on tables earlier ones created or renamed.
        if (oldVersion <= 1) {
            db.execSQL("create table limitationTable(id int primary key,packageName varchar(200),limitationTime long)");
        }
        // Rebuilds limitationTable so id becomes an autoincrement key; SELECT * depends on the
        // temp table having the same three columns in the same order.
        if (oldVersion <= 2) {
            db.execSQL("ALTER TABLE limitationTable RENAME TO temp_limitationTable");


            db.execSQL("create table limitationTable(id integer primary key autoincrement,packageName varchar(200),limitationTime long)");


            db.execSQL("INSERT INTO limitationTable SELECT * FROM  temp_limitationTable");


            db.execSQL("DROP TABLE temp_limitationTable");
        }
        if (oldVersion <= 3) {
            db.execSQL(lockPhoneTableSql);
        }
        if (oldVersion <= 4) {
            db.execSQL("CREATE INDEX index_useEventTable_dateTag ON useEventTable(dateTag)");
            db.execSQL("CREATE INDEX index_useUsageTable_dateTag ON useUsageTable(dateTag)");
        }
        // These columns are copied into limitationTimeTable by the next step and merged into
        // timeRanges by the version-8 step.
        if (oldVersion <= 5) {
            db.execSQL("ALTER TABLE limitationTable ADD startTime varchar(50)");
            db.execSQL("ALTER TABLE limitationTable ADD endTime varchar(50)");
        }
        // Each existing limitation becomes one rule with limitId equal to its id and a NULL week.
        if (oldVersion <= 6) {
            db.execSQL("create table limitationTimeTable(id integer primary key autoincrement,limitId integer,week varchar(200),limitationTime long,startTime varchar(50),endTime varchar(50))");
            db.execSQL("INSERT INTO limitationTimeTable (limitId, limitationTime, startTime, endTime) SELECT id, limitationTime, startTime, endTime FROM limitationTable");
        }
        // Replaces the dateTag indexes made for version 4 and below with the timeStamp index, and
        // drops useUsageTable along with its data.
        if (oldVersion <= 7) {
            System.out.println("修复时区问题");
            db.execSQL("DROP INDEX index_useEventTable_dateTag");

            db.execSQL("DROP INDEX index_useUsageTable_dateTag");

            System.out.println("删除索引");
            System.out.println("清除数据");
            db.execSQL("CREATE INDEX index_useEventTable_timeStamp ON useEventTable(timeStamp)");
            System.out.println("给新表增加新索引");
            db.execSQL("drop table if exists useUsageTable");
            System.out.println("删除表数据");
        }
        // Replaces startTime and endTime with one timeRanges column by copying and renaming,
        // keeping ids and limitIds. For example, "08:00" and "09:00" become "08:00-09:00", and a
        // row with either value NULL or empty gets NULL.
        if (oldVersion <= 8) {
            //方案：新建包含timeRanges字段的表 > 数据转移start到timeRanges > 删除 > 修改名称

            // 1. 新建包含timeRanges字段的表
            db.execSQL("CREATE TABLE limitationTimeTable_new(id integer primary key autoincrement,limitId integer,week varchar(200),limitationTime long,timeRanges varchar(500))");

            // 2. 数据转移，将start和end转为timeRanges
            db.execSQL("INSERT INTO limitationTimeTable_new(id, limitId, week, limitationTime, timeRanges) " + "SELECT id, limitId, week, limitationTime, " + "CASE WHEN startTime IS NOT NULL AND endTime IS NOT NULL AND startTime != '' AND endTime != '' " + "THEN startTime || '-' || endTime ELSE NULL END " + "FROM limitationTimeTable");

            // 3. 删除原表
            db.execSQL("DROP TABLE limitationTimeTable");

            // 4. 修改新表名为原来的名称
            db.execSQL("ALTER TABLE limitationTimeTable_new RENAME TO limitationTimeTable");
        }

        String message;
        {
            message = StringFormatter.concat("更新数据库版本为:", newVersion);
            System.out.println((Object) message);
        }
        // Reached only after every step succeeds; if a step throws, observers keep seeing
        // upgradeVersion.
        upgradeLock.postValue(latestVersion);

    }

    /** The application the shared helper is opened with. */
    public static final App source = app;

    /**
     * The shared helper, created on first use; null while {@link #ready} is set (a data import
     * has closed the database).
     */
    public static UsageDatabaseHelper getInstance() {
        // Delegates to config, the WallpaperHelper built in the static block; the instance field
        // is not read here.
        return config.getInstance();
    }

    /** The writable database, or null while {@link #ready} is set or no helper is open. */
    public final SQLiteDatabase getDatabaseIfEnable() {
        // ready is tested first, so a set flag yields null even with a helper present; the
        // instance check keeps getDatabase from throwing.
        if (ready || instance == null) {
            return null;
        }
        return getDatabase();
    }

    /**
     * MainActivity's name for upgradeLock: observing refreshEvent observes upgradeLock, so the main
     * screen reloads its day once a database upgrade has finished.
     */
    public static final androidx.lifecycle.MutableLiveData<Integer> refreshEvent = new androidx.lifecycle.MutableLiveData<Integer>() {
        // Only observe is redirected to upgradeLock; setValue, postValue and observeForever on
        // refreshEvent act on its own separate state.
        @Override
        public void observe(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Observer<? super Integer> observer) {
            upgradeLock.observe(owner, observer);
        }
    };

    /** The writable database, under the name the transaction tasks use. */
    public final SQLiteDatabase openDatabase() {
        // Gives the same result, and throws the same exception, as getDatabase.
        return getDatabase();
    }
}
