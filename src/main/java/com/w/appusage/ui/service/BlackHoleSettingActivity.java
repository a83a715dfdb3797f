/*
 * Settings screen for the black hole feature: a toolbar and six rows, each row a LinearLayout
 * paired with a SwitchCompat. onCreate inflates the layout and looks up every view by id. It stops
 * with a NullPointerException naming the first view it cannot find, then builds a
 * BlackHoleSettingBinding from the views. Each switch is set from a stored boolean preference,
 * read through ResourceHolder, before its change listener is attached, and each row gets its own
 * click listener as well. Other code reaches this screen through the static start method, which
 * only calls the shared ServiceLauncher.
 */
package com.w.appusage.ui.service;

import com.w.appusage.R;

import app.health.BlackHoleSettingClickListener;
import app.compat.ResourceHolder;
import app.ui.list.SettingSwitchListener;
import app.ui.list.ToggleListener;
import app.usage.chart.BlockManager;
import app.usage.ui.LockActivity;

import databinding.BlackHoleSettingBinding;

import launcher.ServiceLauncher;
import intrinsics.KotlinIntrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

public final class BlackHoleSettingActivity extends LockActivity {
    public static final BlockManager Companion = new BlockManager(8, 0);
    /**
     * Static, so one launcher instance serves the whole process; start is its only user in this
     * class.
     */
    public static final ServiceLauncher launcher = new ServiceLauncher(8, 0);

    /**
     * Static entry point that needs no instance of the activity; the context goes straight to
     * launcher.start and nothing else happens here.
     */
    public static void start(Context context) {
        launcher.start(context);
    }
    /**
     * Assigned once in onCreate, after every view has been found; each later step reads it back
     * through a null check.
     */
    public BlackHoleSettingBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Inflated without a parent because the root is installed afterwards through
        // setContentView.
        View inflate = getLayoutInflater().inflate(R.layout.activity_black_hole_setting, null, false);

