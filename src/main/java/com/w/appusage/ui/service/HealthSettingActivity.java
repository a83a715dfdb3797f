/*
 * Shows the health-mode settings screen. onCreate inflates the layout, finds every row and switch
 * by id into an ActivityHealthBinding, loads each switch's checked state from ResourceHolder
 * preferences, and only then attaches click and checked-change listeners. Click listeners are
 * HealthSettingClickListener instances, and switch listeners are either HealthSwitchListener
 * instances or SimpleFunction instances; the first two are built with the activity and a distinct
 * integer, SimpleFunction with an integer alone. The binding field is the shared state:
 * updateLimitViews and every step after the lookups read it, so onCreate must assign it first. The
 * result launcher is registered in the constructor and handed out through getResultLauncher from
 * the ActivityResultProvider interface.
 */
package com.w.appusage.ui.service;

import com.w.appusage.R;

import app.usage.ui.BaseAppActivity;
import app.usage.chart.BlockManager;
import contract.ResultContract;
import databinding.ActivityHealthBinding;
import app.health.HealthSettingClickListener;
import app.health.HealthSwitchListener;
import intrinsics.KotlinIntrinsics;
import listener.SimpleFunction;
import app.compat.ResourceHolder;
import app.background.ActivityResultProvider;
import app.task.TaskDispatcher;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Settings activity whose views come from a binding built by hand in onCreate; it implements
 * ActivityResultProvider so code holding it through that interface can reach its single result
 * launcher.
 */
public final class HealthSettingActivity extends BaseAppActivity implements ActivityResultProvider {
   /**
    * Created once when the class loads and shared by every instance of the activity, independent
    * of any one screen.
    */
   public static final BlockManager companion = new BlockManager(16, 0);
   /** The same companion under the name HealthSettingClickListener reads. */
   public static final BlockManager Companion = companion;

