/*
 * Builds the data-migration screen by inflating the layout and looking up each required child view
 * in a fixed order. The views are wrapped in a DataMigrationBinding that becomes the content view.
 * The toolbar and buttons are then wired to MigrationClickListener instances, and seven observable
 * fields of a MigrationViewModel are wired to MigrationUiCallback instances. The activity and the
 * view model share state only through those listeners and observers. The view model is fetched
 * only after the binding exists, and onDestroy relies on onCreate having assigned viewModel.
 */
package com.w.appusage.ui;

import com.w.appusage.R;

import app.task.CallbackObserver;

import databinding.DataMigrationBinding;

import app.usage.ui.BaseAppActivity;
import app.usage.ui.MigrationClickListener;
import app.usage.ui.MigrationUiCallback;
import app.usage.ui.MigrationViewModel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;

import intrinsics.KotlinIntrinsics;

import app.helper.ActivityHelper;

import app.viewmodel.CardHolder;

public final class DataMigrationActivity extends BaseAppActivity {
   public static final ActivityHelper Companion = new ActivityHelper(6, 0);
   public final Handler handler = new Handler(Looper.getMainLooper());
   /**
    * Set once in onCreate; every read below checks for null and throws an uninitialized-property
    * error rather than returning a default.
    */
   public MigrationViewModel viewModel;
   /**
    * Holds the looked-up views; assigned in onCreate before anything reads it.
    */
   public DataMigrationBinding binding;

