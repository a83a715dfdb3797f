/*
 * Static Android helpers: toasts that reuse one custom-layout Toast below API 30, a parser from
 * selector XML to ColorStateList, blocking RxJava-style subscription loops, overflow-checked long
 * arithmetic, tooltip and toolbar title lookup, and font loading through a shared cache. The
 * static fields toast, textView, oldMsg, last and context are shared by the toast methods, and the
 * methods that touch them directly are synchronized on the class. blockingSubscribe and
 * blockingSubscribeBounded check their callbacks, then hand off to runBlockingSubscribe, which
 * drains notifications on the calling thread. The public loadFont resolves the resource and
 * decides whether a null font throws; the private overload does the lookup, caching and callback
 * posting.
 */
package app.compat;

import callbacks.ViewCallback;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.usage.support.UsageUtils;

import attrs.StyleableIds;

import androidx.collection.LruCache;

import com.w.appusage.R;

import consumers.ActivityHelper;

import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.exceptions.UndeliverableException;

import fonts.FontFamily;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import intrinsics.KotlinIntrinsics;

import io.reactivex.Scheduler;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

import objects.ObjectHelper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import io.reactivex.internal.subscribers.BoundedSubscriber;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import subscribers.QueueSubscriber;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.Callable;

import text.StringUtils;

import tooltip.TooltipApi;

import typeface.FontResources;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import widget.TooltipCompatHandler;

public abstract class CompatHelper implements ViewCallback {

