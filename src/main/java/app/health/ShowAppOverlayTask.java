/*
 * Brings the floating widget up for one package and shows its remaining time. On the change to
 * VISIBLE it registers the receiver from bottomProvider with the filter from centerProvider;
 * OverlayRunnable case 0 undoes this. The icon view's tag caches the package that is shown, so the
 * icon bitmap is loaded only when the package changes. The countdown text is either a padded clock
 * or the skip string.
 */
package app.health;

import android.view.View;

import com.w.appusage.R;

import intrinsics.KotlinIntrinsics;
import app.search.SearchCallback;
import app.util.AppGlobals;
import app.util.PaletteItem;
import app.view.BlackHoleBinding;
import app.wallpaper.WallpaperHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

public final class ShowAppOverlayTask implements Runnable {
        public final FloatingWidget owner;
        public final String packageName;
        public final long remainingMillis;

        public ShowAppOverlayTask(FloatingWidget owner, String packageName, long remainingMillis) {
            this.owner = owner;
            this.packageName = packageName;
            this.remainingMillis = remainingMillis;
        }

        @Override
        public final void run() {
            FloatingWidget floatingWidget = owner;
            String pkg = packageName;
            // Registration happens only on the change to VISIBLE, so repeated calls while the view
            // is shown do not register twice.
            if (floatingWidget.rootView == null || floatingWidget.rootView.getVisibility() != View.VISIBLE) {
                if (floatingWidget.rootView != null) {
                    floatingWidget.rootView.setVisibility(View.VISIBLE);
                }
                try {
                    Context context = WallpaperHelper.getAppInstance();
                    context.registerReceiver((BroadcastReceiver) floatingWidget.bottomProvider.getValue(), (IntentFilter) floatingWidget.centerProvider.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ImageView imageView;

            BlackHoleBinding binding;
            if (floatingWidget.binding != null) {
                imageView = floatingWidget.binding.iconView;
                binding = floatingWidget.binding;
            } else {
                imageView = null;
                binding = null;
            }
            // For repeated calls with the same package the tag matches, and the palette lookup and
            // bitmap set are skipped.
            if (!KotlinIntrinsics.areEqual(imageView != null ? imageView.getTag() : null, pkg)) {
                if (binding != null) {
                    imageView = binding.iconView;
                } else {
                    imageView = null;
                }
                if (imageView != null) {
                    imageView.setTag(pkg);
                }

                PaletteItem paletteItem = AppGlobals.walletConfig.getPaletteItem(1, pkg);
                if (binding != null) {
                    imageView = binding.iconView;
                } else {
                    imageView = null;
                }
                if (imageView != null) {
                    Bitmap bitmap = paletteItem.iconBitmap;
                    imageView.setImageBitmap(bitmap);
                }
            }

            TextView textView;
            long milliseconds = remainingMillis;

            // A remainingMillis of -1 shows the skip string in place of a time.
            if (milliseconds == -1L) {
                if (binding != null) {
                    textView = binding.countdownView;
                } else {
                    textView = null;
                }
                if (textView != null) {
                    Context context = WallpaperHelper.getAppInstance();
                    String q = context.getString(R.string.skip);
                    textView.setText(String.valueOf(q));
                }
            } else {
                // Example: 3725000 ms is 3725 s, giving hour 1, remainder 125, min 2 and s 5,
                // shown as "01:02:05"; 59000 ms has no hour part and shows "00:59".
                long hour = (milliseconds / 1000) / 3600;
                long milliseconds_mod = (milliseconds / 1000) % 3600;
                long min = milliseconds_mod / 60;
                // Taking total seconds modulo 60 gives the same value as taking the hour remainder
                // modulo 60.
                long s = (milliseconds / 1000) % 60;

                if (binding != null) {
                    textView = binding.countdownView;
                } else {
                    textView = null;
                }
                if (textView != null) {
                    String prefixStr = "";
                    if (hour > 0) {
                        // Hours of 10 or more are not padded, for example "12:".
                        prefixStr = hour < 10 ? "0" + hour + ":" : hour + ":";
                    }
                    Object minStr = min < 10 ? SearchCallback.concat("0", min) : Long.valueOf(min);
                    Object sStr = s < 10 ? SearchCallback.concat("0", s) : Long.valueOf(s);
                    String timeStr = minStr + ":" + sStr;
                    String result = prefixStr + timeStr;
                    textView.setText(result);
                }
            }

        }
 }
