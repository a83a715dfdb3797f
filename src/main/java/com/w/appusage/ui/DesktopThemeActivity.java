package com.w.appusage.ui;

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

/**
 * Settings screen for the launcher theme: a transparency bar, a size bar, a lock switch and a
 * poetry switch. It also shows a preview of the mark layout that is built off the main thread.
 */
public final class DesktopThemeActivity extends BaseAppActivity {
   public static final ActivityHelper Companion = new ActivityHelper(8, 0);
   public MatrixTransformer binding;
   public BlackHoleBinding markBinding;
   public final SynchronizedLazy useTimeDataManager = d_2.t(new DispatchTask(1, this));
   /**
    * Holds the latest preview subscription. loadPreview replaces it and onDestroy disposes it.
    */
   public Disposable disposable;

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      View root = this.getLayoutInflater().inflate(2131492910, null, false);
      // resId is updated before every lookup, so a failure is reported with the ID of the first
      // view that could not be found.
      int resId = 2131296630;
      SeekBar alphaBar = (SeekBar)KotlinIntrinsics.findChildViewById(2131296630, root);
      missingView:
      if(alphaBar != null) {
         resId = 2131296656;
         ImageView wallpaperView = (ImageView)KotlinIntrinsics.findChildViewById(2131296656, root);
         if(wallpaperView != null) {
            resId = 2131296719;
            LinearLayout lockLayout = (LinearLayout)KotlinIntrinsics.findChildViewById(2131296719, root);
            if(lockLayout != null) {
               resId = 2131296720;
               SwitchCompat lockSwitch = (SwitchCompat)KotlinIntrinsics.findChildViewById(2131296720, root);
               if(lockSwitch != null) {
                  resId = 2131296733;
                  // The mark view is a nested layout. Its three children are looked up inside
                  // markView rather than root, and they are tracked with a separate markResId.
                  View markView = KotlinIntrinsics.findChildViewById(2131296733, root);
                  if(markView != null) {
                     int markResId = 2131296342;
                     TextView markTitle = (TextView)KotlinIntrinsics.findChildViewById(2131296342, markView);
                     if(markTitle != null) {
                        markResId = 2131296432;
                        ImageView markImage = (ImageView)KotlinIntrinsics.findChildViewById(2131296432, markView);
                        if(markImage != null) {
                           markResId = 2131296898;
                           ImageView markIcon = (ImageView)KotlinIntrinsics.findChildViewById(2131296898, markView);
                           if(markIcon != null) {
                              LinearLayout markRoot = (LinearLayout)markView;
                              // The same BlackHoleBinding is stored both as markBinding and in
                              // binding.matrixValues.
                              BlackHoleBinding mark = new BlackHoleBinding(markRoot, markTitle, markImage, markIcon, 14);
                              resId = 2131296873;
                              LinearLayout poetryLayout = (LinearLayout)KotlinIntrinsics.findChildViewById(2131296873, root);
                              if(poetryLayout != null) {
                                 resId = 2131296874;
                                 SwitchCompat poetrySwitch = (SwitchCompat)KotlinIntrinsics.findChildViewById(2131296874, root);
                                 if(poetrySwitch != null) {
                                    resId = 2131296960;
                                    SeekBar sizeBar = (SeekBar)KotlinIntrinsics.findChildViewById(2131296960, root);
                                    if(sizeBar != null) {
                                       resId = 2131297104;
                                       Toolbar toolbar = (Toolbar)KotlinIntrinsics.findChildViewById(2131297104, root);
                                       if(toolbar != null) {
                                          resId = 2131297226;
                                          TextView themeText = (TextView)KotlinIntrinsics.findChildViewById(2131297226, root);
                                          if(themeText != null) {
                                             LinearLayout rootLayout = (LinearLayout)root;
                                             // Here the holder's fields carry views. copyMatrix is
                                             // the root, rectBounds the transparency bar,
                                             // identityMatrix the wallpaper image and
                                             // borderRectMatrix the lock row. resultMatrix is the
                                             // lock switch, resultFloatMatrix the poetry row,
                                             // offsetMatrix the poetry switch, destPixels the size
                                             // bar, maskMatrix the toolbar and matrixScaleBuffer
                                             // the theme text.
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
                                             // setFlags replaces every paint flag with 8.
                                             // Anti-aliasing has to be turned on after this call,
                                             // or it would be cleared.
                                             themeText.getPaint().setFlags(8);
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             themeText = (TextView)views.matrixScaleBuffer;
                                             themeText.getPaint().setAntiAlias(true);
                                             String title = this.getString(2131820678);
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

                                             ((Toolbar)views.maskMatrix).setNavigationIcon(2131230844);
                                             views = this.binding;
                                             if(views == null) {
                                                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                             }

                                             // The navigation click listener is set after this
                                             // call, so it is the listener left on the toolbar.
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

                                             ((TextView)views.matrixScaleBuffer).setText(this.getString(2131821065) + " (" + this.getResources().getStringArray(2130903044)[ResourceHolder.getInstance().getPrefInt("launcher_theme_setting", 0)] + ")");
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
                                             // The bar starts at its maximum before the listener
                                             // is attached. The stored size is applied afterwards.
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

                                             // Any exception while reading the wallpaper is only
                                             // printed. The preview image then stays empty, and
                                             // the rest of the screen is still set up.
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

                                             // The poetry switch is on only when the stored
                                             // refresh value is 0. The default of 1 leaves it off.
                                             boolean poetryChecked;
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
                                             // The preview is loaded last, after all views and
                                             // markBinding are set, because its result writes into
                                             // the mark views.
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

                     // A failed lookup inside the mark layout is reported with markResId, resolved
                     // through markView's resources.
                     String markMessage = "Missing required view with ID: ";
                     String markName = markView.getResources().getResourceName(markResId);
                     throw new NullPointerException(markMessage.concat(markName));
                  }
               }
            }
         }
      }

      String message = "Missing required view with ID: ";
      String name = root.getResources().getResourceName(resId);
      throw new NullPointerException(message.concat(name));
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      KotlinIntrinsics.checkNotNullParameter(item, "item");
      // The menu item opens a web search for the device brand plus a string resource. Either way,
      // the selection is still passed to super, and its result is returned.
      if(item.getItemId() == 2131296761) {
         int webCode = WebActivity.defaultCode;
         ActivityHelper.open(this, TextJoiner.join("https://www.baidu.com/s?wd=", Build.BRAND, " ", this.getString(2131820778)), (String)null);
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      KotlinIntrinsics.checkNotNullParameter(menu, "menu");
      // The single item's title and icon are set here. Returning true makes the menu visible.
      this.getMenuInflater().inflate(2131558407, menu);
      MenuItem item = menu.findItem(2131296761);
      item.setTitle(2131820787);
      item.setIcon(2131230850);
      return true;
   }

   /**
    * Disposing the previous subscription first means that only the newest load can write into the
    * preview. Repeated calls do not stack results.
    */
   public final void loadPreview(Context context) {
      KotlinIntrinsics.checkNotNullParameter(context, "context");
      Disposable previous = this.disposable;
      if(previous != null) {
         previous.dispose();
      }

      // The work runs on the single background scheduler. Its result is delivered on the main
      // thread, where the views may be touched.
      this.disposable = Observable.create(new ActionHandler(2, this, context)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(new DispatchCallback(9, this, context), 26));
   }

   /**
    * Static helper that receives the activity explicitly. It fills the mark preview's text,
    * colour, chart and icon. Every exception is printed and none escapes to the caller.
    */
   public static final void applyTheme(DesktopThemeActivity activity, Context context, AppChartWidgetItemV2 item) {
      try {
         // The raw text is kept when d_2.w throws, so the title still gets a value.
         SpannableString text = new SpannableString(item.allTimeWidget);
         try {
            text = d_2.w(item.allTimeWidget);
         } catch (Exception e) {
            e.printStackTrace();
         }

         BlackHoleBinding mark = activity.markBinding;
         if(mark == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("markBinding");
            throw null;
         }

         ((TextView)mark.textView).setText(text);

         try {
            // Themes 1, 2 and 3 each pick their own colour. 0 and any other value fall back to
            // white. The same index picks the icon further down, so both switches have to be kept
            // in step.
            int theme = ResourceHolder.getInstance().getPrefInt("launcher_theme_setting", 0);
            int colorId;
            Integer color;
            if(context != null) {
               Resources resources = context.getResources();
               if(resources != null) {
                  switch(theme) {
                     case 1:
                        colorId = 2131099895;
                        break;
                     case 2:
                        colorId = 2131099899;
                        break;
                     case 3:
                        colorId = 2131099710;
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

            TextView title = (TextView)mark.textView;
            if(title != null) {
               title.setTextColor(colorValue);
            }

            // The chart is drawn with the same colour as the title, and 255 is passed with it.
            Bitmap chart = ((MarkChartRenderer)MarkChartRenderer.lazyDefault.getValue()).drawChart(context, colorValue, 255, item);
            mark = activity.markBinding;
            if(mark == null) {
               KotlinIntrinsics.throwUninitializedPropertyAccessException("markBinding");
               throw null;
            }

            ((ImageView)mark.imageView).setImageBitmap(chart);
            int drawableId;
            switch(theme) {
               case 1:
                  drawableId = 2131230862;
                  break;
               case 2:
                  drawableId = 2131230864;
                  break;
               case 3:
                  drawableId = 2131230863;
                  break;
               default:
                  drawableId = 2131230865;
            }

            Object lock = ColorCompat.lock;
            Drawable icon = activity.getDrawable(drawableId);
            mark = activity.markBinding;
            if(mark == null) {
               KotlinIntrinsics.throwUninitializedPropertyAccessException("markBinding");
               throw null;
            }

            ((ImageView)mark.iconView).setImageDrawable(icon);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Disposing here keeps a late preview result from reaching views of a destroyed activity.
      Disposable current = this.disposable;
      if(current != null) {
         current.dispose();
      }

   }

   @Override
   public final void onStop() {
      // Runs on every stop, even when nothing was changed. All five widget providers are asked to
      // refresh, with false passed to each.
      super.onStop();
      MarkPoetryProvider.widgetKey.refresh(this, false);
      MarkProvider.widgetKey.refresh(this, false);
      MarkSimpleProvider.widgetKey.refresh(this, false);
      MarkChartProvider.chartSize.refresh(this, false);
      MarkChart2Provider.chartSize.refresh(this, false);
   }
}
