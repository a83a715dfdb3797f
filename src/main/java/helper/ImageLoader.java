package helper;

import android.app.Activity;
import android.widget.ImageView;
import com.bumptech.glide.Glide;

/** Image loading of the app under a made-up name: hands on to Glide. */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** Loads the image at {@code path} (a file path or URL) into the view. */
    public static void loadImage(Activity activity, String path, ImageView target) {
        Glide.with(activity).load(path).into(target);
    }
}
