package com.w.appusage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import app.ui.list.ActionClickListener;
import app.widget.PopupMenuWrapper;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.R;
import S4.DialogHolder;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class ExportTest {

    /** Launcher → main "more" popup → settings → the export row, as the user taps them. */
    private ExportActivity openExport(Intent[] started) {
        MainActivity main = AppStart.startMain().get();
        shadowOf(main).getNextStartedActivity(); // the splash
        main.binding.moreIv.performClick();
        DialogHolder holder = (DialogHolder) ((ActionClickListener) shadowOf(main.binding.moreIv).getOnClickListener()).getHost();
        PopupMenuWrapper popup = (PopupMenuWrapper) holder.getPopup();
        popup.getItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_setting));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.binding.tipItem.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(ExportActivity.class, intent).setup().get();
    }

    @Test
    public void exportFromMenuWritesFile() throws Exception {
        AppStart.runRxInline();
        AppStart.grantUsageAccess();
        AppStart.agreeToPrivacy();
        AppStart.installApp("com.example.alpha", "Alpha");
        AppStart.installApp("com.example.beta", "Beta");
        long now = System.currentTimeMillis();
        AppStart.use("com.example.alpha", now - 600_000, now - 300_000);
        AppStart.use("com.example.beta", now - 200_000, now - 100_000);
        ExportActivity export = openExport(null);
        shadowOf(export).clickMenuItem(R.id.export);
        AlertDialog format = (AlertDialog) ShadowDialog.getLatestDialog();
        format.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        File dir = new File(export.getExternalCacheDir(), "AppUsage/data");
        for (File f : dir.listFiles()) {
            System.out.println("FILE " + f + "\n" + new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
    }
}