   /**
    * Opens this screen from any context. The platform refuses startActivity from a context outside
    * an activity unless the intent asks for a new task, so the flag is added only in that case;
    * launched from an activity, the screen joins the caller's task.
    */
   public static void start(Context context) {
      Intent intent = new Intent(context, HealthSettingActivity.class);
      if (!(context instanceof android.app.Activity)) {
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
   }
   /**
    * Null until onCreate assigns it from the inflated layout. It is public and reassignable, so
    * every use below reloads it from the field and checks it, throwing through
    * KotlinIntrinsics.throwUninitialized if it is still null.
    */
   public ActivityHealthBinding binding;
   /**
    * Assigned once in the constructor and never replaced, so every caller of getResultLauncher
    * receives the same launcher object.
    */
   public final ActivityResultLauncher launcher;

   public HealthSettingActivity() {
      // AndroidX only accepts registerForActivityResult before the activity reaches the STARTED
      // state and throws IllegalStateException after that, so registering in the constructor meets
      // the rule. The ResultContract decides what the launch sends and how the result is parsed,
      // and each result is delivered to the TaskDispatcher built with this activity.
      ActivityResultLauncher launcher = this.registerForActivityResult(new ResultContract(0), new TaskDispatcher(25, this));
      // Fails at construction if registration gave back null, naming the call in the message,
      // instead of failing later at the first launch.
      KotlinIntrinsics.checkNotNullValue(launcher, "registerForActivityResult(...)");
      this.launcher = launcher;
   }

   /**
    * Required by ActivityResultProvider: code that only sees the interface can launch requests,
    * and their results still reach the TaskDispatcher registered in the constructor.
    */
   @Override
   public final ActivityResultLauncher getResultLauncher() {
      return this.launcher;
   }

   /**
    * Syncs the skip-limitation switch and its caption with the stored count. It needs binding, so
    * it can only run once onCreate has built it. When it runs after onCreate has attached
    * listeners, setChecked invokes the HealthSwitchListener on that switch whenever the checked
    * state actually changes.
    */
   public final void updateLimitViews() {
      // The preference is read again on every call, so the views always show the latest stored
      // count rather than a cached one.
      ResourceHolder holder = ResourceHolder.getInstance();
      int defaultTimes = 3;
      // The count is read with 3 as the fallback. Example: with nothing stored it gives 3, so the
      // switch is on and the caption shows 3; a stored 5 gives on and 5; a stored 0 gives off
      // while the caption still shows 3.
      int skipTimes = holder.getPrefInt("skip_limitation_times", 3);
      ActivityHealthBinding binding = this.binding;
      // throwUninitialized reports the field by name. The throw null after it ends the branch for
      // the compiler, and it would raise a NullPointerException if the helper ever returned.
      if (binding == null) {
         KotlinIntrinsics.throwUninitialized("binding");
         throw null;
      }
      // Any non-zero count turns the switch on; the text falls back to the default count.
      boolean enabled = skipTimes != 0;
      // Only 0 counts as off, so a negative stored count such as -1 also turns the switch on.
      binding.skipLimitationSwitch.setChecked(enabled);
      // The field is read again before the next use, as every step in this class does.
      binding = this.binding;
      if (binding == null) {
         KotlinIntrinsics.throwUninitialized("binding");
         throw null;
      }
      // The count is passed as a String, so the format resource has to use a string placeholder
      // such as %s; a %d there would make String.format throw IllegalFormatConversionException.
      String format = this.getString(R.string.skip_times_format);
      KotlinIntrinsics.checkNotNullValue(format, "getString(...)");
      // Arrays.copyOf with length 1 returns a one-element array holding the count text, which
      // serves as the varargs argument; formatting uses the default locale.
      String text = String.format(format, Arrays.copyOf(new Object[]{String.valueOf(skipTimes != 0 ? skipTimes : defaultTimes)}, 1));
      binding.skipLimitationText.setText(text);
   }

   /**
    * Builds the binding by hand. It inflates the layout, looks up each child by id in a fixed
    * order, and stops at the first one that is absent. Only when all 25 children are found does it
    * set the content view, set up the toolbar, load the switch states and attach listeners.
    * Otherwise control falls out of the nested blocks to the throw at the end.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // With no parent and attachToRoot false, inflate returns the layout's own root view,
      // unattached, which is then passed to setContentView once every lookup has succeeded.
      View view = this.getLayoutInflater().inflate(R.layout.activity_health_setting, null, false);
      // Tracks the id being looked up so a missing view can be reported by name.
      int id = R.id.toolbar;
      // Each lookup is preceded by storing its id, so when one returns null the id variable
      // already names that view. Each nested if goes deeper only when the previous view was found;
      // a null at any depth skips every deeper lookup and ends at the throw after the nest.
      Toolbar toolbar = (Toolbar) KotlinIntrinsics.findChildViewById(R.id.toolbar, view);
      if (toolbar != null) {
         id = R.id.heads_up_skip_delay_layout;
         // The casts assume the view class declared in the layout; a view of another class under
         // the same id fails here with ClassCastException, not with the missing-view message.
         LinearLayout headsUpSkipDelayLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.heads_up_skip_delay_layout, view);
         if (headsUpSkipDelayLayout != null) {
            id = R.id.heads_up_skip_delay_switch;
            SwitchCompat headsUpSkipDelaySwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.heads_up_skip_delay_switch, view);
            if (headsUpSkipDelaySwitch != null) {
               id = R.id.entry_layout;
               LinearLayout entryLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.entry_layout, view);
               if (entryLayout != null) {
                  id = R.id.health_extra_layout;
                  LinearLayout extraLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.health_extra_layout, view);
                  if (extraLayout != null) {
                     // Example: if health_option_layout is absent, id holds
                     // R.id.health_option_layout when this lookup returns null, every inner block
                     // is skipped, and the exception message names that resource.
                     id = R.id.health_option_layout;
                     LinearLayout optionLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.health_option_layout, view);
                     if (optionLayout != null) {
                        id = R.id.health_to_home_layout;
                        LinearLayout healthToHomeLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.health_to_home_layout, view);
                        if (healthToHomeLayout != null) {
                           id = R.id.health_to_home_switch;
                           SwitchCompat healthToHomeSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.health_to_home_switch, view);
                           if (healthToHomeSwitch != null) {
                              id = R.id.block_to_health_layout;
                              LinearLayout blockToHealthLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.block_to_health_layout, view);
                              if (blockToHealthLayout != null) {
                                 id = R.id.block_to_health_switch;
                                 SwitchCompat blockToHealthSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.block_to_health_switch, view);
                                 if (blockToHealthSwitch != null) {
                                    id = R.id.pause_health_layout;
                                    LinearLayout pauseHealthLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.pause_health_layout, view);
                                    if (pauseHealthLayout != null) {
                                       id = R.id.pause_health_switch;
                                       SwitchCompat pauseHealthSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.pause_health_switch, view);
                                       if (pauseHealthSwitch != null) {
                                          id = R.id.pause_media_layout;
                                          LinearLayout pauseMediaLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.pause_media_layout, view);
                                          if (pauseMediaLayout != null) {
                                             id = R.id.pause_media_switch;
                                             SwitchCompat pauseMediaSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.pause_media_switch, view);
                                             if (pauseMediaSwitch != null) {
                                                id = R.id.finish_ring_layout;
                                                LinearLayout finishRingLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.finish_ring_layout, view);
                                                if (finishRingLayout != null) {
                                                   id = R.id.finish_ring_switch;
                                                   SwitchCompat finishRingSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.finish_ring_switch, view);
                                                   if (finishRingSwitch != null) {
                                                      id = R.id.skip_health_layout;
                                                      LinearLayout skipHealthLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.skip_health_layout, view);
                                                      if (skipHealthLayout != null) {
                                                         id = R.id.skip_health_switch;
                                                         SwitchCompat skipHealthSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.skip_health_switch, view);
                                                         if (skipHealthSwitch != null) {
                                                            id = R.id.one_min_tips_layout;
                                                            LinearLayout oneMinTipsLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.one_min_tips_layout, view);
                                                            if (oneMinTipsLayout != null) {
                                                               id = R.id.one_min_tips_switch;
                                                               SwitchCompat oneMinTipsSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.one_min_tips_switch, view);
                                                               if (oneMinTipsSwitch != null) {
                                                                  id = R.id.finish_vibration_layout;
                                                                  LinearLayout finishVibrationLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.finish_vibration_layout, view);
                                                                  if (finishVibrationLayout != null) {
                                                                     id = R.id.finish_vibration_switch;
                                                                     SwitchCompat finishVibrationSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.finish_vibration_switch, view);
                                                                     if (finishVibrationSwitch != null) {
                                                                        id = R.id.skip_limitation_layout;
                                                                        LinearLayout skipLimitationLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.skip_limitation_layout, view);
                                                                        if (skipLimitationLayout != null) {
                                                                           id = R.id.skip_limitation_switch;
                                                                           SwitchCompat skipLimitationSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.skip_limitation_switch, view);
                                                                           if (skipLimitationSwitch != null) {
                                                                              id = R.id.skip_limitation_text;
                                                                              TextView skipLimitationText = (TextView) KotlinIntrinsics.findChildViewById(R.id.skip_limitation_text, view);
                                                                              if (skipLimitationText != null) {
                                                                                 // The root must be a LinearLayout; a layout whose
                                                                                 // root is another view class fails on this cast with
                                                                                 // ClassCastException.
                                                                                 LinearLayout root = (LinearLayout) view;

                                                                                 // The arguments follow the order of the lookups
                                                                                 // above, with the root first. Swapping two views of
                                                                                 // the same class would still compile and would
                                                                                 // attach the wrong views to the wrong binding
                                                                                 // fields, so keep this order when adding a row.
                                                                                 this.binding = new ActivityHealthBinding(root, toolbar, headsUpSkipDelayLayout, headsUpSkipDelaySwitch, entryLayout, extraLayout, optionLayout, healthToHomeLayout, healthToHomeSwitch, blockToHealthLayout, blockToHealthSwitch, pauseHealthLayout, pauseHealthSwitch, pauseMediaLayout, pauseMediaSwitch, finishRingLayout, finishRingSwitch, skipHealthLayout, skipHealthSwitch, oneMinTipsLayout, oneMinTipsSwitch, finishVibrationLayout, finishVibrationSwitch, skipLimitationLayout, skipLimitationSwitch, skipLimitationText);
                                                                                 // The view becomes the content only after every
                                                                                 // lookup succeeded, so a missing child never leaves
                                                                                 // a half-wired screen on display.
                                                                                 this.setContentView(root);
                                                                                 String title = this.getString(R.string.health_setting);
                                                                                 KotlinIntrinsics.checkNotNullValue(title, "getString(...)");
                                                                                 ActivityHealthBinding binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // The title comes from a string resource and is set
                                                                                 // on the toolbar itself, before the toolbar is
                                                                                 // installed as the action bar.
                                                                                 binding.toolbar.setTitle(title);
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // ic_back gives the toolbar its navigation icon, and
                                                                                 // taps on it reach the navigation listener set
                                                                                 // below.
                                                                                 binding.toolbar.setNavigationIcon(R.drawable.ic_back);
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // From here on the toolbar acts as the support
                                                                                 // action bar for this activity.
                                                                                 this.setSupportActionBar(binding.toolbar);
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // Taps on the navigation icon go to
                                                                                 // HealthSettingClickListener built with 13. Across
                                                                                 // the screen HealthSettingClickListener is created
                                                                                 // with each value from 0 to 13 exactly once, so each
                                                                                 // clickable row gets its own value.
                                                                                 binding.toolbar.setNavigationOnClickListener(new HealthSettingClickListener(this, 13));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // The entry, option and extra rows have no switch
                                                                                 // and get only click listeners.
                                                                                 binding.entryLayout.setOnClickListener(new HealthSettingClickListener(this, 0));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.optionLayout.setOnClickListener(new HealthSettingClickListener(this, 6));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // All initial switch states are applied before any
                                                                                 // checked-change listener is attached further down.
                                                                                 // CompoundButton.setChecked invokes an attached
                                                                                 // listener when the state changes, so loading after
                                                                                 // attaching would run those listeners as if the user
                                                                                 // had toggled each switch. Here and below, a switch
                                                                                 // compared with == 1 is on only for exactly 1, so
                                                                                 // any other stored number, such as 2 or -1, shows it
                                                                                 // off.
                                                                                 binding.blockToHealthSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("health_mode_block_to_health", 0) == 1);
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // skip_health and pause_health fall back to 1, so
                                                                                 // with nothing stored these two switches start on.
                                                                                 binding.skipHealthSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("skip_health", 1) == 1);
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.pauseHealthSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("pause_health", 1) == 1);
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // heads_up_skip_delay and
                                                                                 // pause_media_on_health_limit fall back to 0, so
                                                                                 // with nothing stored these switches start off.
                                                                                 binding.headsUpSkipDelaySwitch.setChecked(ResourceHolder.getInstance().getPrefInt("heads_up_skip_delay", 0) == 1);
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.pauseMediaSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("pause_media_on_health_limit", 0) == 1);
                                                                                 // updateLimitViews runs here because binding is
                                                                                 // already assigned and the skip-limitation switch
                                                                                 // has no listener yet, so loading its state triggers
                                                                                 // nothing.
                                                                                 this.updateLimitViews();
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // A stored 1 turns vibration and ring off.
                                                                                 binding.finishVibrationSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("health_finish_vibration", 0) != 1);
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // With nothing stored, health_finish_ring reads 0,
                                                                                 // which is not 1, so the ring switch starts on; the
                                                                                 // vibration switch above behaves the same way.
                                                                                 binding.finishRingSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("health_finish_ring", 0) != 1);
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // health_to_home falls back to 0 and
                                                                                 // health_1_min_tips to 1, so with nothing stored the
                                                                                 // first switch starts off and the second starts on.
                                                                                 binding.healthToHomeSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("health_to_home", 0) == 1);
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.oneMinTipsSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("health_1_min_tips", 1) == 1);
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // From here each settings row is wired as a pair:
                                                                                 // the row gets a HealthSettingClickListener and its
                                                                                 // switch gets a checked-change listener. Most
                                                                                 // switches use SimpleFunction, which receives only
                                                                                 // an integer and no reference to the activity; the
                                                                                 // values 12 to 19 are each used once.
                                                                                 binding.skipHealthLayout.setOnClickListener(new HealthSettingClickListener(this, 9));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.skipHealthSwitch.setOnCheckedChangeListener(new SimpleFunction(16));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.pauseHealthLayout.setOnClickListener(new HealthSettingClickListener(this, 10));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.pauseHealthSwitch.setOnCheckedChangeListener(new SimpleFunction(17));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.headsUpSkipDelayLayout.setOnClickListener(new HealthSettingClickListener(this, 11));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.headsUpSkipDelaySwitch.setOnCheckedChangeListener(new SimpleFunction(18));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.pauseMediaLayout.setOnClickListener(new HealthSettingClickListener(this, 12));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.pauseMediaSwitch.setOnCheckedChangeListener(new SimpleFunction(19));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.skipLimitationLayout.setOnClickListener(new HealthSettingClickListener(this, 1));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // The skip-limitation switch uses
                                                                                 // HealthSwitchListener built with the activity and
                                                                                 // 0. It and the block-to-health switch below are the
                                                                                 // only switch listeners given the activity.
                                                                                 binding.skipLimitationSwitch.setOnCheckedChangeListener(new HealthSwitchListener(this, 0));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.finishVibrationLayout.setOnClickListener(new HealthSettingClickListener(this, 2));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.finishVibrationSwitch.setOnCheckedChangeListener(new SimpleFunction(12));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.healthToHomeLayout.setOnClickListener(new HealthSettingClickListener(this, 3));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.healthToHomeSwitch.setOnCheckedChangeListener(new SimpleFunction(13));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.oneMinTipsLayout.setOnClickListener(new HealthSettingClickListener(this, 4));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.oneMinTipsSwitch.setOnCheckedChangeListener(new SimpleFunction(14));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.finishRingLayout.setOnClickListener(new HealthSettingClickListener(this, 5));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.finishRingSwitch.setOnCheckedChangeListener(new SimpleFunction(15));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 binding.blockToHealthLayout.setOnClickListener(new HealthSettingClickListener(this, 7));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // The second HealthSwitchListener, built with 1,
                                                                                 // goes to the block-to-health switch; its initial
                                                                                 // state came from health_mode_block_to_health, which
                                                                                 // falls back to 0.
                                                                                 binding.blockToHealthSwitch.setOnCheckedChangeListener(new HealthSwitchListener(this, 1));
                                                                                 binding = this.binding;
                                                                                 if (binding == null) {
                                                                                    KotlinIntrinsics.throwUninitialized("binding");
                                                                                    throw null;
                                                                                 }

                                                                                 // This is the last setup step. The return skips the
                                                                                 // missing-view throw below, which is reached only by
                                                                                 // falling out of the nested lookups.
                                                                                 binding.extraLayout.setOnClickListener(new HealthSettingClickListener(this, 8));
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

      // id holds the first lookup that returned null, and getResourceName turns it into the
      // package-qualified resource name used in the message.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
      throw new NullPointerException(message);
   }
}
