/*
 * Screen for configuring health mode. It inflates the layout, checks that each required child view
 * exists, and keeps those views in a binding that every later method reads. Use time and rest time
 * are shown from preferences; use time is stored in seconds but shown in minutes. Edits to the use
 * time go through setUseTime, which stores the value and may restart the notification service. The
 * start/stop button follows the health_enable preference, and its clicks pass through a throttle
 * before reaching a consumer. The step checkbox may need the activity recognition permission,
 * whose result comes back through onRequestPermissionsResult.
 */
package com.w.appusage.ui.service;

import com.w.appusage.R;

import compat.ColorCompat;

import access.UsageAccessHelper;

import app.binding.DialogBinding;

import app.background.ActivityResultProvider;

import app.compat.CompatHelper;

import app.compat.ResourceHolder;

import app.health.HealthDialogClickListener;
import app.health.HealthMenuClickListener;

import app.task.TaskDispatcher;

import app.ui.list.OverlayPermissionClickListener;
import app.ui.list.ToggleListener;

import app.usage.chart.BlockManager;

import app.usage.support.UsageUtils;

import app.usage.ui.DialogClickHandler;
import app.usage.ui.LockActivity;
import app.usage.ui.UsageConsumer;

import app.usage2.AppUsageUtils;

import kotlin.jvm.internal.Ref;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import device.DeviceConfig;

import contract.ResultContract;

import intrinsics.KotlinIntrinsics;

import dialog.DialogCancelListener;

/**
 * Implements ActivityResultProvider by handing out the launcher registered in the constructor.
 */
public final class HealthActivity extends LockActivity implements ActivityResultProvider {

    /**
     * Shared static instance, reachable without an activity; the Quick Settings tile calls
     * startHealthFromTile on it.
     */
    public static final BlockManager controller = new BlockManager(12, 0);
    /**
     * Final and assigned in the constructor, so it exists before the activity starts, as androidx
     * result registration requires.
     */
    public final ActivityResultLauncher<String> permissionLauncher;
    /**
     * Assigned only in onCreate, after all required views are found. Each reader null-checks it
     * and throws an uninitialized-property error if onCreate has not finished.
     */
    public DialogBinding binding;


    @Override
    public final ActivityResultLauncher<String> getLauncher() {
        return this.permissionLauncher;
    }

    /**
     * Registration happens at construction because androidx rejects registerForActivityResult once
     * the activity has started. The result callback is a TaskDispatcher bound to this activity.
     */
    public HealthActivity() {
        ActivityResultLauncher registerForActivityResult = this.registerForActivityResult(new ResultContract(0),
                new TaskDispatcher(24, this));
        KotlinIntrinsics.checkNotNullExpressionValue(registerForActivityResult,
                "registerForActivityResult(...)");
        this.permissionLauncher = registerForActivityResult;
    }

