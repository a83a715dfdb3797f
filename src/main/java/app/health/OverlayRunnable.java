/*
 * Runs one of four overlay actions on the owning FloatingWidget, selected by taskType. Case 0
 * hides the view, clears the cached icon and unregisters the receiver that ShowAppOverlayTask
 * registers. Case 1 only reschedules the touch timeout. Case 2 picks the nearer horizontal screen
 * edge and posts it to the widget's handler. Any other value removes and re-adds the overlay
 * window under the widget's lock, then restores the touch listener and timeout.
 */
package app.health;

import com.w.appusage.R;

import app.compat.CompatHelper;
import app.view.BlackHoleBinding;
import app.wallpaper.WallpaperHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.ImageView;

public final class OverlayRunnable implements Runnable {
    public final int taskType;
    public final FloatingWidget owner;

    public OverlayRunnable(FloatingWidget owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
        public final void run() {
            switch (taskType) {
                case 0: {
                    FloatingWidget floatingWidget = owner;
                    // Skipped when the view is already GONE, so each time ShowAppOverlayTask makes
                    // the view VISIBLE and registers the receiver, it is unregistered once.
                    if (floatingWidget.rootView == null || floatingWidget.rootView.getVisibility() != View.GONE) {
                        if (floatingWidget.rootView != null) {
                            floatingWidget.rootView.setVisibility(View.GONE);
                        }
                        ImageView imageView;
                        BlackHoleBinding binding = floatingWidget.binding;
                        if (binding != null) {
                            imageView = binding.iconView;
                        } else {
                            imageView = null;
                        }
                        if (imageView != null) {
                            // Clearing the tag makes the next ShowAppOverlayTask reload the icon,
                            // even for the same package.
                            imageView.setTag(null);
                        }
                        binding = floatingWidget.binding;
                        if (binding != null) {
                            imageView = binding.iconView;
                        } else {
                            imageView = null;
                        }
                        if (imageView != null) {
                            imageView.setImageBitmap(null);
                        }

                        // unregisterReceiver throws when the receiver is not registered, for
                        // example when rootView was null and nothing had been shown; the catch
                        // absorbs that.
                        try {
                            Context context = WallpaperHelper.getAppInstance();
                            context.unregisterReceiver((BroadcastReceiver) floatingWidget.bottomProvider.getValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 1:
                    hideOnMainThread();
                    break;
                case 2: {
                    FloatingWidget floatingWidget = owner;
                    Point point = new Point();
                    WindowManager windowManager = floatingWidget.windowManager;
                    windowManager.getDefaultDisplay().getSize(point);
                    floatingWidget.screenWidth = point.x;
                    WindowManager.LayoutParams layoutParams = floatingWidget.layoutParams;
                    int x = layoutParams.x;
                    View view = floatingWidget.rootView;
                    int viewCenterX = view.getWidth() / 2 + x;
                    int screenWidth = floatingWidget.screenWidth;
                    // Example: with screenWidth 1080, x 400 and a view width of 200, the center is
                    // 500, which is at most 540, so the target is 0; at x 500 the center is 600
                    // and the target is 1080.
                    Integer edgeX = (viewCenterX <= screenWidth / 2) ? 0 : screenWidth;
                    Handler handler = floatingWidget.handler;
                    // edgeX is boxed as an Integer so that it can travel as the message obj.
                    handler.sendMessage(handler.obtainMessage(10010, edgeX));
                    break;
                }
                default: {
                    FloatingWidget floatingWidget = owner;
                    synchronized (floatingWidget) {
                        View view;
                        // Params are refreshed and the old overlay is removed before addView, all
                        // under the same lock that hideOnMainThread takes.
                        floatingWidget.updateLayoutParams();
                        floatingWidget.removeOverlay();
                        try {
                            view = floatingWidget.rootView;
                            // The view is re-added with the widget's alpha value and with a scale
                            // of 1 on both axes.
                            view.setAlpha(floatingWidget.alpha);
                            view = floatingWidget.rootView;
                            view.setScaleX(1.0F);
                            view = floatingWidget.rootView;
                            view.setScaleY(1.0F);
                            ViewManager windowManager = floatingWidget.windowManager;
                            windowManager.addView(floatingWidget.rootView, floatingWidget.layoutParams);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            try {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    Context context = WallpaperHelper.getAppInstance();
                                    if (!Settings.canDrawOverlays(context)) {
                                        CompatHelper.showLongToast(WallpaperHelper.getAppInstance().getString(R.string.overlay_show_failed));
                                        floatingWidget.attached = true;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The touch listener and timeout are set even if addView failed.
                        view = floatingWidget.rootView;
                        if (view != null) {
                            view.setOnTouchListener(floatingWidget);
                        }
                        floatingWidget.scheduleTouchTimeout();
                    }
                    break;
                }
            }
        }
    /**
     * Reschedules the touch timeout under the widget's lock, and only when rootView exists; it
     * changes no visibility.
     */
    private void hideOnMainThread() {
        FloatingWidget floatingWidget = owner;
        synchronized (floatingWidget) {
            if (floatingWidget.rootView != null) {
                floatingWidget.scheduleTouchTimeout();
            }
        }
    }
}
