/*
 * One function type with four behaviours chosen by kind. Kinds 0 and 1 accept a String or an
 * Integer and ignore it. Kind 2 turns rows of loosely typed limitation settings into
 * startLimitTask calls. Any other kind formats a TimeRange as "start-end". Every kind except the
 * formatter returns UnitValue.INSTANCE. Each row of kind 2 is handled inside its own try block, so
 * a malformed row is printed and reported to Bugly while the other rows still start.
 */
package app.health;

import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.ui.service.LimitationService;

import app.collection.CollectionUtil;
import collections.CollectionUtils;
import text.StringFormatter;
import S4.LambdaBase;
import intrinsics.KotlinIntrinsics;
import app.result.UnitValue;
import app.text.TextJoiner;
import app.helper.ActivityHelper;
import app.usage.ui.AppLimitationTime;
import app.usage.ui.TimeRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LimitationCallback extends LambdaBase implements Function1 {
    public static final LimitationCallback ITEM_CALLBACK;
    public static final LimitationCallback LIST_CALLBACK;
    public static final LimitationCallback INTEGER_CALLBACK;
    public static final LimitationCallback STRING_CALLBACK;

    static {
        LimitationCallback strCb = new LimitationCallback(0);
        STRING_CALLBACK = strCb;
        LimitationCallback intCb = new LimitationCallback(1);
        INTEGER_CALLBACK = intCb;
        LimitationCallback listCb = new LimitationCallback(2);
        LIST_CALLBACK = listCb;
        LimitationCallback itemCb = new LimitationCallback(3);
        ITEM_CALLBACK = itemCb;
    }

    public LimitationCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int type = kind;
        switch (type) {
            case 0: {
                // The cast still checks the argument, so anything other than a String or null
                // throws ClassCastException.
                String s = (String) arg;
                return unitValue;
            }
            case 1: {
                Integer n = (Integer) arg;
                return unitValue;
            }
            case 2: {
                // Row layout: 0 is the category id, 1 the name, 2 an optional list of app rows,
                // and 3, 4 and 5 the values passed as overLimit, timeSpan and studyId.
                List rows = (List) arg;
                KotlinIntrinsics.checkNotNull(rows);
                Iterator iter = rows.iterator();
                while (iter.hasNext()) {
                    ArrayList row = (ArrayList) iter.next();
                    try {
                        Object timeListObj = row.get(2);
                        java.util.ArrayList timeList = null;
                        // A missing entry or one that is not an ArrayList leaves timeRanges null,
                        // and null is passed to startLimitTask as is.
                        if (timeListObj instanceof ArrayList) {
                            timeList = (java.util.ArrayList) timeListObj;
                        }
                        java.util.ArrayList timeRanges = null;
                        if (timeList != null) {
                            int size = CollectionUtil.sizeOf(timeList);
                            java.util.ArrayList appTimes = new java.util.ArrayList(size);
                            Iterator appIter = ((Iterable) timeList).iterator();
                            while (appIter.hasNext()) {
                                // App row layout: 0 is the name, 1 the time as decimal text, and 2
                                // the week text that parseTimeRanges turns into ranges. A null
                                // name or week stays null, and a null time becomes 0.
                                ArrayList appRow = (ArrayList) appIter.next();
                                Object weekObj = appRow.get(2);
                                String weekStr = null;
                                if (weekObj != null) {
                                    weekStr = weekObj.toString();
                                }
                                Object appNameObj = appRow.get(0);
                                String appName = null;
                                if (appNameObj != null) {
                                    appName = appNameObj.toString();
                                }
                                Object timeValObj = appRow.get(1);
                                long timeVal = 0L;
                                String timeStr;
                                if (timeValObj != null && (timeStr = timeValObj.toString()) != null) {
                                    // Text that is not a number throws NumberFormatException. The
                                    // row's catch takes it, and the whole category is skipped.
                                    timeVal = Long.parseLong(timeStr);
                                }
                                java.util.ArrayList parsedTimes = ActivityHelper.parseTimeRanges(weekStr);
                                AppLimitationTime appTime = new AppLimitationTime(appName, timeVal, parsedTimes);
                                appTimes.add(appTime);
                            }
                            timeRanges = new java.util.ArrayList();
                            CollectionUtils.copyInto(appTimes, timeRanges);
                        }
                        Object catIdObj = row.get(0);
                        // String.valueOf turns null into "null", so a missing id, over-limit
                        // value, span or study id fails in parsing and drops the row.
                        String catIdStr = String.valueOf(catIdObj);
                        int catId = Integer.parseInt(catIdStr);
                        Object catNameObj = row.get(1);
                        String catName = String.valueOf(catNameObj);
                        Object overLimitObj = row.get(3);
                        String overLimitStr = String.valueOf(overLimitObj);
                        int overLimit = Integer.parseInt(overLimitStr);
                        Object timeSpanObj = row.get(4);
                        String timeSpanStr = String.valueOf(timeSpanObj);
                        long timeSpan = Long.parseLong(timeSpanStr);
                        Object studyIdObj = row.get(5);
                        String studyIdStr = String.valueOf(studyIdObj);
                        long studyId = Long.parseLong(studyIdStr);
                        // Reached only when every field parsed; an exception anywhere earlier in
                        // the row means this category never starts.
                        LimitationService.settings.startLimitTask(catId, catName, timeRanges, overLimit, timeSpan, studyId);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // The report carries a new Throwable holding the formatted message, so its
                        // stack trace is from this catch block; the original trace is only printed
                        // locally.
                        String errMsg = StringFormatter.format("wwwwException = ", ex);
                        Throwable t = new Throwable(errMsg);
                        CrashReport.postCatchedException(t);
                    }
                }
                return unitValue;
            }
            default:
                // Covers kind 3 and any unknown kind, and a null range fails the check below.
                // Example: start 08:00 and end 12:00 give "08:00-12:00".
                TimeRange range = (TimeRange) arg;
                KotlinIntrinsics.checkNotNullParameter(range, "it");
                String start = range.startTime;
                String end = range.endTime;
                String joined = TextJoiner.join(start, "-", end);
                return joined;
        }
    }

    /**
     * Set once in the constructor and used only to choose the branch in invoke.
     */
    public final int kind;

    /** Takes the "" that the black-hole schedule loader (TaskDispatcher 23) emits: the string no-op. */
    public static final LimitationCallback BLACK_HOLE_CALLBACK = STRING_CALLBACK;
}
