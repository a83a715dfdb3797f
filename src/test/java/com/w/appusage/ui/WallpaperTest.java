/*
 * Robolectric tests of the wallpaper row on the limit-options screen. NoWallpaperShadow supplies
 * the system wallpaper drawable and the current live wallpaper's WallpaperInfo, and its info
 * decides whether the row reads "already open" or "not open". Clicking the row saves a copy of the
 * system wallpaper under SAVED and offers two choices. The first choice opens the system's live
 * wallpaper chooser. The second opens a picture picker, whose result leads to
 * LiveWallpaperPicActivity. Confirming there overwrites the saved file and redraws the engine held
 * in LiveWallpaperService.engine. tearDown clears the shadow, that static engine, the Rx hooks and
 * the preferences holder, so no state carries over to the next test.
 */
package com.w.appusage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.widget.ListView;
import app.compat.ResourceHolder;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.R;
import com.w.appusage.provider.LiveWallpaperPicActivity;
import com.w.appusage.provider.LiveWallpaperService;
import io.reactivex.plugins.RxJavaPlugins;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The limit options' wallpaper row tells whether this app's live wallpaper is set and saves the system wallpaper, and a picked picture becomes the live wallpaper's. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class WallpaperTest {

    /**
     * Path under the app's files directory: it first holds the saved system wallpaper, and later
     * the picked picture replaces it.
     */
    private static final String SAVED = "wallPaper/appUsageWallPaper.jpg";

    @Before
    public void setUp() {
        AppStart.runRxInline();
        AppStart.grantUsageAccess();
        AppStart.agreeToPrivacy();
        // A 40 by 30 bitmap stands as the system wallpaper, so saving it writes a file that is not
        // empty.
        NoWallpaperShadow.drawable = new BitmapDrawable(AppStart.context().getResources(), Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
    }

    @After
    public void tearDown() {
        NoWallpaperShadow.reset();
        // The static engine outlives the test, so it is cleared here.
        LiveWallpaperService.engine = null;
        // Undoes the Rx hooks that runRxInline set up.
        RxJavaPlugins.reset();
        // The preferences holder keeps this test's preferences; the next test's app opens its own.
        ResourceHolder.instance = null;
    }

    @Test
    public void savingCopiesTheSystemWallpaperAndOffersTheTwoChoices() throws Exception {
        // The current live wallpaper names another service class, so the row reports this app's
        // wallpaper as not open.
        NoWallpaperShadow.info = wallpaperInfo("com.w.appusage.provider.OtherWallpaperService"); // another live wallpaper
        CheckAppForceActivity force = openForceScreen();
        assertEquals(force.getString(R.string.not_open), force.binding.wallpaperStatusText.getText().toString());
        force.binding.wallpaperLayout.performClick();
        ShadowLooper.idleMainLooper();

        // The click has already copied the system wallpaper into the file.
        assertTrue(new File(force.getFilesDir(), SAVED).length() > 0);
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = choices.getListView();
        assertEquals(2, items.getAdapter().getCount());
        assertEquals(force.getString(R.string.live_wallpaper), items.getAdapter().getItem(0));
        assertEquals(force.getString(R.string.wallpaper), items.getAdapter().getItem(1));

        // Position 0 (live wallpaper) starts the chooser for a result, with this app's
        // LiveWallpaperService as the preselected component.
        items.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(force).getNextStartedActivityForResult().intent;
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(force, LiveWallpaperService.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test
    public void pickedPictureIsSavedAndTheEngineRedraws() throws Exception {
        // The current live wallpaper names LiveWallpaperService itself, so the row reports it as
        // already open.
        NoWallpaperShadow.info = wallpaperInfo(LiveWallpaperService.class.getName());
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        // Creating an engine fills the static LiveWallpaperService.engine, which is checked later
        // for the redrawn bitmap.
        service.onCreateEngine();
        CheckAppForceActivity force = openForceScreen();
        assertEquals(force.getString(R.string.already_open), force.binding.wallpaperStatusText.getText().toString());
        force.binding.wallpaperLayout.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 (wallpaper) opens a content picker through ACTION_GET_CONTENT.
        choices.getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();

        Intent picker = shadowOf(force).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri picked = Uri.parse("content://photos/1");
        byte[] picture = png(8, 6);
        // The supplier gives a new stream on each open, so the app can read the picked URI more
        // than once.
        shadowOf(force.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(picture));
        // Delivering RESULT_OK with the picked URI makes the screen start
        // LiveWallpaperPicActivity.
        shadowOf(force).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        Intent next = shadowOf(force).getNextStartedActivity();
        assertEquals(LiveWallpaperPicActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(force.getFilesDir(), SAVED);
        // A snapshot of the saved system copy, taken before confirming, to show later that it was
        // replaced.
        byte[] systemCopy = Files.readAllBytes(saved.toPath());

        LiveWallpaperPicActivity pic = Robolectric.buildActivity(LiveWallpaperPicActivity.class, next).setup().get();
        // The confirm dialog appears only after Glide has finished loading the picture.
        AlertDialog confirm = awaitDialogAfter(choices);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Different bytes in the file show that the picked picture overwrote the system copy.
        assertFalse(Arrays.equals(systemCopy, Files.readAllBytes(saved.toPath())));
        assertNotNull(LiveWallpaperService.engine.surfaceView.bitmap);
        assertTrue(pic.isFinishing());
    }

    /** Glide loads the picture on its own threads and answers on the main looper. */
    private static AlertDialog awaitDialogAfter(AlertDialog previous) throws InterruptedException {
        // Up to 500 rounds with a 10 ms sleep, about five seconds plus the looper work, before
        // giving up.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            // A reference comparison: any dialog other than the previous one is taken as the new
            // one.
            if (ShadowDialog.getLatestDialog() != previous) return (AlertDialog) ShadowDialog.getLatestDialog();
            Thread.sleep(10);
        }
        throw new AssertionError("no dialog");
    }

    private static byte[] png(int width, int height) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Encoded with the desktop JDK's ImageIO, which gives real PNG bytes that Glide can
        // decode.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The system's description of a live wallpaper service of this app (its manifest entry, under the given class name). */
    private static WallpaperInfo wallpaperInfo(String serviceName) throws Exception {
        Context context = AppStart.context();
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        // Takes the first wallpaper service this app declares in its manifest, so the call fails
        // if it declares none.
        ResolveInfo info = context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA).get(0);
        // Only the class name is changed; the meta-data still comes from the manifest entry.
        info.serviceInfo.name = serviceName;
        return new WallpaperInfo(context, info);
    }

    /** From the launcher: main screen, "more" menu, settings, the limit options. */
    private static CheckAppForceActivity openForceScreen() {
        SettingActivity settings = AppStart.openSettings();
        // The force-check item opens the limit options, which AppStart.next returns as a
        // CheckAppForceActivity.
        settings.binding.forceCheckItem.performClick();
        return AppStart.next(settings, CheckAppForceActivity.class);
    }
}