    // Checks whether the uri is a content uri of the media provider
    public static boolean isMediaUri(Uri uri) {
        // A null uri yields false; otherwise the scheme must be content and the authority must be
        // the MediaStore authority, both compared case-sensitively.
        return uri != null
                && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && android.provider.MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * Shared state for updateToast: the reused Toast, the TextView inside its custom layout, the
     * time in milliseconds when that Toast was last rebuilt, and the last distinct message shown.
     */
    public static Toast toast;
    public static TextView textView;
    public static long last;
    public static String oldMsg;
    /**
     * Must hold a usable Context before the first toast call, since every toast path passes it to
     * Toast.makeText or uses it to inflate or resolve strings.
     */
    public static Context context;

    /**
     * Prepares the shared Toast to display s but does not show it; callers set the duration and
     * call show. The Toast is rebuilt from R.layout.common_toast on the first call, when s differs
     * from oldMsg, or when s repeats after more than 2000 ms; a repeat within 2000 ms keeps the
     * current Toast and only resets its text. The first call does not record oldMsg, so the next
     * call always rebuilds. Any exception is printed and swallowed.
     */
    public static synchronized void updateToast(String s){
        try {
            if (toast == null) {
                toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                View toastRoot = LayoutInflater.from(context).inflate(R.layout.common_toast, null);
                textView = toastRoot.findViewById(R.id.message);
                toast.setView(toastRoot);
                last = System.currentTimeMillis();
            } else {
                long thisTime = System.currentTimeMillis();
                if (s.equals(oldMsg)) {
                    // Example: the same text at last + 1500 keeps the showing Toast; at last +
                    // 2500 it is cancelled and rebuilt, and last moves to the new time.
                    if (thisTime - last > 2000) {
                        toast.cancel();
                        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                        View toastRoot = LayoutInflater.from(context).inflate(R.layout.common_toast, null);
                        textView = toastRoot.findViewById(R.id.message);
                        toast.setView(toastRoot);
                        last = thisTime;
                    }
                } else {
                    // The old Toast is taken down before the new one is built, and oldMsg changes
                    // only on this branch.
                    toast.cancel();
                    toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                    View toastRoot = LayoutInflater.from(context).inflate(R.layout.common_toast, null);
                    textView = toastRoot.findViewById(R.id.message);
                    toast.setView(toastRoot);
                    oldMsg = s;
                    last = thisTime;
                }
            }
            // Reached on every path, so the text is set even when the existing Toast is kept.
            textView.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * API 30 and later get a fresh plain text Toast each time and skip the shared custom view;
     * earlier versions go through updateToast and then show the shared Toast. Exceptions, such as
     * a toast still null after updateToast failed, are printed and swallowed.
     */
    public static synchronized void showShortToast(String stringBuilder) {
        try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //做兼容处理,不然突出警告
            Toast.makeText(context, stringBuilder, Toast.LENGTH_SHORT).show();
        } else {
            updateToast(stringBuilder);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
            } catch (Exception e) {
        e.printStackTrace();
    }
    }

    /**
     * Same split as showShortToast, but on API 30 and later the resource id goes straight to
     * Toast.makeText, while older versions resolve it through context first.
     */
    public static synchronized void showShortResToast(int resId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
            } else {
                updateToast(context.getString(resId));
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Long-duration twin of showShortToast; setDuration runs after updateToast because a rebuilt
     * Toast starts as LENGTH_SHORT.
     */
    public static synchronized void showLongToast(String stringBuilder) {
        try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Toast.makeText(context, stringBuilder, Toast.LENGTH_LONG).show();
        } else {
            updateToast(stringBuilder);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
            } catch (Exception e) {
        e.printStackTrace();
    }
    }

    /**
     * Parses the selector element the parser is positioned on into a ColorStateList and throws
     * XmlPullParserException for any other tag. Only item tags directly inside the selector count;
     * deeper or differently named tags are skipped. With a non-null theme, attributes resolve
     * through it so theme references work; otherwise only the plain Resources are used.
     */
    public static ColorStateList inflateColorStateList(
            Resources r, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        final String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(
                    parser.getPositionDescription() + ": invalid color state list tag " + name);
        }

        // Items sit one level below the selector; the loop ends at END_DOCUMENT or at the first
        // end tag whose depth falls below this, which is the selector's closing tag.
        final int innerDepth = parser.getDepth() + 1;
        // Both lists start with room for 20 items and are cut down to the real count at the end.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[stateSpecList.length];
        int listSize = 0;

        for (int type, depth; (type = parser.next()) != XmlPullParser.END_DOCUMENT
                && ((depth = parser.getDepth()) >= innerDepth
                || type != XmlPullParser.END_TAG); ) {
            if (type != XmlPullParser.START_TAG || depth > innerDepth
                    || !parser.getName().equals("item")) {
                continue;
            }

            // Fallback color kept when the item has no value at index 0.
            int color = 0xffff00ff;
            float alphaMod = 1.0f;

            TypedArray typedArray;
            if (theme == null) {
                typedArray = r.obtainAttributes(attrs, StyleableIds.MIXED_ATTRS);
            } else {
                typedArray = theme.obtainStyledAttributes(
                        attrs, StyleableIds.MIXED_ATTRS, 0, 0);
            }

            color = typedArray.getColor(0, color);
            // Extract the alpha value as a modulating factor to apply to the color.
            alphaMod = typedArray.hasValue(1) ? typedArray.getFloat(1, alphaMod)
                    : typedArray.getFloat(2, alphaMod);

            // Recycled before the next item because each obtain call hands out a TypedArray that
            // must be returned.
            typedArray.recycle();

            // Parse all unrecognized attributes as state specifiers.
            int j = 0;
            final int numAttrs = attrs.getAttributeCount();
            int[] stateSpec = new int[numAttrs];
            for (int i = 0; i < numAttrs; i++) {
                // Each attribute other than the color and alpha ones becomes a state: its resource
                // id when the value is true, the negated id when false, e.g. state_pressed="false"
                // stores -android.R.attr.state_pressed, matching a view that is not pressed. An
                // item with no state attributes gets an empty spec, which matches any state.
                final int stateResId = attrs.getAttributeNameResource(i);
                switch (stateResId) {
                    case android.R.attr.color:
                    case android.R.attr.alpha:
                    case R.attr.alpha:
                        // Recognized attribute, ignore. These will be recorded above.
                        break;
                    default:
                        stateSpec[j++] = attrs.getAttributeBooleanValue(i, false)
                                ? stateResId : -stateResId;
                }
            }
            // Cuts the array to the j entries actually filled, since the skipped color and alpha
            // attributes left slots unused.
            stateSpec = StateSet.trimStateSet(stateSpec, j);

            // Apply alpha modulation.
            final int alphaInt = Math.round(Color.alpha(color) * alphaMod);
            // Example: color 0xFF3366CC with alphaMod 0.5 gives round(255 * 0.5) = 128, so the
            // stored color is 0x803366CC; the RGB bits stay and only the top byte is replaced.
            color = (color & 0xFFFFFF) | (alphaInt << 24);

            // Grow the lists when full: to 8 entries for small lists, else double the size.
            if (listSize + 1 > colorList.length) {
                // With the initial capacity of 20, the first growth happens when the 21st item
                // arrives, going to 40.
                int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
                System.arraycopy(colorList, 0, grownColors, 0, listSize);
                colorList = grownColors;
            }
            colorList[listSize] = color;
            if (listSize + 1 > stateSpecList.length) {
                int[][] grownStateSpecs = new int[listSize <= 4 ? 8 : listSize * 2][];
                System.arraycopy(stateSpecList, 0, grownStateSpecs, 0, listSize);
                stateSpecList = grownStateSpecs;
            }
            stateSpecList[listSize] = stateSpec;
            listSize++;
        }

        // Copies only the filled entries so the ColorStateList sees exactly listSize items; a
        // selector with no items yields a list with no entries.
        int[] colors = new int[listSize];
        int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);

        return new ColorStateList(stateSpecs, colors);
    }


