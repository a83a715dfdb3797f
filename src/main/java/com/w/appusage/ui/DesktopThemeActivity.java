/*
 * Builds the desktop-theme settings screen for the launcher. It binds the layout's views,
 * including a nested preview layout, into a MatrixTransformer holder and a BlackHoleBinding. It
 * then loads stored launcher preferences into the theme label, the alpha and size seek bars and
 * the two switches before attaching their listeners. loadPreview runs an ActionHandler on a
 * background scheduler and hands its result to a DispatchCallback on the main thread. applyTheme
 * fills the preview from an AppChartWidgetItemV2 using the stored theme index. At most one preview
 * subscription is kept in disposable, which is disposed on destroy, and stopping the screen
 * refreshes five launcher widget providers.
 */
package com.w.appusage.ui;

import com.w.appusage.R;

import app.task.CallbackObserver;

import app.ui.list.DispatchCallback;

import app.usage.ui.ActionHandler;
import app.usage.ui.BaseAppActivity;
import app.usage.ui.DesktopThemeCheckListener;
import app.usage.ui.DesktopThemeClickListener;
import app.usage.ui.DesktopThemeSeekListener;
import app.usage.ui.DispatchTask;

import app.widget.AppChartWidgetItemV2;
import app.widget.MarkChartRenderer;

import app.zoom.MatrixTransformer;

import app.compat.ResourceHolder;

import app.result.SynchronizedLazy;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.w.appusage.ui.launcher.MarkChart2Provider;
import com.w.appusage.ui.launcher.MarkChartProvider;
import com.w.appusage.ui.launcher.MarkPoetryProvider;
import com.w.appusage.ui.launcher.MarkProvider;
import com.w.appusage.ui.launcher.MarkSimpleProvider;

import intrinsics.KotlinIntrinsics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.view.BlackHoleBinding;

import app.helper.ActivityHelper;

import app.text.TextJoiner;

import compat.ColorCompat;

public final class DesktopThemeActivity extends BaseAppActivity {
   public static final ActivityHelper Companion = new ActivityHelper(8, 0);
   /**
    * Used as a plain view holder: copyMatrix is the root, rectBounds the alpha bar, identityMatrix
    * the wallpaper image, borderRectMatrix the lock row, resultMatrix the lock switch,
    * matrixValues the preview binding, resultFloatMatrix the poetry row, offsetMatrix the poetry
    * switch, destPixels the size bar, maskMatrix the toolbar, and matrixScaleBuffer and
    * pointBuffer the theme label.
    */
   public MatrixTransformer binding;
   /**
    * Preview views (title text, chart image, icon) from the nested mark layout; applyTheme writes
    * to them and reports a null value through its catch blocks.
    */
   public BlackHoleBinding markBinding;
   public final SynchronizedLazy useTimeDataManager = d_2.t(new DispatchTask(1, this));
   /**
    * The current preview subscription; null until loadPreview first runs.
    */
   public Disposable disposable;

