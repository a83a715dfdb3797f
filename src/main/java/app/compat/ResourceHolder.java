/*
 * A multi-purpose holder with three untyped slots, primary, secondary and tertiary, whose contents
 * depend on the constructor that built it, as recorded in kind. Built as a preferences wrapper, it
 * reads and writes the "data" SharedPreferences; built from a TypedArray, it reads styled
 * attributes with compat fallbacks. Other constructors make it a widget measurer, an image-type
 * and bitmap decoder over a buffer, stream or file descriptor, a pool around another pool, a
 * grouping collector, or an intro tour builder. Each method casts the slots to the types it
 * expects, so calling a method meant for another kind throws ClassCastException.
 */
package app.compat;

import com.w.appusage.R;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.ImageHeaderParser;
import com.byazt.ck.s_2;
import com.byazt.ep.wq;
import com.byazt.n.ja;
import com.ss.android.downloadlib.activity.TTDelegateActivity;

import app.coroutine.ExecutorCall;
import app.coroutine.ResponseAdapter;
import app.coroutine.ServiceLocator;

import app.wallpaper.WallpaperHelper;

import bitmap.BitmapWrapper;
import bitmap.BufferedImageStream;

import bitmappool.BytePool;
import bitmappool.GlideCallback;

import bytes.ByteBufferInputStream;
import bytes.ByteBuffers;
import bytes.SourceInputStream;

import checks.Checks;

import constraint.Widget;
import constraint.WidgetContainer;

import decode.ImageDataSource;

import encoding.ByteText;



import function.Mapper;
import function.PairConsumer;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import header.CardHolder;

import http.MultipartForm;

import ime.commit.ContentInfo;

import imageload.HeaderParser;
import load.LoadOptions;

import intro.IntroTour;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

import listeners.LayoutListener;

import measure.MeasureSpec;
import measure.Measurer;

import pools.Factory;
import pools.Poolable;
import pools.Resetter;

import recycling.ObjectPool;

import res.CompatResources;

import shape.CircleShape;
import shape.FocusGravity;
import shape.FocusMode;
import shape.RectShape;
import shape.Shape;
import shape.ShapeType;

import paths.PathUtils;
import solver.SettingBinding;
import solver.SolverRow;

import text.StringFormatter;

import transcode.Transcoder;

import ui.ChartSelectListener;
import ui.OverlayClickListener;

import widget.AppStore;
import widget.DrawableManager;

public final class ResourceHolder implements ImageDataSource, ContentInfo, Transcoder, ObjectPool, wq, PairConsumer, ResponseAdapter {
    /**
     * Context from which getInstance builds the shared preferences holder. It must be set before
     * the first getInstance call.
     */
    public static Context appContext;
    public static ResourceHolder instance;
    public static ResourceHolder lastInstance;
    /**
     * Tag set by each constructor. decodeBitmap, getImageType and toString branch on it: 8 is a
     * byte buffer source, 9 a stream source and any other value a file descriptor source.
     */
    public int kind;
    /**
     * Meaning per kind: for 0 the Context, with the SharedPreferences in secondary; for 3 the
     * Context, with the TypedArray in secondary and a lazily made TypedValue in tertiary; for 5 a
     * widget list, with a reused MeasureSpec in secondary and the root container in tertiary.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Only the value 20 selects the multipart branch; every other argument, including 19, produces
     * the two-list state.
     */
    public ResourceHolder(int i) {
        if (i != 20) {
            // same state as ResourceHolder()
            kind = 19;
            primary = new ArrayList();
            secondary = new ArrayList();
            tertiary = null;
            return;
        }
        // same state as ResourceHolder(String) with a random UUID
        kind = 20;
        secondary = MultipartForm.DEFAULT_TYPE;
        tertiary = new ArrayList();
        primary = ByteText.of(UUID.randomUUID().toString());
    }

