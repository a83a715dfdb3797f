package com.w.appusage.ui;

import com.w.appusage.R;

import app.ui.list.ViewClickHandler;

import databinding.FontThemeBinding;

import app.usage.ui.BaseAppActivity;
import app.usage.ui.FontScaleCallback;

import app.compat.ResourceHolder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.w.appusage.App;
import com.w.utils.view.TextRatingBar;

import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;

import app.helper.ActivityHelper;

public final class FontThemeActivity extends BaseAppActivity {
    public static final ActivityHelper Companion = new ActivityHelper(11, 0);
    public FontThemeBinding binding;
    /**
     * This is read once per instance and defaults to 1 when unset. onDestroy compares against it
     * to tell whether the size changed.
     */
    public final int fontSize = ResourceHolder.getInstance().getPrefInt("font_size", 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_font_theme, null, false);
        // 记录缺失的控件 ID，用于异常信息
        int missingId = R.id.label1;
        // Lookups run in layout order, and missingId moves ahead of each one so the exception
        // names the first absent view.
        TextView label1 = (TextView) KotlinIntrinsics.findChildViewById(R.id.label1, view);
        if (label1 != null) {
            missingId = R.id.label2;
            TextView label2 = (TextView) KotlinIntrinsics.findChildViewById(R.id.label2, view);
            if (label2 != null) {
                missingId = R.id.size_bar;
                TextRatingBar ratingBar = (TextRatingBar) KotlinIntrinsics.findChildViewById(R.id.size_bar, view);
                if (ratingBar != null) {
                    missingId = R.id.theme_toolbar;
                    Toolbar toolbar = (Toolbar) KotlinIntrinsics.findChildViewById(R.id.theme_toolbar, view);
                    if (toolbar != null) {
                        LinearLayout inflate = (LinearLayout) view;
                        FontThemeBinding fontThemeBinding = new FontThemeBinding(0);
                        fontThemeBinding.root = inflate;
                        fontThemeBinding.label1 = label1;
                        fontThemeBinding.label2 = label2;
                        fontThemeBinding.ratingBar = ratingBar;
                        fontThemeBinding.toolbar = toolbar;
                        binding = fontThemeBinding;
                        setContentView(inflate);

                        // 设置页面标题
                        String titleText = getString(R.string.font_size);
                        ((Toolbar) binding.toolbar).setTitle(titleText);
                        // 设置工具栏导航图标
                        ((Toolbar) binding.toolbar).setNavigationIcon(R.drawable.ic_back);
                        setSupportActionBar((Toolbar) binding.toolbar);
                        // 设置工具栏导航图标的点击事件
                        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new ViewClickHandler(6, this));
                        // 设置文本框的文本
                        ((TextView) binding.label1).setText(getString(R.string.app_name));
                        // 设置评分条的初始评分
                        ((TextRatingBar) binding.ratingBar).setRating(fontSize);


                        // A rating of 1 gives a scale of 1.0, 2 gives 1.3 and 3 gives 1.6. Any
                        // other rating, including 0, gives 0.8.
                        float scale = 0.8f; // 其他评分使用最小缩放
                        switch (((TextRatingBar) binding.ratingBar).getRating()) {
                                    case 1: scale = 1.0f; break;
                                    case 3: scale = 1.6f; break;
                                    case 2: scale = 1.3f; break;

                        }
                        // Dividing by the scale of the stored rating gives the base sizes handed
                        // to the listener. For example, 32 px text at rating 3 gives 20 px.
                        float baseSize1 = ((TextView) binding.label1).getTextSize() / scale;
                        float baseSize2 = ((TextView) binding.label2).getTextSize() / scale;

                        // 设置评分条的评分监听器
                        ((TextRatingBar) binding.ratingBar).setOnRatingListener(
                                new FontScaleCallback(this, baseSize1, baseSize2)
                        );
                        return;
                    }
                }
            }
        }
        // This is reached only when a lookup returns null. The message carries the resource name
        // of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        FontThemeBinding binding = this.binding;
        // 字号变化后重建所有界面
        if (((TextRatingBar) binding.ratingBar).getRating() != this.fontSize) {
            // Any exception is printed and dropped, and the activities after the failing one in
            // the list are not recreated.
            try {
                for (Activity activity : (ArrayList<Activity>) App.appClient.getActivities()) {
                    activity.recreate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The companion under the lower-case name the toolbar click handler reads. */
    public static final ActivityHelper companion = Companion;
}