   /**
    * Either binds every view, restores the stored settings and starts the preview load, or throws
    * a NullPointerException naming the first missing view id.
    */
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      View root = this.getLayoutInflater().inflate(R.layout.activity_desktop_theme, null, false);
      // resId always holds the id of the root-level lookup in progress, so a failure can report
      // exactly which view is absent.
      int resId = R.id.alpha_bar;
      SeekBar alphaBar = (SeekBar)KotlinIntrinsics.findChildViewById(R.id.alpha_bar, root);
      // A break from inside the nested preview lookups exits this whole block to the root-level
      // error at the end, with resId still holding the failed root lookup.
      missingView:
      if(alphaBar != null) {
         resId = R.id.wallpaper_view;
         ImageView wallpaperView = (ImageView)KotlinIntrinsics.findChildViewById(R.id.wallpaper_view, root);
         if(wallpaperView != null) {
            resId = R.id.lock_layout;
            LinearLayout lockLayout = (LinearLayout)KotlinIntrinsics.findChildViewById(R.id.lock_layout, root);
            if(lockLayout != null) {
               resId = R.id.lock_switch;
               SwitchCompat lockSwitch = (SwitchCompat)KotlinIntrinsics.findChildViewById(R.id.lock_switch, root);
               if(lockSwitch != null) {
                  resId = R.id.mark_preview;
                  // The preview is a nested layout; its three children are searched inside
                  // markView rather than root, so their ids are only found under the preview.
                  View markView = KotlinIntrinsics.findChildViewById(R.id.mark_preview, root);
                  if(markView != null) {
                     // A separate id tracker is used because failures inside the preview are
                     // reported against markView's resources, not the root's.
                     int markResId = R.id.mark_title;
                     TextView markTitle = (TextView)KotlinIntrinsics.findChildViewById(R.id.mark_title, markView);
                     if(markTitle != null) {
                        markResId = R.id.mark_image;
                        ImageView markImage = (ImageView)KotlinIntrinsics.findChildViewById(R.id.mark_image, markView);
                        if(markImage != null) {
                           markResId = R.id.mark_icon;
                           ImageView markIcon = (ImageView)KotlinIntrinsics.findChildViewById(R.id.mark_icon, markView);
                           if(markIcon != null) {
                              // The preview's root must be a LinearLayout, or this cast throws
                              // ClassCastException.
                              LinearLayout markRoot = (LinearLayout)markView;
                              BlackHoleBinding mark = new BlackHoleBinding(markRoot, markTitle, markImage, markIcon, 14);
                              resId = R.id.poetry_layout;
                              LinearLayout poetryLayout = (LinearLayout)KotlinIntrinsics.findChildViewById(R.id.poetry_layout, root);
                              if(poetryLayout != null) {
                                 resId = R.id.poetry_switch;
                                 SwitchCompat poetrySwitch = (SwitchCompat)KotlinIntrinsics.findChildViewById(R.id.poetry_switch, root);
                                 if(poetrySwitch != null) {
                                    resId = R.id.size_bar;
                                    SeekBar sizeBar = (SeekBar)KotlinIntrinsics.findChildViewById(R.id.size_bar, root);
                                    if(sizeBar != null) {
                                       resId = R.id.theme_toolbar;
                                       Toolbar toolbar = (Toolbar)KotlinIntrinsics.findChildViewById(R.id.theme_toolbar, root);
                                       if(toolbar != null) {
                                          resId = R.id.theme_text;
                                          TextView themeText = (TextView)KotlinIntrinsics.findChildViewById(R.id.theme_text, root);
                                          if(themeText != null) {
                                             LinearLayout rootLayout = (LinearLayout)root;
                                             MatrixTransformer views = new MatrixTransformer();
                                             views.copyMatrix = rootLayout;
                                             views.rectBounds = alphaBar;
                                             views.identityMatrix = wallpaperView;
                                             views.borderRectMatrix = lockLayout;
                                             views.resultMatrix = lockSwitch;
                                             views.matrixValues = mark;
                                             views.resultFloatMatrix = poetryLayout;
                                             views.offsetMatrix = poetrySwitch;
                                             views.destPixels = sizeBar;
                                             views.maskMatrix = toolbar;
                                             views.matrixScaleBuffer = themeText;
                                             views.pointBuffer = themeText; // the theme dialog (background ActionClickListener 3) reads it there
                                             // Both fields are set before any later step reads
                                             // them; the null checks that follow therefore cannot
                                             // fail during onCreate.
                                             this.binding = views;
                                             this.markBinding = mark;
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             this.setContentView((LinearLayout)views.copyMatrix);
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             themeText = (TextView)views.matrixScaleBuffer;
                                             // setFlags(8) replaces the whole paint flag set with
                                             // Paint.UNDERLINE_TEXT_FLAG alone, which clears
                                             // anti-aliasing. The next step turns anti-aliasing
                                             // back on, so the two calls must stay in this order.
                                             themeText.getPaint().setFlags(8);
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             themeText = (TextView)views.matrixScaleBuffer;
                                             themeText.getPaint().setAntiAlias(true);
                                             String title = this.getString(R.string.desktop_theme);
                                             KotlinIntrinsics.checkNotNullExpressionValue(title, "getString(...)");
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((Toolbar)views.maskMatrix).setTitle(title);
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((Toolbar)views.maskMatrix).setNavigationIcon(R.drawable.ic_back);
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             // The toolbar becomes the action bar, so the menu
                                             // built in onCreateOptionsMenu appears on it.
                                             this.setSupportActionBar((Toolbar)views.maskMatrix);
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((Toolbar)views.maskMatrix).setNavigationOnClickListener(new DesktopThemeClickListener(this, 3));
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((TextView)views.matrixScaleBuffer).setText(this.getString(R.string.launcher_theme) + " (" + this.getResources().getStringArray(R.array.launcher_theme_entries)[ResourceHolder.getInstance().getPrefInt("launcher_theme_setting", 0)] + ")");
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((TextView)views.matrixScaleBuffer).setOnClickListener(new DesktopThemeClickListener(this, 0));
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((SeekBar)views.rectBounds).setProgress(200);
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((SeekBar)views.rectBounds).setOnSeekBarChangeListener(new DesktopThemeSeekListener(this, 0));
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((SeekBar)views.rectBounds).setProgress(ResourceHolder.getInstance().getPrefInt("launcher_theme_alpha_setting", 255) - 55);
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((SeekBar)views.destPixels).setMax(c_2.p(8) - 1);
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ProgressBar sizeProgress = (SeekBar)views.destPixels;
                                             // Starts at the maximum before the listener is
                                             // attached, so this initial value reaches no
                                             // listener.
                                             sizeProgress.setProgress(sizeProgress.getMax());
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((SeekBar)views.destPixels).setOnSeekBarChangeListener(new DesktopThemeSeekListener(this, 1));
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((SeekBar)views.destPixels).setProgress(ResourceHolder.getInstance().getPrefInt("screen_dptopx_size", c_2.p(5)) - 1);

                                             // Any exception while reading the current wallpaper
                                             // is only logged; the preview image then stays empty
                                             // and the rest of the setup still runs.
                                             try {
                                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                                Drawable wallpaper = wallpaperManager.getDrawable();
                                                views = this.binding;
                                                if(views == null) {
                                                   KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                   throw null;
                                                }

                                                ((ImageView)views.identityMatrix).setImageDrawable(wallpaper);
                                             } catch (Exception e) {
                                                e.printStackTrace();
                                             }

                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((SwitchCompat)views.resultMatrix).setChecked(ResourceHolder.getInstance().getPrefInt("launcher_theme_lock_type", 0) == 0);
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((LinearLayout)views.borderRectMatrix).setOnClickListener(new DesktopThemeClickListener(this, 1));
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((SwitchCompat)views.resultMatrix).setOnCheckedChangeListener(new DesktopThemeCheckListener(this, 0));
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             boolean poetryChecked;
                                             // The poetry switch is on only for a stored 0; the
                                             // default of 1 leaves it off.
                                             if(ResourceHolder.getInstance().getPrefInt("launcher_theme_poetry_refresh", 1) == 0) {
                                                poetryChecked = true;
                                             } else {
                                                poetryChecked = false;
                                             }

                                             ((SwitchCompat)views.offsetMatrix).setChecked(poetryChecked);
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((LinearLayout)views.resultFloatMatrix).setOnClickListener(new DesktopThemeClickListener(this, 2));
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             ((SwitchCompat)views.offsetMatrix).setOnCheckedChangeListener(new DesktopThemeCheckListener(this, 1));
                                             // Started last, once both binding and markBinding
                                             // exist, so the preview result has views to write to.
                                             this.loadPreview(this);
                                             return;
                                          }
                                       }
                                    }
                                 }
                              }
                              // views outside the mark layout are reported against the root view
                              break missingView;
                           }
                        }
                     }

                     String markMessage = "Missing required view with ID: ";
                     // Preview failures are named through markView's resources using markResId,
                     // for example the id of mark_icon when that child is missing.
                     String markName = markView.getResources().getResourceName(markResId);
                     throw new NullPointerException(markMessage.concat(markName));
                  }
               }
            }
         }
      }