    /**
     * Wraps a fresh obtainStyledAttributes result in a kind-3 holder. The caller must call recycle
     * after the last read.
     */
    public static ResourceHolder obtainStyled(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new ResourceHolder(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes));
    }

    /**
     * Synchronized lazy singleton, so every caller shares one kind-0 holder. Changing appContext
     * after the first call has no effect on the existing instance.
     */
    public static synchronized ResourceHolder getInstance() {
        if (instance == null) {
            instance = new ResourceHolder(appContext);
        }
        return instance;
    }

    public final int getResourceId2(int i, int defaultValue) {
        return ((TypedArray) secondary).getResourceId(i, defaultValue);
    }

    public final String getTypedString(int i) {
        return ((TypedArray) secondary).getString(i);
    }

    /**
     * Returns null when the key is absent; getPrefStringOr lets the caller choose the fallback
     * instead.
     */
    public final String getPrefString(String str) {
        return ((SharedPreferences) secondary).getString(str, null);
    }

    public final String getPrefStringOr(String str, String defaultValue) {
        return ((SharedPreferences) secondary).getString(str, defaultValue);
    }

    public final CharSequence getTypedText(int i) {
        return ((TypedArray) secondary).getText(i);
    }

    public final boolean hasTypedValue(int i) {
        return ((TypedArray) secondary).hasValue(i);
    }

    /**
     * Copies the widget's behaviors and size into the shared MeasureSpec, lets the measurer fill
     * in the measured size and baseline, and writes them back to the widget. Returns whether the
     * measurer asked for another solver pass.
     */
    public final boolean measureWidget(int i, Widget widget, Measurer measurer) {
        int[] behaviors = widget.dimensionBehaviors;
        ((MeasureSpec) secondary).horizontalBehavior = behaviors[0];
        ((MeasureSpec) secondary).verticalBehavior = behaviors[1];
        ((MeasureSpec) secondary).horizontalDimension = widget.getWidth();
        ((MeasureSpec) secondary).verticalDimension = widget.getHeight();
        MeasureSpec spec = (MeasureSpec) secondary;
        // Cleared before measuring, so the returned flag reflects only this measurer call.
        spec.needsSolverPass = false;
        spec.strategy = i;
        // Behavior 3 together with a positive dimension ratio and match mode 4 is measured as
        // behavior 1. For example, horizontal behavior 3 with ratio 1.5 and modes[0] == 4 becomes
        // horizontalBehavior 1 before measure runs.
        boolean horizontalMatch = spec.horizontalBehavior == 3;
        boolean verticalMatch = spec.verticalBehavior == 3;
        boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f;
        boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f;
        int[] modes = widget.matchModes;
        if (horizontalRatio && modes[0] == 4) {
            spec.horizontalBehavior = 1;
        }
        if (verticalRatio && modes[1] == 4) {
            spec.verticalBehavior = 1;
        }
        measurer.measure(widget, spec);
        widget.setWidth(((MeasureSpec) secondary).measuredWidth);
        widget.setHeight(((MeasureSpec) secondary).measuredHeight);
        Object obj = secondary;
        widget.hasBaseline = ((MeasureSpec) obj).hasBaseline;
        widget.baselineDistance = ((MeasureSpec) obj).baseline;
        widget.hasBaseline = ((MeasureSpec) obj).baseline > 0;
        ((MeasureSpec) obj).strategy = 0;
        return ((MeasureSpec) obj).needsSolverPass;
    }

    /**
     * Returns the TypedArray to the system; no typed getter may be called on this holder
     * afterwards.
     */
    public final void recycle() {
        ((TypedArray) secondary).recycle();
    }

    /**
     * Each preference put uses apply, so the value is visible in this SharedPreferences at once
     * while the disk write happens in the background.
     */
    public final void putPrefBoolean(String str, boolean value) {
        ((SharedPreferences) secondary).edit().putBoolean(str, value).apply();
    }

    /**
     * The arguments are in value-then-key order, unlike the other put methods.
     */
    public final void putPrefInt(int i, String str) {
        ((SharedPreferences) secondary).edit().putInt(str, i).apply();
    }

    public final void putPrefLong(String str, long value) {
        ((SharedPreferences) secondary).edit().putLong(str, value).apply();
    }

    public final void putPrefString(String str, String value) {
        ((SharedPreferences) secondary).edit().putString(str, value).apply();
    }

    /**
     * Builds a circle or rectangle focus shape from the tour's current target, focus mode, gravity
     * and padding, then shows the tour in the stored activity. Tour settings changed after this
     * call do not affect the shape already built.
     */
    public final void startRippleAnimation() {
        IntroTour tour = (IntroTour) primary;
        Shape shape;
        if (tour.shapeType == ShapeType.CIRCLE) {
            int padding = tour.padding;
            CircleShape circle = new CircleShape(tour.target, tour.focusMode, tour.focusGravity, padding);
            shape = circle;
            circle.focusPoint = shape.getFocusPoint();
            circle.computeRadius(padding);
        } else {
            RectShape rect = new RectShape(tour.target, tour.focusMode, tour.focusGravity, tour.padding);
            shape = rect;
            rect.adjust();
        }
        IntroTour.setShape((IntroTour) primary, shape);
        IntroTour.show((IntroTour) primary, (Activity) secondary);
    }

    /**
     * Minimum sizes are zeroed while the new width and height are set, then restored, with
     * negative minimums clamped to 0. For example, a saved minWidth of -5 comes back as 0. Finally
     * the root container in tertiary is laid out with the given pass.
     */
    public final void applyWidgetSize(WidgetContainer container, int pass, int width, int height) {
        int savedMinWidth = container.minWidth;
        int savedMinHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (savedMinWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = savedMinWidth;
        }
        if (savedMinHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = savedMinHeight;
        }
        WidgetContainer root = (WidgetContainer) tertiary;
        root.pass = pass;
        root.layout();
    }

    /**
     * Refills the primary list with children that have behavior 3 on either axis, then marks the
     * container's dependency graph invalidated.
     */
    public final void resetBarrierGroups(WidgetContainer container) {
        ((ArrayList) primary).clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            Widget widget = container.children.get(i);
            int[] behaviors = widget.dimensionBehaviors;
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                ((ArrayList) primary).add(widget);
            }
        }
        container.graph.invalidated = true;
    }

    /**
     * Marks a poolable item released, mirroring acquire. In every mode except 16 the item is also
     * cleared as a List, so it must be a List. The result of returning the item to the wrapped
     * pool is passed through.
     */
    @Override
    public final boolean release(Object obj) {
        if (obj instanceof Poolable) {
            ((Poolable) obj).getStateVerifier().released = true;
        }
        switch (((WallpaperHelper) (Resetter) secondary).mode) {
            case 16:
                break;
            default:
                ((List) obj).clear();
                break;
        }
        return ((ObjectPool) tertiary).release(obj);
    }

    /**
     * Groups values into a map of collections. The tertiary mapper turns a value into its key; the
     * primary mapper creates the collection when the key has none or maps to null; the secondary
     * mapper gives what is stored. With a first-letter key, "apple" and then "avocado" create one
     * collection under "a" holding both.
     */
    @Override
    public final void accept(Object obj, Object value) {
        Map map = (Map) obj;
        Object key = ((Mapper) tertiary).apply(value);
        Collection collection = (Collection) map.get(key);
        if (collection == null) {
            collection = (Collection) ((Mapper) primary).apply(key);
            map.put(key, collection);
        }
        collection.add(((Mapper) secondary).apply(value));
    }

    @Override
    public final Uri getContentUri() {
        return (Uri) primary;
    }

    @Override
    public final void requestPermission() {
    }

    @Override
    public final Type getGenericType() {
        return (Type) primary;
    }

    /**
     * With no executor stored, the locator is returned unchanged; otherwise it is wrapped in an
     * ExecutorCall bound to that executor.
     */
    @Override
    public final Object wrapCallbackExecutor(ServiceLocator serviceLocator) {
        Executor executor = (Executor) secondary;
        if (executor == null) {
            return serviceLocator;
        }
        return new ExecutorCall(executor, serviceLocator);
    }

    @Override
    public final Uri getLinkUri() {
        return (Uri) tertiary;
    }

    /**
     * A bitmap drawable has its bitmap unwrapped, wrapped with the primary callback and passed to
     * the secondary transcoder. A GIF drawable goes unchanged to the tertiary transcoder. Any
     * other drawable yields null.
     */
    @Override
    public final engine.ServiceLocator transcode(engine.ServiceLocator resource, LoadOptions options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((Transcoder) secondary).transcode(BitmapWrapper.wrap(((BitmapDrawable) drawable).getBitmap(), (GlideCallback) primary), options);
        }
        if (drawable instanceof GifDrawable) {
            return ((Transcoder) tertiary).transcode(resource, options);
        }
        return null;
    }

    /**
     * Takes an item from the wrapped pool, or creates one with the factory when the pool returns
     * null. Poolable items are then marked not released. The creation message is logged only when
     * the FactoryPools tag is loggable at verbose level.
     */
    @Override
    public final Object acquire() {
        Object item = ((ObjectPool) tertiary).acquire();
        if (item == null) {
            item = ((Factory) primary).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + item.getClass());
            }
        }
        if (item instanceof Poolable) {
            ((Poolable) item).getStateVerifier().released = false;
        }
        return item;
    }

    @Override
    public final ClipDescription getDescription() {
        return (ClipDescription) secondary;
    }

    @Override
    public final Object getInputContentInfo() {
        return null;
    }

    /**
     * Kind 8 rewinds the buffer, and kind 9 resets the stream taken from primary, so decoding
     * starts from the beginning even after an earlier header read. Any other kind decodes from the
     * file descriptor reached through tertiary.
     */
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        switch (kind) {
            case 8:
                ByteBuffer buffer = ByteBuffers.rewind((ByteBuffer) primary);
                return BitmapFactory.decodeStream(new ByteBufferInputStream(buffer), null, options);
            case 9:
                BufferedImageStream stream = ((com.bumptech.glide.load.data.n_2) primary).b;
                stream.reset();
                return BitmapFactory.decodeStream(stream, null, options);
            default:
                return BitmapFactory.decodeFileDescriptor(((com.bumptech.glide.load.data.n_2) tertiary).a().getFileDescriptor(), null, options);
        }
    }

    public final boolean getTypedBoolean(int i, boolean defaultValue) {
        return ((TypedArray) secondary).getBoolean(i, defaultValue);
    }

    public final boolean getPrefBoolean(String str) {
        return ((SharedPreferences) secondary).getBoolean(str, false);
    }

    public final boolean getPrefBooleanOr(String str, boolean defaultValue) {
        return ((SharedPreferences) secondary).getBoolean(str, defaultValue);
    }

    /**
     * Resolves a nonzero resource id through CompatResources with the stored Context. The
     * TypedArray's own lookup is used when the attribute is absent, its id is 0, or the compat
     * lookup returns null.
     */
    public final ColorStateList getColorStateList2(int i) {
        if (((TypedArray) secondary).hasValue(i)) {
            int resourceId = ((TypedArray) secondary).getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList list = CompatResources.getColorStateList((Context) primary, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return ((TypedArray) secondary).getColorStateList(i);
    }

    public final int getDimensionOffset(int i, int defaultValue) {
        return ((TypedArray) secondary).getDimensionPixelOffset(i, defaultValue);
    }

    public final int getDimensionSize(int i, int defaultValue) {
        return ((TypedArray) secondary).getDimensionPixelSize(i, defaultValue);
    }

    /**
     * A nonzero resource id is always resolved through CompatResources, even if that returns null;
     * only an absent attribute or an id of 0 falls back to the TypedArray.
     */
    public final Drawable getDrawableAt(int i) {
        if (((TypedArray) secondary).hasValue(i)) {
            int resourceId = ((TypedArray) secondary).getResourceId(i, 0);
            if (resourceId != 0) {
                return CompatResources.getDrawable((Context) primary, resourceId);
            }
        }
        return ((TypedArray) secondary).getDrawable(i);
    }

    /**
     * Unlike getDrawableAt, returns null for an absent attribute or an id of 0. The cache lookup
     * runs while holding the shared DrawableManager's lock.
     */
    public final Drawable getCachedDrawable(int i) {
        Drawable drawable;
        if (((TypedArray) secondary).hasValue(i)) {
            int resourceId = ((TypedArray) secondary).getResourceId(i, 0);
            if (resourceId != 0) {
                DrawableManager manager = DrawableManager.get();
                Context context = (Context) primary;
                synchronized (manager) {
                    drawable = manager.cache.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Returns null when the attribute has no resource id or when the context is restricted. The
     * TypedValue is created on first use and kept in tertiary for later calls.
     */
    public final Typeface loadTypeface(int i, int style, AppStore appStore) {
        int resourceId = ((TypedArray) secondary).getResourceId(i, 0);
        if (resourceId == 0) {
            return null;
        }
        if (((TypedValue) tertiary) == null) {
            tertiary = new TypedValue();
        }
        Context context = (Context) primary;
        TypedValue typedValue = (TypedValue) tertiary;
        if (context.isRestricted()) {
            return null;
        }
        return CompatHelper.loadFont(context, resourceId, typedValue, style, appStore, true, false);
    }

    /**
     * For kind 4, prints the nine strengths of the primary binding between brackets, followed by
     * the binding itself; the loop is skipped when primary is null. Other kinds use Object's
     * toString.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 4:
                String str = "[ ";
                if (((SettingBinding) primary) != null) {
                    for (int i = 0; i < 9; i++) {
                        StringBuilder builder = PathUtils.builder(str);
                        builder.append(((SettingBinding) primary).strengths[i]);
                        builder.append(" ");
                        str = builder.toString();
                    }
                }
                StringBuilder sb = StringFormatter.concat(str, "] ");
                sb.append((SettingBinding) primary);
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kinds 8 and 9 rewind or reset their source, then delegate to PicWallpaperHelper. Other kinds
     * try each header parser in list order on the file descriptor source. They return the first
     * result that is not UNKNOWN, or UNKNOWN when none matches or the list is empty.
     */
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (kind) {
            case 8:
                return PicWallpaperHelper.getTypeFromBuffer((List) secondary, ByteBuffers.rewind((ByteBuffer) primary));
            case 9:
                List list = (List) tertiary;
                BufferedImageStream stream = ((com.bumptech.glide.load.data.n_2) primary).b;
                stream.reset();
                return PicWallpaperHelper.getTypeFromStream((BytePool) secondary, stream, list);
            default:
                BytePool arrayPool = (BytePool) primary;
                List parsers = (List) secondary;
                CardHolder cardHolder = new CardHolder(4, (com.bumptech.glide.load.data.n_2) tertiary, arrayPool);
                int size = parsers.size();
                ImageHeaderParser.ImageType unknownType = ImageHeaderParser.ImageType.UNKNOWN;
                for (int i = 0; i < size; i++) {
                    ImageHeaderParser.ImageType type = cardHolder.readType((HeaderParser) parsers.get(i));
                    if (type != unknownType) {
                        return type;
                    }
                }
                return unknownType;
        }
    }

    public final int getTypedInt(int i, int defaultValue) {
        return ((TypedArray) secondary).getInt(i, defaultValue);
    }

    public final int getPrefInt(String str, int i) {
        return ((SharedPreferences) secondary).getInt(str, i);
    }

    /**
     * Returns null when the provider is disabled or the lookup throws, for example a
     * SecurityException without location permission; the failure is only logged at debug level.
     */
    public final Location getLastKnownLocation2(String str) {
        try {
            if (((LocationManager) secondary).isProviderEnabled(str)) {
                return ((LocationManager) secondary).getLastKnownLocation(str);
            }
            return null;
        } catch (Exception e) {
            Log.d("TwilightManager", "Failed to get last known location", e);
            return null;
        }
    }

    /**
     * Passes the stored string, then the activity taken from the weak reference, which is null
     * once the activity has been collected.
     */
    @Override
    public final void yn() {
        s_2.yn((String) tertiary);
        ja.yn((Activity) ((WeakReference) primary).get());
    }

    public final long getPrefLong(String str) {
        return ((SharedPreferences) secondary).getLong(str, 0L);
    }

    /**
     * Same as the no-argument overload, but also passes the given string along with the stored
     * one.
     */
    @Override
    public final void yn(String str) {
        s_2.yn((String) tertiary, str);
        ja.yn((Activity) ((WeakReference) primary).get());
    }

    /**
     * Kind 4 keeps the two rows in tertiary and secondary. primary stays null, so toString skips
     * the strengths loop.
     */
    public ResourceHolder(SolverRow first, SolverRow second) {
        kind = 4;
        tertiary = first;
        secondary = second;
    }

    /**
     * Builds the intro tour view with defaults of padding 10, duration 700 ms, no delay, a circle
     * shape, ALL focus centered, fade on and touch dismissal off. The eraser paint uses PorterDuff
     * CLEAR mode, so whatever it draws is cleared to transparent.
     */
    public ResourceHolder(Activity activity) {
        kind = 7;
        tertiary = FocusMode.MINIMUM;
        secondary = activity;
        IntroTour tour = new IntroTour(activity);
        tour.setWillNotDraw(false);
        tour.setVisibility(View.INVISIBLE);
        tour.maskColor = 1879048192;
        tour.delay = 0L;
        tour.duration = 700L;
        tour.padding = 10;
        tour.textColor = -16777216;
        tour.focusMode = FocusMode.ALL;
        tour.focusGravity = FocusGravity.CENTER;
        tour.shapeType = ShapeType.CIRCLE;
        tour.ready = false;
        tour.fadeEnabled = true;
        tour.dismissOnTouch = false;
        tour.layoutCompleted = false;
        tour.infoEnabled = false;
        tour.dotEnabled = false;
        tour.performClick = false;
        tour.iconEnabled = true;
        tour.idempotent = false;
        tour.handler = new Handler();
        tour.listener = new ChartSelectListener(activity);
        Paint paint = new Paint();
        tour.eraser = paint;
        paint.setColor(-1);
        tour.eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        tour.eraser.setFlags(1);
        View infoLayout = LayoutInflater.from(tour.getContext()).inflate(R.layout.guide_info, null);
        tour.infoView = infoLayout.findViewById(R.id.tour_info_layout);
        TextView textView = (TextView) infoLayout.findViewById(R.id.tour_info_text);
        tour.infoText = textView;
        textView.setTextColor(tour.textColor);
        tour.iconView = (ImageView) infoLayout.findViewById(R.id.tour_icon);
        tour.dotView = LayoutInflater.from(tour.getContext()).inflate(R.layout.guide_dot, null);
        // Measuring with unspecified specs gives the dot view its natural size before any layout
        // pass.
        tour.dotView.measure(0, 0);
        tour.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(4, tour));
        primary = tour;
    }

    /**
     * Generic constructor for kinds without a dedicated one. The arguments are in tertiary,
     * primary, secondary order.
     */
    public ResourceHolder(Object tertiaryValue, Object primaryValue, Object secondaryValue, int kindValue) {
        kind = kindValue;
        tertiary = tertiaryValue;
        primary = primaryValue;
        secondary = secondaryValue;
    }

    /**
     * Same as the previous generic constructor but in primary, secondary, tertiary order; the
     * trailing int is ignored.
     */
    public ResourceHolder(Object primaryValue, Object secondaryValue, Object tertiaryValue, int kindValue, int i) {
        kind = kindValue;
        primary = primaryValue;
        secondary = secondaryValue;
        tertiary = tertiaryValue;
    }

    /**
     * File descriptor source (kind 10). A null pool or parser list fails Checks.requireNonNull;
     * getImageType reads the pool from primary and the parsers from secondary.
     */
    public ResourceHolder(ParcelFileDescriptor parcelFileDescriptor, List list, BytePool arrayPool) {
        kind = 10;
        Checks.requireNonNull(arrayPool, "Argument must not be null");
        primary = arrayPool;
        Checks.requireNonNull(list, "Argument must not be null");
        secondary = list;
        tertiary = new com.bumptech.glide.load.data.n_2(parcelFileDescriptor);
    }

    /**
     * Stream source (kind 9), with slots placed differently from kind 10: the pool goes in
     * secondary, the parsers in tertiary and the wrapped stream in primary, matching the casts in
     * getImageType and decodeBitmap.
     */
    public ResourceHolder(BytePool arrayPool, SourceInputStream stream, List list) {
        kind = 9;
        Checks.requireNonNull(arrayPool, "Argument must not be null");
        secondary = arrayPool;
        Checks.requireNonNull(list, "Argument must not be null");
        tertiary = list;
        primary = new com.bumptech.glide.load.data.n_2(stream, arrayPool);
    }

    /**
     * Holder for getLastKnownLocation2, which reads the LocationManager from secondary.
     */
    public ResourceHolder(Context context, LocationManager locationManager) {
        kind = 2;
        tertiary = new OverlayClickListener();
        primary = context;
        secondary = locationManager;
    }

    /**
     * Preferences holder (kind 0) over the "data" file opened with mode 0, Context.MODE_PRIVATE;
     * the file name is also kept in tertiary.
     */
    public ResourceHolder(Context context) {
        kind = 0;
        tertiary = "data";
        primary = context;
        secondary = context.getSharedPreferences("data", 0);
    }

    /**
     * Styled attribute holder (kind 3). tertiary starts null and is filled by loadTypeface.
     */
    public ResourceHolder(Context context, TypedArray typedArray) {
        kind = 3;
        primary = context;
        secondary = typedArray;
    }

    /**
     * Keeps the activity strongly in secondary and weakly in primary; the yn methods read only the
     * weak reference.
     */
    public ResourceHolder(TTDelegateActivity activity, String str) {
        kind = 13;
        secondary = activity;
        tertiary = str;
        primary = new WeakReference(activity);
    }

    /**
     * Measuring holder (kind 5). A single MeasureSpec is reused by every measureWidget call, and
     * the container is the root that applyWidgetSize lays out.
     */
    public ResourceHolder(WidgetContainer container) {
        kind = 5;
        primary = new ArrayList();
        secondary = new MeasureSpec();
        tertiary = container;
    }

    /**
     * Kind 20 holds the given string's bytes in primary, the default multipart type in secondary
     * and an empty list in tertiary.
     */
    public ResourceHolder(String str) {
        kind = 20;
        secondary = MultipartForm.DEFAULT_TYPE;
        tertiary = new ArrayList();
        primary = ByteText.of(str);
    }

    /**
     * Kind 19 starts with two empty lists and no tertiary value.
     */
    public ResourceHolder() {
        kind = 19;
        primary = new ArrayList();
        secondary = new ArrayList();
        tertiary = null;
    }

    /** Stores a string preference (the same as putPrefString). */
    public final void putString(String key, String value) {
        putPrefString(key, value);
    }

    /** The float stored in the preferences under {@code key}, or {@code defaultValue}. */
    public final float getPrefFloat(String key, float defaultValue) {
        return ((SharedPreferences) secondary).getFloat(key, defaultValue);
    }
}
