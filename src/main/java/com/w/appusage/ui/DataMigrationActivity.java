package com.w.appusage.ui;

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

import app.intrinsics.KotlinIntrinsics;

import app.navigation.ActivityHelper;

import app.viewmodel.CardHolder;

/**
 * Screen for moving data in or out. It binds the migration layout, wires four click handlers and
 * follows seven view model fields, and cancels the view model's work when the activity is
 * destroyed.
 */
public final class DataMigrationActivity extends BaseAppActivity {
   public static final ActivityHelper Companion = new ActivityHelper(6, 0);
   public final Handler handler = new Handler(Looper.getMainLooper());
   public MigrationViewModel viewModel;
   public DataMigrationBinding binding;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The layout is inflated without a parent and attached afterwards by setContentView. Each
      // required child is then looked up one after another.
      View root = this.getLayoutInflater().inflate(2131492897, null, false);
      // resId is updated before every lookup. If one lookup returns null, the error at the end
      // names that view, and no later lookups are made.
      int resId = 2131296409;
      Button firstButton = (Button)KotlinIntrinsics.findChildViewById(2131296409, root);
      if(firstButton != null) {
         resId = 2131296411;
         Button secondButton = (Button)KotlinIntrinsics.findChildViewById(2131296411, root);
         if(secondButton != null) {
            resId = 2131296412;
            Button thirdButton = (Button)KotlinIntrinsics.findChildViewById(2131296412, root);
            if(thirdButton != null) {
               resId = 2131296528;
               EditText input = (EditText)KotlinIntrinsics.findChildViewById(2131296528, root);
               if(input != null) {
                  resId = 2131296890;
                  LinearLayout firstLayout = (LinearLayout)KotlinIntrinsics.findChildViewById(2131296890, root);
                  if(firstLayout != null) {
                     resId = 2131296891;
                     ProgressBar firstProgress = (ProgressBar)KotlinIntrinsics.findChildViewById(2131296891, root);
                     if(firstProgress != null) {
                        resId = 2131296942;
                        LinearLayout secondLayout = (LinearLayout)KotlinIntrinsics.findChildViewById(2131296942, root);
                        if(secondLayout != null) {
                           resId = 2131296943;
                           ProgressBar secondProgress = (ProgressBar)KotlinIntrinsics.findChildViewById(2131296943, root);
                           if(secondProgress != null) {
                              resId = 2131297105;
                              Toolbar toolbar = (Toolbar)KotlinIntrinsics.findChildViewById(2131297105, root);
                              if(toolbar != null) {
                                 resId = 2131297148;
                                 TextView firstText = (TextView)KotlinIntrinsics.findChildViewById(2131297148, root);
                                 if(firstText != null) {
                                    resId = 2131297157;
                                    TextView secondText = (TextView)KotlinIntrinsics.findChildViewById(2131297157, root);
                                    if(secondText != null) {
                                       resId = 2131297158;
                                       TextView thirdText = (TextView)KotlinIntrinsics.findChildViewById(2131297158, root);
                                       if(thirdText != null) {
                                          LinearLayout rootLayout = (LinearLayout)root;
                                          // The binding wraps the same root that becomes the
                                          // content view, plus all twelve children found above.
                                          this.binding = new DataMigrationBinding((LinearLayout)root, firstButton, secondButton, thirdButton, input, firstLayout, firstProgress, secondLayout, secondProgress, toolbar, firstText, secondText, thirdText);
                                          this.setContentView(rootLayout);
                                          this.getWindow().addFlags(128);
                                          ViewModel created = (new CardHolder(this)).get(MigrationViewModel.class);
                                          KotlinIntrinsics.checkNotNullExpressionValue(created, "get(...)");
                                          this.viewModel = (MigrationViewModel)created;
                                          DataMigrationBinding current = this.binding;
                                          if(current == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }

                                          current.toolbar.setNavigationIcon(2131230844);
                                          current = this.binding;
                                          if(current == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }

                                          // Click handler indices do not follow the button names:
                                          // toolbar navigation gets 0, the third button 1, the
                                          // second button 2 and the first button 3.
                                          current.toolbar.setNavigationOnClickListener(new MigrationClickListener(this, 0));
                                          current = this.binding;
                                          if(current == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }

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
                                          // Each observed field is paired with its own index from
                                          // 0 to 6. The same index goes to both the
                                          // MigrationUiCallback and the CallbackObserver
                                          // constructor for that field.
                                          MigrationViewModel model = this.viewModel;
                                          if(model == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }

                                          // Observers are registered with this activity as the
                                          // first argument, after the binding and click handlers
                                          // are already in place.
                                          model.importing.d(this, new CallbackObserver(new MigrationUiCallback(this, 0), 0));
                                          model = this.viewModel;
                                          if(model == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }

                                          model.status.d(this, new CallbackObserver(new MigrationUiCallback(this, 1), 1));
                                          model = this.viewModel;
                                          if(model == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }

                                          model.inProgress.d(this, new CallbackObserver(new MigrationUiCallback(this, 2), 2));
                                          model = this.viewModel;
                                          if(model == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }

                                          model.exporting.d(this, new CallbackObserver(new MigrationUiCallback(this, 3), 3));
                                          model = this.viewModel;
                                          if(model == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }

                                          model.finished.d(this, new CallbackObserver(new MigrationUiCallback(this, 4), 4));
                                          model = this.viewModel;
                                          if(model == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }

                                          model.success.d(this, new CallbackObserver(new MigrationUiCallback(this, 5), 5));
                                          model = this.viewModel;
                                          if(model == null) {
                                             KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
                                             throw null;
                                          }

                                          model.error.d(this, new CallbackObserver(new MigrationUiCallback(this, 6), 6));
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

      // Reached only when a lookup above returned null. resId then holds that view's ID, and
      // getResourceName turns it into a readable name for the exception.
      String message = "Missing required view with ID: ";
      String name = root.getResources().getResourceName(resId);
      throw new NullPointerException(message.concat(name));
   }

   /**
    * Runs on every destroy, including one caused by a configuration change. The view model's work
    * is cancelled each time the activity goes away.
    */
   @Override
   public final void onDestroy() {
      super.onDestroy();
      // viewModel is assigned only near the end of a successful onCreate. If onCreate threw
      // earlier, this read throws as well.
      MigrationViewModel model = this.viewModel;
      if(model == null) {
         KotlinIntrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      } else {
         model.cancel();
      }
   }
}