      String message = "Missing required view with ID: ";
      // Reached on a missing root-level view or through the break from the preview block; resId
      // names the view that was being looked up.
      String name = root.getResources().getResourceName(resId);
      throw new NullPointerException(message.concat(name));
   }

   /**
    * Only action_info is handled; every selection, handled or not, still returns the superclass
    * result.
    */
   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      KotlinIntrinsics.checkNotNullParameter(item, "item");
      if(item.getItemId() == R.id.action_info) {
         int webCode = WebActivity.defaultCode;
         // Opens a web search whose query is the device brand, a space, and the localized
         // widget_not_refresh_keyword string; the second argument is passed as null.
         ActivityHelper.open(this, TextJoiner.join("https://www.baidu.com/s?wd=", Build.BRAND, " ", this.getString(R.string.widget_not_refresh_keyword)), (String)null);
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * Reuses a one-item menu layout and retitles its single action_info entry; returning true makes
    * the menu appear.
    */
   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      KotlinIntrinsics.checkNotNullParameter(menu, "menu");
      this.getMenuInflater().inflate(R.menu.menu_single, menu);
      MenuItem item = menu.findItem(R.id.action_info);
      item.setTitle(R.string.info);
      item.setIcon(R.drawable.ic_info);
      return true;
   }

   /**
    * Each call supersedes any earlier preview load.
    */
   public final void loadPreview(Context context) {
      KotlinIntrinsics.checkNotNullParameter(context, "context");
      Disposable previous = this.disposable;
      if(previous != null) {
         // Disposing first means an older load can no longer deliver its result after a newer one
         // has started.
         previous.dispose();
      }

      // ActionHandler runs on Schedulers.single(), a single shared worker thread, so queued loads
      // run one at a time. The result is delivered on the main thread, where the DispatchCallback
      // can safely touch views.
      this.disposable = Observable.create(new ActionHandler(2, this, context)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(new DispatchCallback(9, this, context), 26));
   }

   /**
    * Fills the preview from one chart item. The text is set first, so it still shows when the
    * styling steps fail. Every exception, including a null markBinding, is caught and logged
    * instead of reaching the caller.
    */
   public static final void applyTheme(DesktopThemeActivity activity, Context context, AppChartWidgetItemV2 item) {
      try {
         // The plain text serves as a fallback in case the styled conversion below throws.
         SpannableString text = new SpannableString(item.allTimeWidget);
         try {
            text = d_2.w(item.allTimeWidget);
         } catch (Exception e) {
            e.printStackTrace();
         }

         BlackHoleBinding mark = activity.markBinding;
         if(mark == null) {
            // markBinding is still null if onCreate has not yet run; the throw here, or the null
            // thrown after it, ends up in the outer catch.
            KotlinIntrinsics.throwUninitializedPropertyAccessException("markBinding");
            throw null;
         }

         // Set before any styling, so a failure in the inner try leaves the text visible but
         // uncoloured.
         mark.textView.setText(text);

         try {
            int theme = ResourceHolder.getInstance().getPrefInt("launcher_theme_setting", 0);
            int colorId;
            Integer color;
            // With a null context or null resources, color stays null and the unboxing below ends
            // the styling.
            if(context != null) {
               Resources resources = context.getResources();
               if(resources != null) {
                  // Theme index to text colour: 1 blue, 2 red, 3 colorPrimary, and any other value
                  // (0 included) white; for example, theme 2 resolves to quantum_googred.
                  switch(theme) {
                     case 1:
                        colorId = R.color.quantum_googblue;
                        break;
                     case 2:
                        colorId = R.color.quantum_googred;
                        break;
                     case 3:
                        colorId = R.color.colorPrimary;
                        break;
                     default:
                        colorId = android.R.color.white;
                  }

                  color = resources.getColor(colorId);
               } else {
                  color = null;
               }
            } else {
               color = null;
            }

            // unboxing throws when no resources were available, ending the styling here
            int colorValue = color;
            mark = activity.markBinding;
            if(mark == null) {
               KotlinIntrinsics.throwUninitializedPropertyAccessException("markBinding");
               throw null;
            }

            TextView title = mark.textView;
            if(title != null) {
               title.setTextColor(colorValue);
            }

            // The chart is drawn with the same resolved colour as the title text, so both always
            // match.
            Bitmap chart = ((MarkChartRenderer)MarkChartRenderer.lazyDefault.getValue()).drawChart(context, colorValue, 255, item);
            mark = activity.markBinding;
            if(mark == null) {
               KotlinIntrinsics.throwUninitializedPropertyAccessException("markBinding");
               throw null;
            }

            mark.imageView.setImageBitmap(chart);
            int drawableId;
            // The same theme index picks the settings icon: 1 blue, 2 red, 3 green, otherwise
            // white; theme 3 therefore pairs colorPrimary text with the green icon.
            switch(theme) {
               case 1:
                  drawableId = R.drawable.launcher_setting_blue;
                  break;
               case 2:
                  drawableId = R.drawable.launcher_setting_red;
                  break;
               case 3:
                  drawableId = R.drawable.launcher_setting_green;
                  break;
               default:
                  drawableId = R.drawable.launcher_setting_white;
            }

            Object lock = ColorCompat.lock;
            Drawable icon = activity.getDrawable(drawableId);
            mark = activity.markBinding;
            if(mark == null) {
               KotlinIntrinsics.throwUninitializedPropertyAccessException("markBinding");
               throw null;
            }

            // The last preview step; any earlier exception in this try skips the icon.
            mark.iconView.setImageDrawable(icon);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void onDestroy() {
      // Stops any pending preview delivery so that no callback touches views after destroy; the
      // field keeps its disposed reference.
      super.onDestroy();
      Disposable current = this.disposable;
      if(current != null) {
         current.dispose();
      }

   }

   @Override
   public final void onStop() {
      // Each time the screen stops, the poetry, plain, simple and two chart launcher widget
      // providers are refreshed with false, so placed widgets can pick up the settings changed
      // here.
      super.onStop();
      MarkPoetryProvider.widgetKey.refresh(this, false);
      MarkProvider.widgetKey.refresh(this, false);
      MarkSimpleProvider.widgetKey.refresh(this, false);
      MarkChartProvider.chartSize.refresh(this, false);
      MarkChart2Provider.chartSize.refresh(this, false);
   }
}
