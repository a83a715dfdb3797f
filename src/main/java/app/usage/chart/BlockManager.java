/*
 * Static helpers tie the screens to shared state: an LruCache of each package's icon and colour,
 * the session user backed by a JSON preference, and three overlay singletons created under one
 * lock. Palettes flow from PackageManager through colour selection into the cache. User data comes
 * from the session or the preference, and a refresh pulls it from UserApi back into the session.
 * Health mode and screen locks are driven by intents to two services, by AlarmManager alarms, and
 * by preferences that record the current block. Lock periods get one alarm per weekday, keyed by
 * period id and day.
 */
package app.usage.chart;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.LruCache;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.w.appusage.App;
import com.w.appusage.R;
import com.w.appusage.entity.LoginUser;
import com.w.appusage.entity.User;
import com.w.appusage.ui.main.WeekDataActivity;
import com.w.appusage.ui.service.AdminReciver;
import com.w.appusage.ui.service.BlackNotificationService;
import com.w.appusage.ui.service.BlockTimingActivity;
import com.w.appusage.ui.service.HealthNotificationService;
import com.w.appusage.ui.service.HealthSettingActivity;
import com.w.appusage.view.LoadingBtn;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.Random;

import android.support.v4.media.b_2;

import kotlin.jvm.internal.Ref;
import app.compat.ResourceHolder;
import app.health.ComponentFactory;
import app.health.FloatingWidget;
import app.health.HealthHeadsUpWindowManager;
import app.health.HealthTipsManager;
import app.traffic.LockPhoneInfo;
import app.usage.ui.EditDialogClickListener;
import app.usage2.AlarmScheduler;
import app.usage2.ApiResultTransformer;
import app.usage2.AppUsageUtils;
import app.usage2.AuthRepository;
import app.usage2.LoginPromptSheet;
import app.usage2.ServiceLocator;
import app.usage2.UserApi;
import app.usage2.UserSession;
import app.util.AppGlobals;
import app.util.PaletteItem;
import app.wallpaper.WallpaperHelper;
import compat.ServiceStarter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The shared helper behind many screens' companions ({@code new BlockManager(kind, 0)}): app icons
 * and their colours, the signed-in user and the account API, the member/login dialogs, opening
 * screens, the health-mode service and the black-hole (screen lock) periods.
 *
 * <p>Paid features stay behind {@link #isMember()}: the stored user's VIP level 9 or 1, or
 * App.isBeforeDeadline. Nothing here grants a level.
 *
 * <p>Static methods whose first argument is a BlockManager and whose last is an int (e.g.
 * {@code restartService(helper, ctx, true, 4)}) are the callers' Kotlin default-argument form: the
 * int's bits mark the arguments left at their defaults.
 */
public final class BlockManager {

    /** Background of generated icons when an app has no colour yet (light grey). */
    public static int pendingColor = Color.parseColor("#E0E0E0");

    /**
     * One monitor guards all three lazily created singletons below, so two threads asking at the
     * same moment can never end up with two instances of any of them.
     */
    private static final Object LOCK = new Object();
    /**
     * Each is created on its first request and is never set back to null in this class, so it
     * lives as long as the process.
     */
    private static FloatingWidget floatingWidget;
    private static HealthTipsManager tipsManager;
    private static HealthHeadsUpWindowManager headsUpWindow;

    /**
     * Both arguments are ignored and there are no instance fields, so every instance behaves the
     * same; the instance methods only delegate to static code.
     */
    public BlockManager(int kind, int unused) {
    }

    // ---------------------------------------------------------------- membership

    /** True for a member (stored VIP level 9 or 1) or before App.isBeforeDeadline's date. */
    public static boolean isMember() {
        // The deadline flag is checked first, so while it is set the stored VIP level is never
        // read.
        if (App.isBeforeDeadline) {
            return true;
        }
        int level = App.getVipLevel();
        // For example, stored level 9 or 1 gives true, while 0 or 2 gives false.
        return level == 9 || level == 1;
    }

    // ---------------------------------------------------------------- icons and colours

    /** Draws a drawable into a new bitmap of its intrinsic size (at least 1x1); null for null. */
    public static Bitmap toBitmap(BlockManager manager, Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable that already holds a bitmap returns that same bitmap object without
        // drawing anything, so a caller that changes it also changes the drawable's bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size (plain colours, for example) report -1, and
        // Bitmap.createBitmap rejects non-positive sizes; clamping to 1 gives a 1x1 bitmap instead
        // of an exception.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints inside its bounds, so the bounds must be set to the bitmap size before
        // draw; otherwise nothing lands on the canvas.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Same result as toBitmap; the manager argument is not used by either method.
     */
    public static Bitmap drawableToBitmap(BlockManager manager, Drawable drawable) {
        return toBitmap(manager, drawable);
    }

    /** The bitmap scaled to width x height as a drawable (null for null). */
    public static Drawable scaleDrawable(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // The size is clamped to at least 1 for the same reason as in toBitmap, and the filter
        // flag smooths the scaled pixels.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
        return new BitmapDrawable(appContext().getResources(), scaled);
    }

    /**
     * The icon on a round background of {@code backgroundColor} with a border of
     * {@code borderColor}; null when there is no icon.
     */
    public static Drawable createDrawable(Bitmap icon, int backgroundColor, int borderColor) {
        if (icon == null) {
            return null;
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(backgroundColor);
        // The border is 2 pixels wide, whatever the icon size.
        background.setStroke(2, borderColor);
        BitmapDrawable foreground = new BitmapDrawable(appContext().getResources(), icon);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, foreground});
        // The icon layer is shrunk by an eighth of the icon's larger side on every edge so it sits
        // inside the circle; a 96 px icon gets a 12 px inset on each side.
        int inset = Math.max(icon.getWidth(), icon.getHeight()) / 8;
        layers.setLayerInset(1, inset, inset, inset, inset);
        return layers;
    }

    /** Cache of computed app palettes (package name -> SoftReference of PaletteItem). */
    public static LruCache getCache() {
        // Entries are SoftReferences, so the garbage collector may clear one under memory pressure
        // while it is still in the LRU; paletteOf treats a cleared reference as a miss.
        return (LruCache) AppGlobals.sizeCacheLazy.getValue();
    }

    /**
     * This alias and the ones that follow all return paletteOf's cached item; their mode arguments
     * are ignored, so the icon and the colour are always both computed.
     */
    public static PaletteItem getPaletteItem(String packageName) {
        return paletteOf(packageName);
    }

    public static PaletteItem getIconPalette(String packageName) {
        return paletteOf(packageName);
    }

    public static PaletteItem getPalette(String packageName) {
        return paletteOf(packageName);
    }

    /** The app's icon and colour; {@code mode} tells what the caller reads (1 icon, 2 colour), both are filled. */
    public final PaletteItem load(int mode, String packageName) {
        return paletteOf(packageName);
    }

    public final PaletteItem loadPalette(int mode, String packageName) {
        return paletteOf(packageName);
    }

    public final PaletteItem getPaletteItem(int mode, String packageName) {
        return paletteOf(packageName);
    }

    public final PaletteItem getAppItem(int mode, String packageName) {
        return paletteOf(packageName);
    }

    public final PaletteItem buildPalette(String packageName) {
        return paletteOf(packageName);
    }

    /** The app's icon, wrapped as {@code value}. */
    public final IconResult query(int mode, String packageName) {
        // Built from the cached palette, so an uninstalled package yields the default icon rather
        // than no icon.
        return new IconResult(paletteOf(packageName).iconBitmap);
    }

    /** An app icon looked up by {@link #query}. */
    public static final class IconResult {
        public final Bitmap value;

        public IconResult(Bitmap value) {
            this.value = value;
        }
    }

    /**
     * Icon and colour of a package, cached. The colour is the fixed one for a few apps
     * (AppGlobals.videoAppsMapLazy), a random palette colour when "random_app_color" is on, else the
     * most common opaque colour of the icon. Unknown packages get the default icon and grey.
     */
    @SuppressWarnings("unchecked")
    private static PaletteItem paletteOf(String packageName) {
        // LruCache rejects null keys, so a null package name is mapped to a fixed key rather than
        // making the lookup throw.
        String key = packageName == null ? "" : packageName;
        LruCache cache = getCache();
        SoftReference<PaletteItem> ref = (SoftReference<PaletteItem>) cache.get(key);
        // A miss happens either when nothing is stored for the key or when the soft reference was
        // cleared.
        PaletteItem cached = ref != null ? ref.get() : null;
        if (cached != null) {
            return cached;
        }
        Context context = appContext();
        Bitmap icon = null;
        // Any failure, such as a package that is not installed or an icon that cannot be loaded,
        // leaves icon null, which selects the fallback below.
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(key, 0);
            icon = toBitmap(null, info.loadIcon(pm));
        } catch (Exception ignored) {
            // not installed: default icon below
        }
        int color;
        // Fallback path: the default icon with grey; the fixed and random colour rules apply only
        // to real icons.
        if (icon == null) {
            icon = (Bitmap) AppGlobals.iconBitmapLazy.getValue();
            color = AppGlobals.grayColor;
        } else {
            // The fixed-colour map is checked before the random preference, so listed apps keep
            // their colour even when random colours are on.
            Map fixed = (Map) AppGlobals.videoAppsMapLazy.getValue();
            Object fixedColor = fixed.get(key);
            if (fixedColor instanceof Integer) {
                color = (Integer) fixedColor;
            } else if (ResourceHolder.getInstance().getPrefInt("random_app_color", 0) != 0) {
                int[] colors = (int[]) AppGlobals.paletteColorsLazy.getValue();
                // The random pick is cached with the item, so a package keeps the same random
                // colour until its entry is evicted or its reference is cleared.
                color = colors[((Random) AppGlobals.randomLazy.getValue()).nextInt(colors.length)];
            } else {
                color = dominantColor(icon);
            }
        }
        PaletteItem item = new PaletteItem(icon, color);
        // The item is cached only after it is fully computed; two callers missing at once may each
        // compute one, and the later put replaces the earlier.
        cache.put(key, new SoftReference<>(item));
        return item;
    }

    /** Most frequent colour among the opaque pixels (4 bits per channel); grey for none. */
    private static int dominantColor(Bitmap bitmap) {
        // Scaling to 24x24 caps the work at 576 pixels, whatever the icon resolution.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 24, 24, true);
        int[] pixels = new int[24 * 24];
        small.getPixels(pixels, 0, 24, 0, 0, 24, 24);
        // 4 bits per channel gives 16 x 16 x 16 = 4096 colour buckets; the sum arrays hold the
        // real channel totals of each bucket.
        int[] counts = new int[4096];
        long[] sumR = new long[4096];
        long[] sumG = new long[4096];
        long[] sumB = new long[4096];
        for (int pixel : pixels) {
            // Pixels that are mostly transparent, such as the corners of round icons, are not
            // counted.
            if (Color.alpha(pixel) < 128) {
                continue;
            }
            int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
            // near-white and near-black pixels are background or outline, not the app's colour
            if ((r > 235 && g > 235 && b > 235) || (r < 20 && g < 20 && b < 20)) {
                continue;
            }
            // For example, r=200, g=50, b=100 become 12, 3 and 6 after the shift, giving bucket
            // 12*256 + 3*16 + 6 = 3126.
            int bucket = ((r >> 4) << 8) | ((g >> 4) << 4) | (b >> 4);
            counts[bucket]++;
            sumR[bucket] += r;
            sumG[bucket] += g;
            sumB[bucket] += b;
        }
        int best = -1;
        for (int i = 0; i < counts.length; i++) {
            // The strict comparison means a tie goes to the lower bucket index.
            if (counts[i] > 0 && (best < 0 || counts[i] > counts[best])) {
                best = i;
            }
        }
        // No pixel counted: the icon is all transparent, near-white or near-black, so grey is
        // used.
        if (best < 0) {
            return AppGlobals.grayColor;
        }
        int n = counts[best];
        // The colour returned is the average of the real pixels in the winning bucket, not the
        // bucket's corner value, so it is a true shade from the icon.
        return Color.rgb((int) (sumR[best] / n), (int) (sumG[best] / n), (int) (sumB[best] / n));
    }

    // ---------------------------------------------------------------- user and account API

    /** Preference holding the signed-in user (LoginUser as JSON) across restarts. */
    public static final String LOGIN_USER_KEY = "login_user";

    /**
     * The signed-in user, or null: the session's current value (UserSession.userLiveData), else
     * the one stored under {@link #LOGIN_USER_KEY}, which is then put back into the session.
     */
    public static LoginUser getLoginUser() {
        // The in-memory session value wins over the stored preference, so a preference is read
        // only when the session has no user.
        Object current = UserSession.userLiveData.getValue();
        if (current instanceof LoginUser) {
            return (LoginUser) current;
        }
        String json = ResourceHolder.getInstance().getPrefString(LOGIN_USER_KEY);
        // saveLoginUser writes an empty string to clear the user, so empty is treated here as
        // signed out.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            LoginUser stored = new com.google.gson.Gson().fromJson(json, LoginUser.class);
            // A parsed record whose user part is null counts as signed out; a valid record is put
            // back into the session so later calls take the fast path.
            if (stored != null && stored.getUser() != null) {
                UserSession.userLiveData.dispatchUser(stored);
                return stored;
            }
        } catch (RuntimeException e) {
            AppUsageUtils.logDebug(BlockManager.class, "stored user unreadable: " + e.getMessage());
        }
        return null;
    }

    /** Stores the signed-in user for later starts (null or a user without data clears it). */
    public static void saveLoginUser(LoginUser user) {
        // Clearing writes an empty string rather than removing the key; getLoginUser reads that as
        // no user.
        String json = user == null || user.getUser() == null ? "" : new com.google.gson.Gson().toJson(user);
        ResourceHolder.getInstance().putPrefString(LOGIN_USER_KEY, json);
    }

    /**
     * This alias and the ones up to n() all return getLoginUser's result.
     */
    public static LoginUser getUser() {
        return getLoginUser();
    }

    public static LoginUser currentUser() {
        return getLoginUser();
    }

    public static LoginUser getCurrentUser() {
        return getLoginUser();
    }

    public static LoginUser n() {
        return getLoginUser();
    }

    public static AuthRepository getAuthRepository() {
        return (AuthRepository) AuthRepository.authApi.getValue();
    }

    public static AuthRepository getDefault() {
        return getAuthRepository();
    }

    /** The shared instance (the one AppGlobals holds). */
    public static BlockManager getInstance() {
        // Returns the instance held by AppGlobals; every instance is stateless, so which one is
        // used makes no difference.
        return AppGlobals.walletConfig;
    }

    public static UserApi userApi() {
        return (UserApi) ServiceLocator.userApiLazy.getValue();
    }

    public static UserApi getUserApi() {
        return userApi();
    }

    public static UserApi getUserService() {
        return userApi();
    }

    public static UserApi getApiService() {
        return userApi();
    }

    /**
     * Reloads the signed-in user's info (VIP level) from the server and publishes it; then runs
     * {@code onDone} (when given). Without a signed-in user nothing is requested. When
     * {@code force} is false, a refresh within the last hour is kept.
     */
    public static void refreshUserInfo(boolean force, final Function1 onDone) {
        final LoginUser loginUser = getLoginUser();
        if (loginUser == null) {
            return;
        }
        // 3600000 ms is one hour: a user refreshed 40 minutes earlier gives 2400000 < 3600000, so
        // no request is made and onDone gets the previous refresh time.
        if (!force && System.currentTimeMillis() - loginUser.getUser().getLastRefreshTime() < 3600000L) {
            if (onDone != null) {
                onDone.invoke(loginUser.getUser().getLastRefreshTime());
            }
            return;
        }
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // dispatchUser and onDone run on the UI thread.
        userApi().getUserInfo().compose(new ApiResultTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    com.w.appusage.entity.Rep rep = (com.w.appusage.entity.Rep) result;
                    // An unsuccessful reply or one without data publishes nothing and does not run
                    // onDone.
                    User user = rep.isSuccessful() ? (User) rep.getData() : null;
                    if (user != null) {
                        long now = System.currentTimeMillis();
                        // Stamping the time here makes the next unforced call within the hour skip
                        // the request.
                        user.setLastRefreshTime(now);
                        // The new user data is paired with the token already held, so the session
                        // stays signed in.
                        UserSession.userLiveData.dispatchUser(new LoginUser(user, loginUser.getToken()));
                        if (onDone != null) {
                            onDone.invoke(now);
                        }
                    }
                }, error -> AppUsageUtils.logDebug(BlockManager.class, "refreshUserInfo: " + error));
    }

    /** refreshUserInfo without a callback ({@code mask} = the Kotlin default-argument bits). */
    public static void updateUserInfo(boolean force, int mask) {
        // The mask is ignored and no callback is passed, so the caller learns nothing of the
        // outcome.
        refreshUserInfo(force, null);
    }

    // ---------------------------------------------------------------- dialogs

    /** A message with OK/Cancel; OK runs {@code onConfirm}. */
    public static void showConfirm(Activity activity, String message, Function0 onConfirm) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tips)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, (dialog, which) -> onConfirm.invoke())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static void showPromptDialog(Activity activity, String message, Function0 onConfirm) {
        showConfirm(activity, message, onConfirm);
    }

    /**
     * Says the feature needs membership; the positive button opens the membership sheet
     * ({@link #N}). Used for every paid gate.
     */
    public static void showUpgradeDialog(Activity activity) {
        // Skips the dialog when there is no activity or it is finishing, since showing a window on
        // a departing activity fails.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tips)
                .setMessage(Html.fromHtml(activity.getString(R.string.purchase_vip_subscription)))
                .setPositiveButton(R.string.confirm, (dialog, which) -> N(activity))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static void showUpgradePrompt(Activity activity) {
        showUpgradeDialog(activity);
    }

    public static void showVipDialog(Activity activity) {
        showUpgradeDialog(activity);
    }

    public static void onMembershipRequired(Activity activity) {
        showUpgradeDialog(activity);
    }

    /** The paywall behind the weekly report's older weeks. */
    public static void openBlock(Activity activity) {
        showUpgradeDialog(activity);
    }

    /**
     * Paid gate for a feature ({@code feature} only names it): true for members; others get the
     * upgrade dialog and false.
     */
    public static boolean checkAccess(Activity activity, int feature) {
        // Members pass straight through with no dialog.
        if (isMember()) {
            return true;
        }
        showUpgradeDialog(activity);
        return false;
    }

    /** Opens the membership sheet (account, VIP state, purchase). */
    public static void N(Activity activity) {
        // Only a FragmentActivity has the fragment manager the sheet needs; for any other
        // activity, or one that is finishing, nothing happens.
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            new LoginPromptSheet().show(((FragmentActivity) activity).getSupportFragmentManager(), "LoginPromptSheet");
        }
    }

    /**
     * The e-mail login dialog: the form is checked and sent by EditDialogClickListener; after a
     * successful login {@code onLoggedIn} runs.
     */
    public static void showLogin(Activity activity, Function0 onLoggedIn) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 20 dp is converted to pixels; at density 2.0 the form gets 40 px on the sides and 20 px
        // at the top.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(padding, padding / 2, padding, 0);

        TextInputLayout mailLayout = new TextInputLayout(activity);
        AppCompatEditText mailField = new AppCompatEditText(activity);
        mailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mailField.setHint(R.string.login_email_null);
        mailLayout.addView(mailField);
        form.addView(mailLayout);

        TextInputLayout passwordLayout = new TextInputLayout(activity);
        AppCompatEditText passwordField = new AppCompatEditText(activity);
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setHint(R.string.input_password);
        passwordLayout.addView(passwordField);
        form.addView(passwordLayout);

        LoadingBtn loginButton = new LoadingBtn(activity);
        loginButton.setText(R.string.login);
        form.addView(loginButton);

        // Links to the register and find-password forms (app.usage2.DialogClickHandler 0 and 1),
        // which close this dialog (held in links.element).
        Ref.ObjectRef<AlertDialog> links = new Ref.ObjectRef<>();
        TextView registerLink = new TextView(activity);
        registerLink.setText(R.string.register);
        registerLink.setOnClickListener(new app.usage2.DialogClickHandler(activity, links, 0));
        form.addView(registerLink);
        TextView findPasswordLink = new TextView(activity);
        findPasswordLink.setText(R.string.find_password);
        findPasswordLink.setOnClickListener(new app.usage2.DialogClickHandler(activity, links, 1));
        form.addView(findPasswordLink);

        b_2 views = new b_2(loginButton, mailField, mailLayout, passwordField, passwordLayout);
        // Both refs are filled right after create and before show, so any click handler that reads
        // them finds this same dialog.
        Ref.ObjectRef holder = new Ref.ObjectRef();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.login)
                .setView(form)
                .setNegativeButton(R.string.cancel, null)
                .create();
        holder.element = dialog;
        links.element = dialog;
        // The callback is wrapped because a Kotlin Function0 must return a value, here Unit;
        // unlike showConfirm, a null onLoggedIn is allowed.
        loginButton.setOnClickListener(new EditDialogClickListener(views, activity, holder,
                () -> {
                    if (onLoggedIn != null) {
                        onLoggedIn.invoke();
                    }
                    return kotlin.Unit.INSTANCE;
                }));
        dialog.show();
    }

    public static void showDialog(Activity activity, Function0 onLoggedIn) {
        showLogin(activity, onLoggedIn);
    }

    public static void launchLogin(Activity activity) {
        showLogin(activity, null);
    }

    /** After an account step (register, password reset) succeeded: on to the login dialog. */
    public static void navigateTo(Activity activity, Function0 onLoggedIn) {
        showLogin(activity, onLoggedIn);
    }

    /**
     * Makes the first two 《...》 titles in the privacy dialog's text clickable (user agreement,
     * privacy policy). {@code holder} is the dialog's view holder; its text view has id 2131297156.
     */
    public static void bindDialogText(Object holder, Function0 firstLink, Function0 secondLink) {
        // Only a ViewBinding can be searched; any other holder, or a missing text view, leaves the
        // text unchanged.
        View root = holder instanceof androidx.viewbinding.ViewBinding
                ? ((androidx.viewbinding.ViewBinding) holder).getRoot() : null;
        TextView textView = root != null ? (TextView) root.findViewById(R.id.dialog_text) : null;
        if (textView == null) {
            return;
        }
        CharSequence text = textView.getText();
        // A SpannableString copy of the current text gets the spans and is then set back on the
        // view.
        SpannableString spannable = new SpannableString(text);
        String plain = text.toString();
        Function0[] actions = {firstLink, secondLink};
        int from = 0;
        // Each action takes the next 《...》 pair, and the search resumes after the previous 》. In
        // "read 《A》 and 《B》", the first span covers indexes 5 to 7 (end 8 exclusive) and the
        // second search starts at 8.
        for (Function0 action : actions) {
            int start = plain.indexOf('《', from);
            int end = start < 0 ? -1 : plain.indexOf('》', start);
            // With fewer than two pairs in the text, the remaining actions get no span.
            if (start < 0 || end < 0) {
                break;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    action.invoke();
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    // The parent call applies the link colour and underline; turning the underline
                    // off keeps only the colour.
                    paint.setUnderlineText(false);
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = end + 1;
        }
        textView.setText(spannable);
        // Without LinkMovementMethod, taps never reach a ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // ---------------------------------------------------------------- screens

    /** WeekDataActivity on page {@code type} (0 time, 1 count, 2 event, 3 state), default range. */
    public static void openWeekData(Activity activity, int type, View sharedCard, View titleBar) {
        openChart(activity, type, sharedCard, titleBar, -1, -1);
    }

    /** WeekDataActivity on page {@code type} for day indices startIndex..endIndex (-1 = default). */
    public static void openChart(Activity activity, int type, View sharedCard, View titleBar, int startIndex, int endIndex) {
        Intent intent = new Intent(activity, WeekDataActivity.class);
        // The chart page and day range travel as intent extras under these three names.
        intent.putExtra("type", type);
        intent.putExtra("startIndex", startIndex);
        intent.putExtra("endIndex", endIndex);
        activity.startActivity(intent);
    }

    /** The health-mode settings screen. */
    public final void openSettings(Activity activity) {
        activity.startActivity(new Intent(activity, HealthSettingActivity.class));
    }

    /** The lock-period editor, for a new period (null) or for editing {@code bean}. */
    public static void open(Activity activity, LockPhoneInfo bean) {
        Intent intent = new Intent(activity, BlockTimingActivity.class);
        // A new period sends no "bean" extra at all, rather than a null one.
        if (bean != null) {
            intent.putExtra("bean", bean);
        }
        activity.startActivity(intent);
    }

    /** Like {@link #open}, for members only; others get the upgrade dialog. */
    public static void startBlock(Activity activity, LockPhoneInfo bean) {
        if (!isMember()) {
            showUpgradeDialog(activity);
            return;
        }
        open(activity, bean);
    }

    /** Tapping a lock period opens it for editing (members; see {@link #startBlock}). */
    public static void showBlockDialog(Activity activity, LockPhoneInfo bean) {
        startBlock(activity, bean);
    }

    /** Asks for device-admin rights (needed to lock the screen) with the system dialog. */
    public static void requestAdminPermission(Activity activity, ComponentName admin) {
        // The system dialog is started without waiting for its result; whether the user granted
        // the rights shows up later through isAdminActive.
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin);
        activity.startActivity(intent);
    }

    /** Same as requestAdminPermission for this app's admin receiver. */
    public static void requestLockPermission(Activity activity) {
        requestAdminPermission(activity, new ComponentName(activity, AdminReciver.class));
    }

    /**
     * Keeps an exported file (written to the cache) where ExportActivity.getExportPath() says:
     * Download/AppUsage/data/ through MediaStore from API 29, else the app's external files
     * folder AppUsage/data/. Failures are logged.
     */
    public static void saveExport(Context context, String path, String name) {
        // The input stream is closed by this try block; a missing source file throws
        // FileNotFoundException, which is caught and logged below.
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            java.io.OutputStream out;
            // RELATIVE_PATH and MediaStore.Downloads exist only from API 29, so older devices
            // write into the app's own external folder.
            if (Build.VERSION.SDK_INT >= 29) {
                android.content.ContentValues values = new android.content.ContentValues();
                values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH,
                        android.os.Environment.DIRECTORY_DOWNLOADS + "/AppUsage/data/");
                android.net.Uri uri = context.getContentResolver().insert(
                        android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                // A failed insert returns without writing or logging anything.
                if (uri == null) {
                    return;
                }
                out = context.getContentResolver().openOutputStream(uri);
            } else {
                java.io.File dir = new java.io.File(context.getExternalFilesDir(null), "AppUsage/data");
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                out = new java.io.FileOutputStream(new java.io.File(dir, name));
            }
            // openOutputStream can return null, in which case nothing is written.
            if (out == null) {
                return;
            }
            // The nested try closes the output stream even if the copy fails partway.
            try (java.io.OutputStream target = out) {
                byte[] buffer = new byte[8192];
                int read;
                // The file is copied 8 KB at a time until read returns -1 at the end of the file.
                while ((read = in.read(buffer)) != -1) {
                    target.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            AppUsageUtils.logDebug(BlockManager.class, "saveExport: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- limits overlay

    /** The floating usage widget of the limit service (one per process). */
    public static FloatingWidget getWidget() {
        // Creation happens inside the lock, so concurrent first calls all receive one instance.
        synchronized (LOCK) {
            if (floatingWidget == null) {
                floatingWidget = new FloatingWidget();
            }
            return floatingWidget;
        }
    }

    public static FloatingWidget getFloatingWidget() {
        return getWidget();
    }

    public static FloatingWidget getLimiter() {
        return getWidget();
    }

    // ---------------------------------------------------------------- health mode

    /** The rest overlay of health mode (one per process). */
    public static HealthTipsManager getTipsManager(Context context) {
        synchronized (LOCK) {
            if (tipsManager == null) {
                // The application context is kept instead of the caller's, so this long-lived
                // manager never holds on to an activity.
                tipsManager = new HealthTipsManager(context.getApplicationContext());
            }
            return tipsManager;
        }
    }

    public static HealthTipsManager createHealthTips(Context context) {
        return getTipsManager(context);
    }

    /** The walking (step) reminder window of health mode (one per process). */
    public static HealthHeadsUpWindowManager getNotifier(Context context) {
        synchronized (LOCK) {
            if (headsUpWindow == null) {
                headsUpWindow = new HealthHeadsUpWindowManager(context.getApplicationContext());
            }
            return headsUpWindow;
        }
    }

    public static HealthHeadsUpWindowManager createHeadsUpWindow(Context context) {
        return getNotifier(context);
    }

    /** Whether the one-minute warning before a rest is on (pref health_1_min_tips, default on). */
    public static Boolean isHealthBlocking() {
        // A missing preference counts as 1 (on); any stored value other than 1 means off.
        return ResourceHolder.getInstance().getPrefInt("health_1_min_tips", 1) == 1;
    }

    /** At app start: resumes health mode when it is switched on. */
    public final void attach(Context context) {
        // The running check avoids sending a second start to a service that is already running.
        if (ResourceHolder.getInstance().getPrefBoolean("health_enable") && !HealthNotificationService.isRunning) {
            startHealth(context, null, false, -1L);
        }
    }

    /**
     * {@code fresh} starts a new use period of the stored length (a changed use time); left at its
     * default (mask bit 2, false) the countdown goes on with the time left (unlocking the phone).
     */
    public static void restartService(BlockManager manager, Context context, boolean fresh, int mask) {
        // Fresh start only when fresh is true and mask bit 2 is clear. restartService(helper, ctx,
        // true, 4) starts plainly, since 4 & 2 is 0; a mask of 2 or a fresh value of false sends
        // the restart action.
        if (fresh && (mask & 2) == 0) {
            startHealth(context, null, false, -1L);
        } else {
            startHealth(context, "com.w.appusage.health.restart", false, -1L);
        }
    }

    /** Rebuilds the running service's notification (e.g. after the pause option changed), keeping the time left. */
    public static void refreshService(BlockManager manager, Context context, boolean keepTime, int mask) {
        // When the service is not running nothing is sent, so this never starts it.
        if (HealthNotificationService.isRunning) {
            startHealth(context, "com.w.appusage.health.restart", false, -1L);
        }
    }

    /** A skip-listed app was in front when the time ran out: count the use time again. */
    public static void setHealthState(BlockManager manager, Context context, boolean restart, int mask) {
        startHealth(context, null, false, -1L);
    }

    /** After the rest overlay closed: a new use period. */
    public static void startWithDefaults(BlockManager manager, Context context, boolean screenOn, int mask) {
        startHealth(context, null, false, -1L);
    }

    /** The screen was off longer than the rest time: the rest counts as done, a new period starts. */
    public static void startRestTimer(Context context, boolean fresh, boolean screenOn) {
        // A true screenOn adds key_screenon to the plain start intent; fresh is not read.
        startHealth(context, null, screenOn, -1L);
    }

    /** The screen came back within the rest time: the countdown goes on with the time left. */
    public static void scheduleRest(BlockManager manager, Context context, long seconds, boolean resume, int mask) {
        // Mask bit 2 marks seconds as left at its default, so no use-time extra is sent. For
        // example, scheduleRest(m, ctx, 300, true, 0) sends 300 with key_screenon set.
        long useSeconds = (mask & 2) != 0 ? -1L : seconds;
        startHealth(context, "com.w.appusage.health.restart", true, useSeconds);
    }

    /** Screen off: the running countdown pauses. */
    public final void screenOff(Context context) {
        // A pause is sent only while the service is both running and active, never to a stopped
        // one.
        if (HealthNotificationService.isRunning && HealthNotificationService.isActive) {
            startHealth(context, "com.w.appusage.health.pause", false, -1L);
        }
    }

    /**
     * Switches health mode on (starts the service) or off (stops it); stored as health_enable. On
     * while running (step permission granted, phone unlocked), the service's step reminder is
     * switched on again (it watches steps only when health_heads_up_enable is on).
     */
    public static void setHealthEnabled(Context context, boolean enabled) {
        // The preference is written first and whatever the service start does, so the stored state
        // always matches the switch.
        ResourceHolder.getInstance().putPrefBoolean("health_enable", enabled);
        if (enabled) {
            if (!HealthNotificationService.isRunning) {
                startHealth(context, null, false, -1L);
            } else {
                Intent intent = new Intent(context, HealthNotificationService.class);
                intent.setAction("com.w.appusage.health.heads.up");
                intent.putExtra("key_open_step", true);
                ServiceStarter.startService(context, intent);
            }
        } else {
            // Switching off only stops the service; no other preference is changed.
            context.stopService(new Intent(context, HealthNotificationService.class));
        }
    }

    /** Switches the step (walking) reminder on or off; stored as health_heads_up_enable. */
    public static void toggleService(Context context, boolean enabled) {
        ResourceHolder.getInstance().putPrefBoolean("health_heads_up_enable", enabled);
        if (HealthNotificationService.isRunning) {
            Intent intent = new Intent(context, HealthNotificationService.class);
            intent.setAction("com.w.appusage.health.heads.up");
            intent.putExtra("key_open_step", enabled);
            ServiceStarter.startService(context, intent);
        }
    }

    /** The quick-settings tile toggles health mode. */
    public final void startHealthFromTile(Context context) {
        // The toggle follows the service's running state, not the stored preference: a running
        // service is switched off.
        setHealthEnabled(context, !HealthNotificationService.isRunning);
    }

    /**
     * Only values that differ from the defaults become extras (an action, key_screenon set to
     * true, a use time of zero or more), so an absent extra stands for the default.
     */
    private static void startHealth(Context context, String action, boolean screenOn, long useSeconds) {
        Intent intent = new Intent(context, HealthNotificationService.class);
        if (action != null) {
            intent.setAction(action);
        }
        if (screenOn) {
            intent.putExtra("key_screenon", true);
        }
        if (useSeconds >= 0) {
            intent.putExtra("use_health_time_key", useSeconds);
        }
        ServiceStarter.startService(context, intent);
    }

    // ---------------------------------------------------------------- black hole (screen lock)

    /** Locks now for {@code seconds}: block_* prefs, finish alarm, block service, screen off. */
    public static void lockForMinutes(Activity activity, int seconds) {
        // The activity is passed on as a plain Context.
        lockAfterDelay(activity, seconds);
    }

    /** The delayed manual lock is due: lock now for {@code seconds}. */
    public static void lockAfterDelay(Context context, int seconds) {
        ResourceHolder.getInstance().putPrefString("block_curr_reason", "");
        // This preference helper takes the value first and the key second, unlike putPrefString
        // and putPrefLong.
        ResourceHolder.getInstance().putPrefInt(seconds, "block_use_real_time");
        // The block's start time in milliseconds; releaseBlock resets it to 0.
        ResourceHolder.getInstance().putPrefLong("block_curr_time", System.currentTimeMillis());
        // The application context keeps the alarm and service setup from depending on the
        // activity.
        scheduleFinishAlarm(context.getApplicationContext(), seconds);
    }

    /**
     * Starts a block of {@code seconds}: the finish alarm (HEALTH_BLACK_FINISH to
     * BlockCoreReceiver), the block notification service and, with device-admin rights, the
     * screen locked at once.
     */
    public static void scheduleFinishAlarm(Context context, int seconds) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent finish = (PendingIntent) ComponentFactory.HEALTH_FINISH_INTENT.invoke();
        // Multiplying by 1000L does the math in long, so a large number of seconds cannot overflow
        // int; 600 s gives now + 600000 ms.
        long at = System.currentTimeMillis() + seconds * 1000L;
        if (alarmManager != null) {
            // From API 23, setExactAndAllowWhileIdle fires even in Doze; older devices use
            // setExact.
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, finish);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, at, finish);
            }
        }
        // The block service is started and a lock is attempted even when no AlarmManager was
        // obtained.
        ServiceStarter.startService(context, new Intent(context, BlackNotificationService.class));
        showBlockScreen(context);
    }

    /** Cancels a pending block-finish alarm (before a new block is set up). */
    public static void reset(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // AlarmManager.cancel removes any alarm whose PendingIntent equals this one, so only
            // one finish alarm can be pending at a time.
            alarmManager.cancel((PendingIntent) ComponentFactory.HEALTH_FINISH_INTENT.invoke());
        }
    }

    /** Ends the current block: prefs cleared, finish alarm cancelled, block service stopped. */
    public static void releaseBlock() {
        Context context = appContext();
        // Only the duration and start time are cleared; block_curr_reason keeps its value.
        ResourceHolder.getInstance().putPrefInt(0, "block_use_real_time");
        ResourceHolder.getInstance().putPrefLong("block_curr_time", 0L);
        reset(context);
        context.stopService(new Intent(context, BlackNotificationService.class));
    }

    /** Turns the screen off (locks it) when this app is device admin. */
    public static void showBlockScreen(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Without active device-admin rights the screen is not locked; a SecurityException from
        // lockNow is logged instead of thrown.
        if (dpm != null && dpm.isAdminActive(new ComponentName(context, AdminReciver.class))) {
            try {
                dpm.lockNow();
            } catch (SecurityException e) {
                AppUsageUtils.logDebug(BlockManager.class, "lockNow: " + e.getMessage());
            }
        }
    }

    /** Health mode's rest as a block: service and lock for {@code seconds}. */
    public static void startBlockTimer(Context context, int seconds) {
        // Unlike lockAfterDelay, this sets neither block_curr_time nor block_curr_reason; only the
        // duration is stored.
        ResourceHolder.getInstance().putPrefInt(seconds, "block_use_real_time");
        scheduleFinishAlarm(context.getApplicationContext(), seconds);
    }

    /**
     * Sets the weekly alarms of a lock period: one per weekday in its week string, at its start
     * time ("H:M"), each carrying the period. {@code replace} first cancels the period's alarms.
     */
    public final void applyLock(LockPhoneInfo info, Context context, boolean replace) {
        if (replace) {
            // Cancelling all seven day codes first means days dropped from the period's week lose
            // their alarms.
            cancelAlarms(info, context);
        }
        int[] hourMinute = parseTime(info.startTime);
        // An unreadable start time schedules nothing, even though replace may already have
        // cancelled the old alarms.
        if (hourMinute == null) {
            return;
        }
        for (int day : weekDays(info.week)) {
            // Each weekday gets its own request code, so the alarms of one period never replace
            // each other.
            AlarmScheduler.scheduleAlarm(context, 2, hourMinute[0], hourMinute[1], requestCode(info, day), day, info);
        }
    }

    /** A period was removed: its alarms are cancelled. */
    public final void delete(Context context, LockPhoneInfo info) {
        cancelAlarms(info, context);
    }

    /** A period's alarm fired: checks the stored periods and starts a lock that is due. */
    public static void handleAlarm() {
        // force is true, so a lock started a moment ago does not stop the check.
        refreshLock(appContext(), true);
    }

    /**
     * Checks the stored lock periods (BlockLockSubscriber) and starts the one in force now;
     * {@code force} ignores a lock started a moment ago.
     */
    public static void refreshLock(Context context, boolean force) {
        Context appContext = context.getApplicationContext();
        // BlockLockSubscriber runs on the io scheduler; emitted items are ignored and errors only
        // logged.
        io.reactivex.Observable.create(new app.health.BlockLockSubscriber(appContext, force))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> { }, error -> AppUsageUtils.logDebug(BlockManager.class, "refreshLock: " + error));
    }

    private static void cancelAlarms(LockPhoneInfo info, Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // All seven days are tried, not just the period's current week, so alarms left by an older
        // week string are cleared too.
        for (int day = 0; day < 7; day++) {
            Intent intent = AlarmScheduler.timingLockIntent(context);
            // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so nothing is
            // created just to be cancelled.
            PendingIntent pending = PendingIntent.getBroadcast(context, requestCode(info, day), intent,
                    PendingIntent.FLAG_NO_CREATE | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
            if (pending != null) {
                alarmManager.cancel(pending);
                // Cancelling the PendingIntent itself as well means later FLAG_NO_CREATE lookups
                // for it return null.
                pending.cancel();
            }
        }
    }

    private static int requestCode(LockPhoneInfo info, int day) {
        // Codes cannot clash between days of one id: id 5, day 3 gives 1000 + 50 + 3 = 1053.
        return 1000 + info.id * 10 + day;
    }

    private static int[] weekDays(String week) {
        // A null or empty week string means every day, 0 to 6.
        String days = week == null || week.isEmpty() ? "0;1;2;3;4;5;6" : week;
        String[] parts = days.split(";");
        int[] result = new int[parts.length];
        int count = 0;
        for (String part : parts) {
            try {
                // Non-numeric or out-of-range parts are dropped: "1;3;x;9" gives [1, 3].
                int day = Integer.parseInt(part.trim());
                if (day >= 0 && day <= 6) {
                    result[count++] = day;
                }
            } catch (NumberFormatException ignored) {
                // not a day
            }
        }
        // The array is trimmed to the number of valid days kept.
        return java.util.Arrays.copyOf(result, count);
    }

    private static int[] parseTime(String time) {
        if (time == null) {
            return null;
        }
        // "8:30" gives [8, 30], "8:30:00" also gives [8, 30] since extra parts are ignored, and
        // "8" gives null; the values are not range-checked.
        String[] parts = time.split(":");
        if (parts.length < 2) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- misc

    /** Refreshes the black-hole widgets/caches after data was cleared: re-checks the lock periods. */
    public static void refresh(Context context, boolean force) {
        // force is passed straight to refreshLock.
        refreshLock(context, force);
    }

    private static Context appContext() {
        // Every static helper that needs a Context without receiving one gets it from here.
        return WallpaperHelper.getAppInstance();
    }

    /** The name DispatchCallback uses for {@link #updateUserInfo}. */
    public static void syncUserInfo(boolean force, int mask) {
        // force and mask pass through unchanged; updateUserInfo ignores the mask.
        updateUserInfo(force, mask);
    }
}