    /**
     * Refreshes both duration labels from preferences. Use time is stored in seconds and shown in
     * whole minutes by integer division: the default 1800 shows as 30 plus the minutes unit, and
     * 1799 would show 29. Rest time is stored and shown in seconds, with a default of 60.
     */
    public final void updateTimeTexts() {
        DialogBinding healthBinding = this.binding;
        if (healthBinding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView touchTextView = healthBinding.useTimeView;
        int useSeconds = ResourceHolder.getInstance().getPrefInt("health_use_time", 30 * 60);
        int minutes = useSeconds / 60;
        String minuteStr2 = this.getString(R.string.minutes_unit);
        touchTextView.setText(minutes + minuteStr2);

        DialogBinding healthBinding2 = this.binding;
        if (healthBinding2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView quantizeLabel = healthBinding2.restTimeView;
        int restSeconds = ResourceHolder.getInstance().getPrefInt("health_rest_time", 60);
        String restText = this.getString(R.string.seconds);
        quantizeLabel.setText(restSeconds + restText);
    }

    /**
     * Takes minutes but stores seconds under health_use_time, the key the service reads when it
     * starts; for example, 45 becomes 2700. The labels refresh right away. The service is
     * restarted through BlockManager only while its isRunning flag is set; otherwise only the
     * preference changes.
     */
    public final void setUseTime(int minutes) {
        ResourceHolder.getInstance().putPrefInt(minutes * 60, "health_use_time");
        this.updateTimeTexts();
        BlockManager serviceHelper = HealthNotificationService.helper;
        if (HealthNotificationService.isRunning) {
            BlockManager.restartService(serviceHelper, this, true, 4);
        }
    }

    /**
     * Shows a non-cancelable intro dialog with three buttons. The negative and positive listeners
     * are attached after show() through getButton instead of through the builder, which stops
     * those buttons from closing the dialog on their own. The neutral cancel button keeps the
     * builder's null listener, so it only dismisses the dialog.
     */
    public final void showHealthDialog() {
        // Mutable int holder starting at 1, shared with the positive-button listener so its value
        // persists across clicks on the same dialog.
        Ref.IntRef permissionState = new Ref.IntRef();
        permissionState.element = 1;
        AlertDialog healthDialog = new android.app.AlertDialog.Builder(this).setTitle(this.getString(R.string.health_intro_title)).setMessage(Html.fromHtml(this.getString(R.string.health_intro_message))).setCancelable(false).setNeutralButton(R.string.cancel, null).setPositiveButton(this.getString(R.string.go_enable), null).setNegativeButton(this.getString(R.string.tips), null).show();
        // -2 is AlertDialog's negative button (the tips one), and -1 is its positive button (go
        // enable).
        healthDialog.getButton(-2).setOnClickListener(new DialogCancelListener(this, healthDialog, 6));
        healthDialog.getButton(-1).setOnClickListener(new OverlayPermissionClickListener(this, permissionState, healthDialog, 2));
    }

    /**
     * Builds the UI by hand. Only when all eight lookups succeed is the binding created, the
     * content view set and the method returned. Any null lookup skips the rest of the nested ifs
     * and reaches the throw at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.getLayoutInflater().inflate(R.layout.activity_health, null, false);
        // Required views are looked up in order; the first missing one is reported after the lookups.
        int missingId = R.id.toolbar;
        Toolbar toolbarView = (Toolbar) KotlinIntrinsics.findChildViewById(R.id.toolbar, root);
        if (toolbarView != null) {
            missingId = R.id.step_box;
            AppCompatCheckBox stepBox = (AppCompatCheckBox) KotlinIntrinsics.findChildViewById(R.id.step_box, root);
            if (stepBox != null) {
                missingId = R.id.health_image;
                ImageView healthImage = (ImageView) KotlinIntrinsics.findChildViewById(R.id.health_image, root);
                if (healthImage != null) {
                    missingId = R.id.health_layout;
                    LinearLayout healthLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.health_layout, root);
                    if (healthLayout != null) {
                        missingId = R.id.rest_time_text;
                        TextView restTimeText = (TextView) KotlinIntrinsics.findChildViewById(R.id.rest_time_text, root);
                        if (restTimeText != null) {
                            missingId = R.id.action_text;
                            TextView actionText = (TextView) KotlinIntrinsics.findChildViewById(R.id.action_text, root);
                            if (actionText != null) {
                                missingId = R.id.use_time_text;
                                TextView useTimeText = (TextView) KotlinIntrinsics.findChildViewById(R.id.use_time_text, root);
                                if (useTimeText != null) {
                                    missingId = R.id.enable_view;
                                    TextView enableView = (TextView) KotlinIntrinsics.findChildViewById(R.id.enable_view, root);
                                    if (enableView != null) {
                                        // The inflated root itself is cast to LinearLayout, so a
                                        // layout with another root type would throw
                                        // ClassCastException here.
                                        LinearLayout rootLayout = (LinearLayout) root;
                                        this.binding = new DialogBinding(rootLayout, toolbarView, stepBox, healthImage,
                                                healthLayout, restTimeText, actionText, useTimeText, enableView);
                                        this.setContentView(rootLayout);
                                        String healthTitle = this.getString(R.string.health_mode);
                                        KotlinIntrinsics.checkNotNullExpressionValue(healthTitle, "getString(...)");
                                        DialogBinding healthBinding2 = this.binding;
                                        if (healthBinding2 == null) {
                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                        }
                                        healthBinding2.toolbar.setTitle(healthTitle);

                                        DialogBinding healthBinding3 = this.binding;
                                        if (healthBinding3 == null) {
                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                        }
                                        healthBinding3.toolbar.setNavigationIcon(R.drawable.ic_back);

                                        DialogBinding healthBinding4 = this.binding;
                                        if (healthBinding4 == null) {
                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                        }
                                        // Once the toolbar is the support action bar,
                                        // onCreateOptionsMenu inflates menu_health into it.
                                        // Navigation clicks go to a HealthMenuClickListener.
                                        this.setSupportActionBar(healthBinding4.toolbar);
                                        DialogBinding healthBinding5 = this.binding;
                                        if (healthBinding5 == null) {
                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                        }
                                        healthBinding5.toolbar.setNavigationOnClickListener(new HealthMenuClickListener(this, 3));
                                        String enableText;
                                        // The button text offers the opposite of the current
                                        // health_enable state. Its selected flag is true only when
                                        // health mode is off: when enabled, it shows the stop text
                                        // with selected false.
                                        if (ResourceHolder.getInstance().getPrefBoolean("health_enable")) {
                                            DialogBinding healthBinding6 = this.binding;
                                            if (healthBinding6 == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                            }
                                            enableText = this.getString(R.string.health_stop);
                                            healthBinding6.enableButton.setText(enableText);

                                            DialogBinding healthBinding7 = this.binding;
                                            if (healthBinding7 == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                            }
                                            healthBinding7.enableButton.setSelected(false);
                                        } else {
                                            DialogBinding healthBinding8 = this.binding;
                                            if (healthBinding8 == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                            }
                                            enableText = this.getString(R.string.health_start);
                                            healthBinding8.enableButton.setText(enableText);
                                            DialogBinding healthBinding9 = this.binding;
                                            if (healthBinding9 == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                            }
                                            healthBinding9.enableButton.setSelected(true);
                                        }

                                        // The prompt appears only when step counting is on, the
                                        // device runs API 29 or later (where ACTIVITY_RECOGNITION
                                        // is a runtime permission), and checkSelfPermission does
                                        // not return 0, the granted value. Because the dialog is
                                        // non-cancelable, the user must choose grant or cancel.
                                        if (ResourceHolder.getInstance().getPrefBoolean("health_heads_up_enable") && Build.VERSION.SDK_INT >= 29 && ColorCompat.checkSelfPermission(this, "android.permission.ACTIVITY_RECOGNITION") != 0) {
                                            AlertDialog.Builder permissionDialog = new AlertDialog.Builder(this);
                                            permissionDialog.setCancelable(false);
                                            permissionDialog.setTitle(this.getString(R.string.step_permission_title));
                                            permissionDialog.setMessage(this.getString(R.string.step_permission_message));
                                            permissionDialog.setPositiveButton(this.getString(R.string.grant), new HealthDialogClickListener(this, 0));
                                            permissionDialog.setNegativeButton(this.getString(R.string.cancel), new DialogClickHandler(9));
                                            permissionDialog.create().show();
                                        }

                                        // Must run after the binding is assigned, since
                                        // updateTimeTexts reads both labels through it.
                                        this.updateTimeTexts();

                                        DialogBinding healthBinding10 = this.binding;
                                        if (healthBinding10 == null) {
                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                        }
                                        // The use time, rest time and action labels each get their
                                        // own HealthMenuClickListener, told apart by the integer
                                        // passed in.
                                        healthBinding10.useTimeView.setOnClickListener(new HealthMenuClickListener(this, 0));

                                        DialogBinding healthBinding11 = this.binding;
                                        if (healthBinding11 == null) {
                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                        }
                                        healthBinding11.restTimeView.setOnClickListener(new HealthMenuClickListener(this, 1));

                                        DialogBinding healthBinding12 = this.binding;
                                        if (healthBinding12 == null) {
                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                        }
                                        healthBinding12.actionView.setOnClickListener(new HealthMenuClickListener(this, 2));

                                        ((UsageAccessHelper) UsageAccessHelper.instance.getValue()).getClass();
                                        // Captured once here, so the consumer sees usage access as
                                        // it was when the screen was created, not as it is at
                                        // click time.
                                        boolean hasUsagePermission = UsageAccessHelper.hasUsagePermission(this);
                                        DialogBinding healthBinding13 = this.binding;
                                        if (healthBinding13 == null) {
                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                        }
                                        // Clicks on the enable button become a stream, pass
                                        // through the transformer from AppUsageUtils.newThrottle,
                                        // and reach a UsageConsumer built with the captured
                                        // permission flag.
                                        UsageUtils.wrapView(healthBinding13.enableButton).compose(AppUsageUtils.newThrottle()).subscribe(new UsageConsumer(hasUsagePermission, this));

                                        DialogBinding healthBinding14 = this.binding;
                                        if (healthBinding14 == null) {
                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                        }
                                        // The checkbox state is set before its listener is
                                        // attached, so this initial setChecked does not reach
                                        // ToggleListener.
                                        healthBinding14.stepCheckBox.setChecked(ResourceHolder.getInstance().getPrefBoolean("health_heads_up_enable"));
                                        DialogBinding healthBinding15 = this.binding;
                                        if (healthBinding15 == null) {
                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                        }
                                        healthBinding15.stepCheckBox.setOnCheckedChangeListener(new ToggleListener(2, this));
                                        // On tablets the container is laid out horizontally, and
                                        // the image width becomes half the larger of the array's
                                        // first two entries; for example, 1600 and 2560 give 1280.
                                        if (DeviceConfig.isTablet) {
                                            DialogBinding healthBinding16 = this.binding;
                                            if (healthBinding16 == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                            }
                                            healthBinding16.container.setOrientation(LinearLayout.HORIZONTAL);
                                            com.bumptech.glide.c_2.u(this);
                                            DialogBinding healthBinding17 = this.binding;
                                            if (healthBinding17 == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                            }
                                            ImageView imageView = healthBinding17.imageView;
                                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                            int[] size = com.bumptech.glide.c_2.b;
                                            layoutParams.width = Math.max(size[0], size[1]) / 2;
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        KotlinIntrinsics.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.menu_health, menu);
        return true;
    }

    /**
     * After either handled item, control still goes to the superclass, and its result is returned.
     * The last case needs no break because nothing follows it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        KotlinIntrinsics.checkNotNullParameter(menuItem, "item");
        switch (menuItem.getItemId()) {
            case R.id.action_health_dialog: {
                this.showHealthDialog();
                break;
            }
            case R.id.action_health_setting: {
                HealthSettingActivity.companion.openSettings(this);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Only request code 100 is handled. The permission is checked again here rather than read from
     * grantResults. When it is granted (0), health mode is enabled through BlockManager. Otherwise
     * a toast reports the denial and the step checkbox is unchecked, so the checkbox matches the
     * missing permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        KotlinIntrinsics.checkNotNullParameter(permissions, "permissions");
        KotlinIntrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (ColorCompat.checkSelfPermission(this, "android.permission.ACTIVITY_RECOGNITION") == 0) {
                BlockManager controller2 = HealthNotificationService.helper;
                BlockManager.setHealthEnabled(this, true);
            } else {
                CompatHelper.showShortResToast(R.string.step_permission_denied);
                DialogBinding healthBinding2 = this.binding;
                if (healthBinding2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                }
                healthBinding2.stepCheckBox.setChecked(false);
            }
        }
    }
}
