/*
 * Reacts to a finished image load in the live-wallpaper picker by asking the user to confirm the
 * picture as wallpaper. The dialog cannot be cancelled, so one of its buttons must be chosen.
 * Cancel finishes the activity through ActionClickListener kind 0. OK hands the same image view
 * and Uri to DialogClickListener kind 0, which applies them in the background.
 */
package app.background;

import com.w.appusage.R;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import app.loader.LoadListener;
import app.wallpaper.WallpaperHelper;

import com.w.appusage.App;
import com.w.appusage.provider.LiveWallpaperPicActivity;
import com.w.appusage.provider.LiveWallpaperService;

import com.bumptech.glide.load.DataSource;

import intrinsics.KotlinIntrinsics;

import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements LoadListener {

    public final LiveWallpaperPicActivity activity;

    public final ImageView imageView;

    public final Uri uri;

    public ImageLoadListener(LiveWallpaperPicActivity activity, ImageView imageView, Uri uri) {
        this.activity = activity;
        this.imageView = imageView;
        this.uri = uri;
    }

    /**
     * The loaded drawable is not used; only the stored image view and Uri travel on to the OK
     * handler.
     */
    public final void onResourceReady(Object resource, Object model, Target target, DataSource dataSource) {
        Drawable drawable = (Drawable) resource;
        KotlinIntrinsics.checkNotNullParameter(model, "model");
        KotlinIntrinsics.checkNotNullParameter(target, "target");
        KotlinIntrinsics.checkNotNullParameter(dataSource, "dataSource");
        Context context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context = this.activity);
        builder.setCancelable(false);
        builder.setTitle(context.getString(R.string.tips));
        WallpaperEngine wallpaperEngine = LiveWallpaperService.engine;
        App app = App.instance;
        // When WallpaperHelper.isLiveWallpaper is true for the app context, the message is
        // wallpaper_live_replace; otherwise it is wallpaper_set_confirm.
        builder.setMessage(WallpaperHelper.isLiveWallpaper(WallpaperHelper.getAppContext()) ? context.getString(R.string.wallpaper_live_replace) : context.getString(R.string.wallpaper_set_confirm));
        builder.setNegativeButton(context.getString(R.string.cancel), new ActionClickListener(0, context));
        builder.setPositiveButton(context.getString(R.string.ok), new DialogClickListener(context, this.imageView, this.uri, 0));
        builder.show();
    }
}
