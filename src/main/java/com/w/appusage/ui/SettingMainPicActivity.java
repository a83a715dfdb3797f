/*
 * Builds a two-column grid from iconResIds, giving each built-in picture a numbered title and the
 * last entry an empty one. onCreate first switches the three pref keys to their screen variants
 * when the type is 1, then reads the stored kind. Only kind 3 preselects the stored built-in
 * index; any other value preselects nothing. The kind goes to PicGridAdapter wrapped in a
 * Ref.IntRef, so the adapter and this screen share one mutable value. The image-picker launcher is
 * registered here for the own-image entry.
 */
package com.w.appusage.ui;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.w.appusage.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Ref;
import app.compat.ResourceHolder;
import app.task.TaskDispatcher;
import app.usage.ui.BaseAppActivity;
import app.usage.ui.PicClickListener;
import app.usage.ui.PicGridAdapter;

/**
 * Picks the header picture of the main screen (extra "type" 0) or of the lock/overlay screen
 * (type 1): one of the built-in pictures, or (members) an image of the user's own. The setting
 * is kept in three prefs: the kind (3 built-in, 2 own image), the built-in index and the own
 * image's path.
 */
public final class SettingMainPicActivity extends BaseAppActivity {
    /** The built-in pictures; the last entry (-1) is the "own image" entry. */
    public static final ArrayList iconResIds = new ArrayList(Arrays.asList(
            R.drawable.main_pic_1, R.drawable.main_pic_2, R.drawable.main_pic_3, R.drawable.main_pic_4, -1));

    /**
     * Filled in onCreate with one title per iconResIds entry.
     */
    public final ArrayList titles = new ArrayList();
    /**
     * These defaults are the main-screen keys; onCreate replaces all three when the type is 1.
     */
    public String settingKey = "main_pic_setting";
    public String defaultValueKey = "main_pic_setting_def";
    public String pathKey = "main_pic_setting_path";
    public ActivityResultLauncher<String> pickImageLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerForActivityResult has to be called before the activity is started, which is why
        // it comes first in onCreate.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new TaskDispatcher(14, this));
        if (getIntent().getIntExtra("type", 0) == 1) {
            settingKey = "screen_pic_setting";
            defaultValueKey = "screen_pic_setting_def";
            pathKey = "screen_pic_setting_path";
        }
        setContentView(R.layout.activity_setting_main_pic);
        Toolbar toolbar = findViewById(R.id.pic_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new PicClickListener(this, 0));

        for (int i = 0; i < iconResIds.size(); i++) {
            // Index i gets pic_title with i + 1, so the first picture reads as number 1. The last
            // entry, the own-image one, gets "".
            titles.add(i < iconResIds.size() - 1 ? getString(R.string.pic_title, i + 1) : "");
        }
        Ref.IntRef settings = new Ref.IntRef();
        // -1 when the pref was never set, which matches neither kind.
        settings.element = ResourceHolder.getInstance().getPrefInt(settingKey, -1);
        // For example, kind 3 with index 2 stored preselects position 2. Kind 2 or an unset kind
        // gives -1, so no built-in picture is marked.
        int selected = settings.element == 3 ? ResourceHolder.getInstance().getPrefInt(defaultValueKey, 0) : -1;
        PicGridAdapter adapter = new PicGridAdapter(this, selected, settings);
        // The items are added before the adapter is attached on the lines below, so no change
        // notification is needed.
        adapter.items.addAll(iconResIds);
        RecyclerView grid = findViewById(R.id.pic_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(adapter);
    }
}