    public static final String replaceCommas(String str) {
        // Asks StringUtils.replace to swap the ASCII comma for the full-width semicolon.
        return StringUtils.replace(str, ",", "；");
    }


    public static boolean objectsEqual(Object a, Object b) {
        // Two nulls are equal, a null and a non-null are not, and otherwise a.equals(b) decides.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * No-op ViewCallback implementations that subclasses inherit unless they override them.
     */
    @Override
    public void onViewBound(View view) {

    }

    @Override
    public void onReset() {

    }


    /**
     * Rejects null callbacks with the given messages before subscribing, then wraps them in a
     * LambdaSubscriber and blocks the calling thread in runBlockingSubscribe.
     */
    public static void blockingSubscribe(Publisher o, Consumer onNext, Consumer onError, Action onComplete) {
        ObjectHelper.checkNotNullWithMessage(onNext, "onNext is null");
        ObjectHelper.checkNotNullWithMessage(onError, "onError is null");
        ObjectHelper.checkNotNullWithMessage(onComplete, "onComplete is null");
        runBlockingSubscribe(o, new LambdaSubscriber(onNext, onError, onComplete, ObjectHelper.DEFAULT_PREFETCH));
    }


    /**
     * Same as blockingSubscribe but also requires bufferSize above zero, passing it to a
     * BoundedSubscriber together with an ActivityHelper built from the same size.
     */
    public static void blockingSubscribeBounded(Publisher o, Consumer onNext, Consumer onError, Action onComplete, int bufferSize) {
        ObjectHelper.checkNotNullWithMessage(onNext, "onNext is null");
        ObjectHelper.checkNotNullWithMessage(onError, "onError is null");
        ObjectHelper.checkNotNullWithMessage(onComplete, "onComplete is null");
        ObjectHelper.checkPositive(bufferSize, "number > 0 required");
        runBlockingSubscribe(o, new BoundedSubscriber(onNext, onError, onComplete, new ActivityHelper(bufferSize), bufferSize));
    }


    /**
     * Subscribes a QueueSubscriber built around an unbounded LinkedBlockingQueue, then drains that
     * queue on the calling thread, handing each notification to subscriber and waiting in take()
     * whenever the queue is empty.
     */
    public static void runBlockingSubscribe(Publisher source, Subscriber subscriber) {
        LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();
        QueueSubscriber queueSubscriber = new QueueSubscriber(queue);
        source.subscribe(queueSubscriber);
        try {
            for (; ; ) {
                // Cancellation is checked before polling, again before blocking and again after an
                // item arrives, so a cancel seen at any of these points stops the loop without
                // further delivery.
                if (queueSubscriber.get() == SubscriptionHelper.CANCELLED) {
                    break;
                }
                Object nex = queue.poll();
                if (nex == null) {
                    if (queueSubscriber.get() == SubscriptionHelper.CANCELLED) {
                        break;
                    }

                    //Blocks until an element is available.
                    nex = queue.take();
                }

                // The TERMINATED sentinel also ends the loop and is never passed to subscriber.
                if (queueSubscriber.get() == SubscriptionHelper.CANCELLED || nex == QueueSubscriber.TERMINATED) {
                    break;
                }

                // Exit when acceptFull reports true for the delivered notification.
                if (NotificationLite.acceptFull(nex, subscriber)) {
                    // In RxJava, acceptFull returns true only after delivering a completion or
                    // error; ordinary items and the subscription return false and keep the loop
                    // running.
                    break;
                }

            }
        } catch (final InterruptedException e) {
            // An interrupt while waiting cancels the upstream first and then reports the
            // InterruptedException to subscriber instead of rethrowing it.
            queueSubscriber.cancel();
            subscriber.onError(e);
        }
    }

    // Only checks its arguments for null.
    public static final void log(Object receiver, String msg) {
        KotlinIntrinsics.checkNotNullParameter(receiver, "<this>");
        KotlinIntrinsics.checkNotNullParameter(msg, "msg");
    }

    public static void requireNonNull(Object obj, String message) {
        // Example: requireNonNull(null, "uri") throws NullPointerException("uri must not be
        // null"); a non-null obj returns silently.
        if (obj == null) {
            throw new NullPointerException(message + " must not be null");
        }
    }

    public static int positiveMod7(int value) {
        // Java's % keeps the dividend's sign, so a negative remainder is shifted up by 7: -1 % 7 =
        // -1 becomes 6, while 15 gives 1. The result is always 0 to 6.
        int mod = value % 7;
        return mod >= 0 ? mod : mod + 7;
    }

    public static void checkState(String messageTemplate, boolean expression) {
        // The message is thrown as given, with no placeholder formatting.
        if (!expression) {
            throw new IllegalStateException(messageTemplate);
        }
    }

    public static int compareLongs(long x, long y) {
        // Returns -1, 0 or 1 by comparison rather than subtraction, so extreme values cannot
        // overflow.
        return (x < y) ? -1 : ((x > y) ? 1 : 0);
    }

    public static long floorDiv(long x, long y) {
        // For a positive y this rounds toward negative infinity, where plain / rounds toward zero.
        // Example: x = -7, y = 2 gives (-6) / 2 - 1 = -4 rather than -3; x = -6 gives (-5) / 2 - 1
        // = -3. A zero y throws ArithmeticException.
        long div = x / y;
        if (x < 0) {
            div = (x + 1) / y - 1;
        }
        return div;
    }

    public static int floorMod(int x, long y) {
        // Here x is the divisor and y the dividend; adding x before the second % moves a negative
        // remainder into range. Example: x = 7, y = -3 gives (-3 + 7) % 7 = 4, and y = 10 gives (3
        // + 7) % 7 = 3. For a positive x the result lies in 0 to x - 1.
        return (int) ((y % x + x) % x);
    }

    /**
     * Add two longs, checking for overflow.
     */
    public static long addExact(long a, long b) {
        long result = a + b;
        // Overflow is only possible when a and b share a sign, and shows up as a result whose sign
        // differs from a. Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, so a ^ result is
        // negative while a ^ b is not, and the exception is thrown.
        if ((a ^ result) < 0 && (a ^ b) >= 0) {
            throw new ArithmeticException("Addition overflows a long: " + a + " + " + b);
        }
        return result;
    }


    /**
     * Multiply a long by an int, checking for overflow.
     *
     * @throws ArithmeticException if there is overflow
     */
    public static long multiplyExactByInt(int a, long b) {
        // -1, 0 and 1 are handled first: 0 keeps the division check below from dividing by zero,
        // and -1 needs its own test because Long.MIN_VALUE * -1 wraps to Long.MIN_VALUE, and
        // dividing that by -1 gives Long.MIN_VALUE again, so the division check would miss it.
        switch (a) {
            case -1:
                if (b == Long.MIN_VALUE) {
                    throw new ArithmeticException("Multiplication overflows a long: "
                            + b + " * " + a);
                }
                return -b;
            case 0:
                return 0L;
            case 1:
                return b;
        }
        long result = b * a;
        // Dividing back by a recovers b only when no bits were lost. Example: b = Long.MAX_VALUE,
        // a = 2 gives -2, and -2 / 2 = -1 differs from b, so it throws.
        if (result / a != b) {
            throw new ArithmeticException("Multiplication overflows a long: "
                    + b + " * " + a);
        }
        return result;
    }

    public static long multiplyExact(long a, long b) {
        // The early returns for 1 and 0 also keep b non-zero for the division check below.
        if (b == 1) {
            return a;
        }
        if (a == 1) {
            return b;
        }
        if (a == 0 || b == 0) {
            return 0;
        }
        long result = a * b;
        // The division check misses Long.MIN_VALUE * -1, because that product wraps to
        // Long.MIN_VALUE and dividing it by -1 gives a back, so that pair is tested explicitly.
        if (result / b != a || (a == Long.MIN_VALUE && b == -1) ||
                (b == Long.MIN_VALUE && a == -1)) {
            throw new ArithmeticException("Multiplication overflows a long: " + a + " * " + b);
        }
        return result;
    }

    /**
     * Subtract two longs, checking for overflow.
     */
    public static long subtractExact(long a, long b) {
        long result = a - b;
        // Overflow needs a and b of opposite signs and a result whose sign differs from a, which
        // makes both XORs negative. Example: Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE and
        // throws.
        if (((a ^ result) & (a ^ b)) < 0) {
            throw new ArithmeticException("Subtraction overflows a long: " + a + " - " + b);
        }
        return result;
    }

    public static int toIntExact(long value) {
        // The cast keeps only the low 32 bits; if widening them back does not restore value, bits
        // were lost. Example: 2147483648L casts to -2147483648 and throws.
        if ((int) value != value) {
            throw new ArithmeticException("Calculation overflows an int: " +  value);
        }
        return (int) value;
    }

    public static void uncaughtError(Throwable error) {
        // A null error becomes a NullPointerException, the listed types pass through unchanged,
        // and anything else is wrapped in UndeliverableException. The result is printed, then
        // handed to the current thread's handler, which per standard Java falls back to the
        // thread's ThreadGroup when none was set.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(error instanceof MissingBackpressureException)
                && !(error instanceof ProtocolViolationException)
                && !(error instanceof IllegalStateException)
                && !(error instanceof NullPointerException)
                && !(error instanceof IllegalArgumentException)
                && !(error instanceof CompositeException)) {
            error = new UndeliverableException(error);
        }
        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler currentThreadHandler = currentThread.getUncaughtExceptionHandler();
        currentThreadHandler.uncaughtException(currentThread, error);
    }