        // i is updated before every lookup, so it always holds the id being looked for. Example:
        // if the toolbar is found but black_hole_calls_row is not, i is still
        // R.id.black_hole_calls_row when control falls through to the throw at the end.
        int i = R.id.toolbar;
        Toolbar toolbar = (Toolbar) KotlinIntrinsics.findChildViewById(R.id.toolbar, inflate);
        if (toolbar != null) {
            // Rows are looked up in layout order, each row just before its switch: calls, ring,
            // tips, unlock skip, unlock view, vibrate.
            i = R.id.black_hole_calls_row;
            LinearLayout row1 = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.black_hole_calls_row, inflate);
            if (row1 != null) {
                i = R.id.black_hole_calls_switch;
                // A row and its switch are separate views; if either is missing, the chain falls
                // through to the throw.
                SwitchCompat switchBtn1 = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.black_hole_calls_switch, inflate);
                if (switchBtn1 != null) {
                    i = R.id.black_hole_ring_row;
                    LinearLayout row2 = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.black_hole_ring_row, inflate);
                    if (row2 != null) {
                        i = R.id.black_hole_ring_switch;
                        SwitchCompat switchBtn2 = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.black_hole_ring_switch, inflate);
                        if (switchBtn2 != null) {
                            i = R.id.black_hole_tips_row;
                            LinearLayout row3 = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.black_hole_tips_row, inflate);
                            if (row3 != null) {
                                i = R.id.black_hole_tips_switch;
                                SwitchCompat switch4 = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.black_hole_tips_switch, inflate);
                                if (switch4 != null) {
                                    i = R.id.black_hole_unlock_skip_row;
                                    LinearLayout row4 = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.black_hole_unlock_skip_row, inflate);
                                    if (row4 != null) {
                                        i = R.id.black_hole_unlock_skip_switch;
                                        // swcCall holds black_hole_unlock_skip_switch, and
                                        // swcCall2 below holds black_hole_unlock_view_switch.
                                        SwitchCompat swcCall = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.black_hole_unlock_skip_switch, inflate);
                                        if (swcCall != null) {
                                            i = R.id.black_hole_unlock_view_row;
                                            LinearLayout row5 = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.black_hole_unlock_view_row, inflate);
                                            if (row5 != null) {
                                                i = R.id.black_hole_unlock_view_switch;
                                                SwitchCompat swcCall2 = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.black_hole_unlock_view_switch, inflate);
                                                if (swcCall2 != null) {
                                                    i = R.id.black_hole_vibrate_row;
                                                    LinearLayout row6 = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.black_hole_vibrate_row, inflate);
                                                    if (row6 != null) {
                                                        i = R.id.black_hole_vibrate_switch;
                                                        // This is the vibrate switch and the last of the
                                                        // thirteen lookups, so entering the body below means
                                                        // every looked-up view exists.
                                                        SwitchCompat switchBtn = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.black_hole_vibrate_switch, inflate);
                                                        if (switchBtn != null) {
                                                            // The cast requires the layout's root element to be
                                                            // a LinearLayout; any other root type throws
                                                            // ClassCastException here.
                                                            LinearLayout root = (LinearLayout) inflate;

                                                            // Arguments follow lookup order: root, toolbar, then
                                                            // each row followed by its switch. Adding or
                                                            // removing a setting row means changing the lookups,
                                                            // this call and the binding type together.
                                                            BlackHoleSettingBinding newBinding = new BlackHoleSettingBinding(root, toolbar, row1, switchBtn1, row2, switchBtn2, row3, switch4, row4, swcCall, row5, swcCall2, row6, switchBtn);
                                                            this.binding = newBinding;

                                                            // The root passed here is the same inflated tree the
                                                            // binding views came from, so the listeners attached
                                                            // below act on the views shown on screen.
                                                            setContentView(root);

                                                            String string = getString(R.string.black_hole_setting_title);
                                                            KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                                            // Each step re-reads binding and checks it for null;
                                                            // the field was assigned above, so every one of
                                                            // these checks passes during onCreate.
                                                            BlackHoleSettingBinding binding = this.binding;
                                                            if (binding == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            binding.toolbar.setTitle(string);
                                                            BlackHoleSettingBinding binding2 = this.binding;
                                                            if (binding2 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            binding2.toolbar.setNavigationIcon(R.drawable.ic_back);
                                                            BlackHoleSettingBinding binding3 = this.binding;
                                                            if (binding3 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            setSupportActionBar(binding3.toolbar);
                                                            BlackHoleSettingBinding binding4 = this.binding;
                                                            if (binding4 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // The back arrow uses the same listener class as the
                                                            // rows, told apart by the number 6; the rows use 0
                                                            // through 5.
                                                            binding4.toolbar.setNavigationOnClickListener(new BlackHoleSettingClickListener(this, 6));
                                                            BlackHoleSettingBinding binding5 = this.binding;
                                                            if (binding5 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }

                                                            // Only this preference falls back to false; the
                                                            // other five fall back to true. The switch is set
                                                            // before any change listener is attached, so loading
                                                            // the stored value here cannot fire a listener.
                                                            binding5.unlockSkipSwitch.setChecked(ResourceHolder.getInstance().getPrefBooleanOr("block_allow_unlock_skip", false));
                                                            BlackHoleSettingBinding binding6 = this.binding;
                                                            if (binding6 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // The whole row takes taps, not just the switch; the
                                                            // tap goes to BlackHoleSettingClickListener built
                                                            // with 0.
                                                            binding6.unlockSkipRow.setOnClickListener(new BlackHoleSettingClickListener(this, 0));
                                                            BlackHoleSettingBinding binding7 = this.binding;
                                                            if (binding7 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }

                                                            // This is the only switch whose change listener is a
                                                            // ToggleListener built with the activity; the other
                                                            // five switches use SettingSwitchListener built from
                                                            // a number alone.
                                                            binding7.unlockSkipSwitch.setOnCheckedChangeListener(new ToggleListener(1, this));
                                                            BlackHoleSettingBinding binding8 = this.binding;
                                                            if (binding8 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }

                                                            // With no stored value for block_allow_unlock_view,
                                                            // the switch shows as on because the fallback is
                                                            // true.
                                                            binding8.unlockViewSwitch.setChecked(ResourceHolder.getInstance().getPrefBooleanOr("block_allow_unlock_view", true));
                                                            BlackHoleSettingBinding binding9 = this.binding;
                                                            if (binding9 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Row tap for the unlock-view setting, number 2.
                                                            binding9.unlockViewRow.setOnClickListener(new BlackHoleSettingClickListener(this, 2));
                                                            BlackHoleSettingBinding binding10 = this.binding;
                                                            if (binding10 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Attached only after setChecked, for the same
                                                            // reason as the unlock-skip switch: the initial
                                                            // state never reaches this listener.
                                                            binding10.unlockViewSwitch.setOnCheckedChangeListener(new SettingSwitchListener(8));
                                                            BlackHoleSettingBinding binding11 = this.binding;
                                                            if (binding11 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Same pattern of state first, then row, then
                                                            // listener. With no stored block_allow_calls value,
                                                            // the switch starts on.
                                                            binding11.callsSwitch.setChecked(ResourceHolder.getInstance().getPrefBooleanOr("block_allow_calls", true));
                                                            BlackHoleSettingBinding binding12 = this.binding;
                                                            if (binding12 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Row tap for the calls setting, number 3.
                                                            binding12.callsRow.setOnClickListener(new BlackHoleSettingClickListener(this, 3));
                                                            BlackHoleSettingBinding binding13 = this.binding;
                                                            if (binding13 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Change listener for calls, attached after the
                                                            // stored state has been applied.
                                                            binding13.callsSwitch.setOnCheckedChangeListener(new SettingSwitchListener(9));
                                                            BlackHoleSettingBinding binding14 = this.binding;
                                                            if (binding14 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // block_before_tips falls back to true, so on first
                                                            // use the tips switch shows as on.
                                                            binding14.tipsSwitch.setChecked(ResourceHolder.getInstance().getPrefBooleanOr("block_before_tips", true));
                                                            BlackHoleSettingBinding binding15 = this.binding;
                                                            if (binding15 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Row tap for the tips setting, number 4.
                                                            binding15.tipsRow.setOnClickListener(new BlackHoleSettingClickListener(this, 4));
                                                            BlackHoleSettingBinding binding16 = this.binding;
                                                            if (binding16 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Change listener for tips, attached only after
                                                            // setChecked.
                                                            binding16.tipsSwitch.setOnCheckedChangeListener(new SettingSwitchListener(10));
                                                            BlackHoleSettingBinding binding17 = this.binding;
                                                            if (binding17 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // block_vibrate falls back to true, like every other
                                                            // key here except block_allow_unlock_skip.
                                                            binding17.vibrateSwitch.setChecked(ResourceHolder.getInstance().getPrefBooleanOr("block_vibrate", true));
                                                            BlackHoleSettingBinding binding18 = this.binding;
                                                            if (binding18 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Row tap for the vibrate setting, number 5.
                                                            binding18.vibrateRow.setOnClickListener(new BlackHoleSettingClickListener(this, 5));
                                                            BlackHoleSettingBinding binding19 = this.binding;
                                                            if (binding19 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Change listener for vibrate, attached after its
                                                            // initial state.
                                                            binding19.vibrateSwitch.setOnCheckedChangeListener(new SettingSwitchListener(11));
                                                            BlackHoleSettingBinding binding20 = this.binding;
                                                            if (binding20 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // The ring setting is wired last, although its row
                                                            // comes second in the layout; no block reads another
                                                            // block's views, so the wiring order does not depend
                                                            // on layout order.
                                                            binding20.ringSwitch.setChecked(ResourceHolder.getInstance().getPrefBooleanOr("block_ring", true));
                                                            BlackHoleSettingBinding binding21 = this.binding;
                                                            if (binding21 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Row tap for the ring setting, number 1.
                                                            binding21.ringRow.setOnClickListener(new BlackHoleSettingClickListener(this, 1));
                                                            BlackHoleSettingBinding binding22 = this.binding;
                                                            if (binding22 == null) {
                                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Change listener for ring; from here on, every
                                                            // switch reports changes to its own listener.
                                                            binding22.ringSwitch.setOnCheckedChangeListener(new SettingSwitchListener(7));
                                                            // Returning here skips the missing-view throw below.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; i names that view, and getResourceName turns
        // it into the readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