   /**
    * Either finishes with every view bound and every listener and observer attached, or throws a
    * NullPointerException naming the first view id that is missing.
    */
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Inflated without a parent and not attached; it becomes the content view only after every
      // lookup below has succeeded.
      View root = this.getLayoutInflater().inflate(R.layout.activity_data_migration, null, false);
      // resId is updated before each lookup so that, when a lookup fails, it still holds the id
      // that failed; for example, a missing ip_input leaves resId = R.id.ip_input for the error at
      // the end.
      int resId = R.id.mode_server_button;
      Button firstButton = (Button)KotlinIntrinsics.findChildViewById(R.id.mode_server_button, root);
      // Each nested check guards one view; the first null falls out of all the blocks to the error
      // at the end, so later views are never looked up.
      if(firstButton != null) {
         resId = R.id.mode_client_button;
         Button secondButton = (Button)KotlinIntrinsics.findChildViewById(R.id.mode_client_button, root);
         if(secondButton != null) {
            resId = R.id.connect_button;
            Button thirdButton = (Button)KotlinIntrinsics.findChildViewById(R.id.connect_button, root);
            if(thirdButton != null) {
               resId = R.id.ip_input;
               EditText input = (EditText)KotlinIntrinsics.findChildViewById(R.id.ip_input, root);
               if(input != null) {
                  resId = R.id.server_layout;
                  LinearLayout firstLayout = (LinearLayout)KotlinIntrinsics.findChildViewById(R.id.server_layout, root);
                  if(firstLayout != null) {
                     resId = R.id.server_progress;
                     ProgressBar firstProgress = (ProgressBar)KotlinIntrinsics.findChildViewById(R.id.server_progress, root);
                     if(firstProgress != null) {
                        resId = R.id.client_layout;
                        LinearLayout secondLayout = (LinearLayout)KotlinIntrinsics.findChildViewById(R.id.client_layout, root);
                        if(secondLayout != null) {
                           resId = R.id.client_progress;
                           ProgressBar secondProgress = (ProgressBar)KotlinIntrinsics.findChildViewById(R.id.client_progress, root);
                           if(secondProgress != null) {
                              resId = R.id.migration_toolbar;
                              Toolbar toolbar = (Toolbar)KotlinIntrinsics.findChildViewById(R.id.migration_toolbar, root);
                              if(toolbar != null) {
                                 resId = R.id.ip_text;
                                 TextView firstText = (TextView)KotlinIntrinsics.findChildViewById(R.id.ip_text, root);
                                 if(firstText != null) {
                                    resId = R.id.server_status_text;
                                    TextView secondText = (TextView)KotlinIntrinsics.findChildViewById(R.id.server_status_text, root);
                                    if(secondText != null) {
                                       resId = R.id.client_status_text;
                                       TextView thirdText = (TextView)KotlinIntrinsics.findChildViewById(R.id.client_status_text, root);
                                       if(thirdText != null) {
                                          // The inflated root must itself be a LinearLayout; any
                                          // other root type makes this cast throw
                                          // ClassCastException.
                                          LinearLayout rootLayout = (LinearLayout)root;
                                          this.binding = new DataMigrationBinding((LinearLayout)root, firstButton, secondButton, thirdButton, input, firstLayout, firstProgress, secondLayout, secondProgress, toolbar, firstText, secondText, thirdText);
                                          this.setContentView(rootLayout);
                                          // Flag value 128 is
                                          // WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the
                                          // display stays on while this window is visible.
                                          this.getWindow().addFlags(128);
                                          ViewModel created = (new CardHolder(this)).get(MigrationViewModel.class);
                                          // Throws right away if the holder returns null, so
                                          // viewModel is never left holding null.
                                          KotlinIntrinsics.checkNotNullExpressionValue(created, "get(...)");
                                          this.viewModel = (MigrationViewModel)created;
                                          DataMigrationBinding current = this.binding;
                                          // binding was assigned just above, so this check and the
                                          // identical ones below cannot fail here; they guard each
                                          // fresh read of the field.
                                          if(current == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }

                                          current.toolbar.setNavigationIcon(R.drawable.ic_back);
                                          current = this.binding;
                                          if(current == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }

                                          // The integer argument selects which action the shared
                                          // MigrationClickListener runs; 0 is used for toolbar
                                          // navigation.
                                          current.toolbar.setNavigationOnClickListener(new MigrationClickListener(this, 0));
                                          current = this.binding;
                                          if(current == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }

                                          // The three buttons use actions 1, 2 and 3, each paired
                                          // with the binding field it is attached to.
                                          current.thirdButton.setOnClickListener(new MigrationClickListener(this, 1));
                                          current = this.binding;
                                          if(current == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }

                                          current.secondButton.setOnClickListener(new MigrationClickListener(this, 2));
                                          current = this.binding;
                                          if(current == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }

                                          current.connectButton.setOnClickListener(new MigrationClickListener(this, 3));
                                          MigrationViewModel model = this.viewModel;
                                          if(model == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }

                                          // Each field is observed with the activity as owner, and
                                          // the same index is passed to both MigrationUiCallback
                                          // and CallbackObserver; the pairs run 0 to 6 across
                                          // importing, status, inProgress, exporting, finished,
                                          // success and error.
                                          model.importing.observe(this, new CallbackObserver(new MigrationUiCallback(this, 0), 0));
                                          model = this.viewModel;
                                          if(model == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }

                                          model.status.observe(this, new CallbackObserver(new MigrationUiCallback(this, 1), 1));
                                          model = this.viewModel;
                                          if(model == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }

                                          model.inProgress.observe(this, new CallbackObserver(new MigrationUiCallback(this, 2), 2));
                                          model = this.viewModel;
                                          if(model == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }

                                          model.exporting.observe(this, new CallbackObserver(new MigrationUiCallback(this, 3), 3));
                                          model = this.viewModel;
                                          if(model == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }

                                          model.finished.observe(this, new CallbackObserver(new MigrationUiCallback(this, 4), 4));
                                          model = this.viewModel;
                                          if(model == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }

                                          model.success.observe(this, new CallbackObserver(new MigrationUiCallback(this, 5), 5));
                                          model = this.viewModel;
                                          if(model == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }

                                          model.error.observe(this, new CallbackObserver(new MigrationUiCallback(this, 6), 6));
                                          // A return here is the only way past the error code
                                          // below, which runs only after a failed lookup.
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

      String message = "Missing required view with ID: ";
      // getResourceName gives the full "package:type/entry" name, so the message reads like
      // "Missing required view with ID: com.w.appusage:id/ip_input".
      String name = root.getResources().getResourceName(resId);
      throw new NullPointerException(message.concat(name));
   }

   /**
    * Runs on every destroy. The view model's work is cancelled unless the activity is only being
    * recreated for a configuration change, when the same view model serves the new screen.
    */
   @Override
   public final void onDestroy() {
      super.onDestroy();
      // viewModel is still null if onCreate stopped before assigning it, for example after a
      // missing view; in that case this throws instead of cancelling.
      MigrationViewModel model = this.viewModel;
      if(model == null) {
         KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      } else if (!isChangingConfigurations()) {
         model.cancel();
      }
   }
}