    public static Scheduler createScheduler(Callable supplier) {
        // Calls supplier once; a null result, a non-Scheduler result that fails the cast, or any
        // exception from call() is caught and goes through ExceptionHelper.wrapOrThrow, whose
        // result is thrown from here.
        try {
            Object scheduler = supplier.call();
            ObjectHelper.checkNotNullWithMessage(scheduler, "Scheduler Callable result can't be null");
            return (Scheduler) scheduler;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }


    public static void setTooltipText(CharSequence tooltipText, View view) {
        // API 26 and later hand the text to TooltipApi and stop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TooltipApi.setTooltipText(tooltipText, view);
            return;
        }
        // Below API 26, a handler already anchored on this view is first cleared as the current
        // one. Null or empty text then hides a pending handler on the view and removes its
        // long-click and hover listeners; any other text creates a TooltipCompatHandler that is
        // not kept here, so its effect comes from its constructor.
        if (TooltipCompatHandler.currentHandler != null
                && TooltipCompatHandler.currentHandler.anchorView == view) {
            // Current TooltipCompatHandler instance is now showing on this view.
            TooltipCompatHandler.setCurrentHandler(null);
        }
        if (TextUtils.isEmpty(tooltipText)) {
            if (TooltipCompatHandler.pendingHandler != null
                    && TooltipCompatHandler.pendingHandler.anchorView == view) {
                TooltipCompatHandler.pendingHandler.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
        } else {
            new TooltipCompatHandler(tooltipText, view);
        }
    }


    public static TextView findTitleView(Toolbar toolbar, CharSequence title){
        // Scans only direct children in order and returns the first TextView whose text equals
        // title by content, or null when none matches.
        int childCount = toolbar.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = toolbar.getChildAt(i);
                if (child instanceof TextView) {
                    TextView tv = (TextView) child;
                    CharSequence cs = tv.getText();
                    if (TextUtils.equals(cs, title)) {
                        return tv;
                    }
                }
            }
            return null;
    }


