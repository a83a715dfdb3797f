/*
 * Covers the export screen reached from settings. Its menu export writes a TXT file of two
 * sections, use lines and raw events, into the external cache's AppUsage/data folder. It then
 * shows a snackbar whose action opens the file through the app's file provider. A second test
 * opens the screen with type g and checks that a wrong code is refused and the screen closes.
 */
package com.w.appusage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import app.usage2.TimeUtils;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.R;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The export screen from the settings writes the usage file and offers to open it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class ExportTest {

    /** Launcher → main "more" popup → settings → the export row. */
    static ExportActivity openExport() {
        // Each step opens the next screen, ending on the export row's activity.
        SettingActivity settings = AppStart.openSettings();
        settings.binding.tipItem.performClick();
        return AppStart.next(settings, ExportActivity.class);
    }

    @Test
    public void menuExportWritesTwoAppsEventsAndOpensTheFile() throws Exception {
        // Each test prepares the app itself; there is no shared setup.
        AppStart.runRxInline();
        AppStart.grantUsageAccess();
        AppStart.agreeToPrivacy();
        AppStart.installApp("com.example.alpha", "Alpha");
        AppStart.installApp("com.example.beta", "Beta");
        long now = System.currentTimeMillis();
        // Alpha runs from 10 to 5 minutes ago (300 s) and Beta from 200 to 100 s ago (100 s); the
        // file must show those durations.
        long alphaStart = now - 600_000;
        long betaStart = now - 200_000;
        AppStart.use("com.example.alpha", alphaStart, now - 300_000);
        AppStart.use("com.example.beta", betaStart, now - 100_000);

        ExportActivity export = openExport();
        // Clicks the export menu item through the activity's shadow, which shows the format
        // dialog.
        shadowOf(export).clickMenuItem(R.id.export);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // TXT
        ShadowLooper.idleMainLooper();

        File[] files = new File(export.getExternalCacheDir(), "AppUsage/data").listFiles();
        assertEquals(1, files.length);
        // Name: AppUsage_line_, six digit groups joined by underscores, then .txt.
        assertTrue(files[0].getName().matches("AppUsage_line_\\d+_\\d+_\\d+_\\d+_\\d+_\\d+\\.txt"));
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
        // The first section opens with today's date and its column header row.
        assertTrue(text.startsWith(today + ",开始时间（ms）,开始时间,应用名称,应用标识,使用时长,结束时间（ms）,结束时间\n"));
        // A use row holds T: and the start in ms, the formatted start, label, package, duration,
        // then T: and the end in ms and the formatted end; Alpha's end is alphaStart plus 300 000.
        assertTrue(text.contains(",T:" + alphaStart + "," + TimeUtils.formatFullTime(alphaStart) + ",Alpha,com.example.alpha,"
                + TimeUtils.formatDuration(export, 300) + ",T:" + (alphaStart + 300_000) + "," + TimeUtils.formatFullTime(alphaStart + 300_000) + "\n"));
        assertTrue(text.contains(",T:" + betaStart + "," + TimeUtils.formatFullTime(betaStart) + ",Beta,com.example.beta,"
                + TimeUtils.formatDuration(export, 100) + ","));
        // The second section has its own header; its event rows have a null page and a type
        // column, where 1 is Alpha's ACTIVITY_RESUMED event.
        assertTrue(text.contains(today + "表二,应用名称,应用包名,具体页面,时间,时间戳,类型,配置\n"));
        assertTrue(text.contains(",Alpha,com.example.alpha,null," + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date(alphaStart)) + ",T:" + alphaStart + ",1,"));
        assertTrue(text.contains(",Beta,com.example.beta,null,"));

        // The result tip names the export folder; its action opens the file through the app's file provider.
        SnackbarContentLayout tip = AppStart.findView(export.getWindow().getDecorView(), SnackbarContentLayout.class);
        // The snackbar message is the export folder path.
        assertEquals(export.getExportPath(), tip.getMessageView().getText().toString());
        tip.getActionView().performClick();
        Intent chooser = shadowOf(export).getNextStartedActivity();
        // The started intent is a chooser; the VIEW intent itself is its EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Content URI built from the provider authority, the export path segment and the file
        // name.
        assertEquals("content://com.w.appusage.provider/export/" + files[0].getName(), view.getData().toString());
    }

    @Test
    public void wrongActivationCodeIsRefused() {
        AppStart.runRxInline();
        // With type g the screen opens the activation-code dialog as soon as it is created.
        ExportActivity export = Robolectric.buildActivity(ExportActivity.class,
                new Intent(AppStart.context(), ExportActivity.class).putExtra("type", "g")).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        export.codeInput.setText("not-a-code");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A wrong code shows the refusal toast and finishes the screen.
        assertEquals("实验激活码错误，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(export.isFinishing());
    }
}