    /**
     * Load a {@link Typeface} from a font resource.
     *
     * @param context context to access resources with
     * @param id      the ID of the resource to load
     * @param value   a {@link TypedValue} instance to receive the resource resolution.
     * @param style   the style of the text to be used with this font
     * @return A font or null in case a font can not be loaded.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style,
                                     UsageUtils typefaceCallback,
                                     boolean isRequestFromLayoutInflator, boolean useCache) {
        final Resources resources = context.getResources();
        // With resolveRefs true, references are followed so value.string holds the final file
        // path.
        resources.getValue(id, value, true);
        Typeface typeface = loadFont(context, resources, value, id, style, typefaceCallback,
                isRequestFromLayoutInflator, useCache);
        // A null font becomes NotFoundException only with no callback and useCache false; a
        // cache-only miss returns null, and callers with a callback learn of failure through
        // postIntCallback(-3).
        if (typeface == null && typefaceCallback == null && !useCache) {
            throw new Resources.NotFoundException(
                    "Font resource ID #0x" + Integer.toHexString(id) + " could not be retrieved.");
        }
        return typeface;
    }


    /**
     * Needs value filled by Resources.getValue. Order: reject non-file values, require a res/
     * path, try the cache, then, unless useCache asks for the cache alone, load from an XML font
     * family or a single font file. A cache hit posts the typeface; failures post -3 when a
     * callback exists, except a cache-only miss, which posts nothing.
     */
    private static Typeface loadFont(Context context, Resources wrapper, TypedValue value, int id,
                             int style, UsageUtils typefaceCallback, boolean isRequestFromLayoutInflator, boolean useCache) {
        // A resource that resolves to no string is not backed by a file, so it is rejected with
        // the resource's name.
        if (value.string == null) {
            throw new Resources.NotFoundException("Resource \"" + wrapper.getResourceName(id) + "\" ("
                    + Integer.toHexString(id) + ") is not a Font: " + value);
        }

        final String file = value.string.toString();
        if (!file.startsWith("res/")) {
            // Early return if the resource path does not start with "res/".
            if (typefaceCallback != null) {
                typefaceCallback.postIntCallback(-3);
            }
            return null;
        }

        // Entries are keyed by resources, id and style, so one font id used at two styles is
        // cached twice.
        LruCache cache = FontResources.cache;
        Typeface typeface = (Typeface) cache.get(FontResources.createResourceUid(wrapper, id, style));
        if (typeface != null) {
            if (typefaceCallback != null) {
                typefaceCallback.postTypefaceCallback(typeface);
            }
            return typeface;
        }

        // Cache-only mode: a miss returns null without notifying the callback.
        if (useCache) {
            return null;
        }
        try {
            // Case-insensitive, so "font.XML" also takes the font-family path; its result comes
            // from createFromResources and is not put in the cache here.
            if (file.toLowerCase().endsWith(".xml")) {
                final FontFamily fontFamily =
                        KotlinIntrinsics.parseFontFamily(wrapper.getXml(id), wrapper);
                if (fontFamily == null) {
                    Log.e("ResourcesCompat", "Failed to find font-family tag");
                    if (typefaceCallback != null) {
                        typefaceCallback.postIntCallback(-3);
                    }
                    return null;
                }
                return FontResources.createFromResources(context, fontFamily, wrapper, id,
                        style, typefaceCallback, isRequestFromLayoutInflator);
            }
            // Only a non-null font is cached, so a failed load is tried again on the next call.
            typeface = FontResources.loader.loadFile(context, wrapper, id, file, style);
            if (typeface != null) {
                cache.put(FontResources.createResourceUid(wrapper, id, style), typeface);
            }
            if (typefaceCallback != null) {
                if (typeface != null) {
                    typefaceCallback.postTypefaceCallback(typeface);
                } else {
                    typefaceCallback.postIntCallback(-3);
                }
            }
            return typeface;
        } catch (XmlPullParserException e) {
            // Parse and read errors are logged and fall through to the shared failure path below,
            // which posts -3 and returns null.
            Log.e("ResourcesCompat", "Failed to parse xml resource " + file, e);
        } catch (IOException e) {
            Log.e("ResourcesCompat", "Failed to read xml resource " + file, e);
        }
        if (typefaceCallback != null) {
            typefaceCallback.postIntCallback(-3);
        }
        return null;
    }


    // The same helpers under the names other callers use.

    public static void startForegroundSafely(android.app.Service service, int id, android.app.Notification notification) {
        // Forwards unchanged to AppUtils.startForegroundSafely.
        app.util.AppUtils.startForegroundSafely(service, id, notification);
    }

    public static void logDebug(Object receiver, String msg) {
        // Same as log: only checks receiver and msg for null.
        log(receiver, msg);
    }

    /** A short toast of a string resource. */
    public static void showToast(int resId) {
        // Resolves the string before calling showShortToast, so on API 30 and later the toast gets
        // text rather than the resource id.
        showShortToast(context.getString(resId));
    }
}
