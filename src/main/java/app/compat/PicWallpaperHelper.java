/*
 * Static picture helpers that share no state. The loaders hand an ImageView target to Glide, bound
 * to the application context, except loadWallpaper, which binds to the activity so the request
 * follows that activity's lifecycle. Any other View type, or a null path, is ignored without
 * error. clearWallpaperCache empties the running live wallpaper's decoded bitmap and Glide's
 * memory cache, and digest turns signing certificates into hex fingerprints.
 */
package app.compat;

import android.app.Activity;
import android.content.Context;
import android.content.pm.Signature;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.w.appusage.provider.LiveWallpaperService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.List;

import app.background.WallpaperEngine;
import bitmappool.BytePool;

/**
 * Picture helpers: the overlays' and main screen's background pictures (a built-in resource or a
 * stored file path, loaded through the image library), the live wallpaper's bitmap cache,
 * signature fingerprints, and the image-type checks that hand on to the image library.
 */
public final class PicWallpaperHelper {

    private PicWallpaperHelper() {
    }

    // ---- background pictures (the callers check the paid tier before a stored path) ----

    public static void loadResourcePic(Context context, int resId, View target) {
        if (target instanceof ImageView) {
            // The application context ties the request to no screen's lifecycle.
            Glide.with(context.getApplicationContext()).load(resId).into((ImageView) target);
        }
    }

    public static void loadPathPic(Context context, String path, View target) {
        if (target instanceof ImageView && path != null) {
            // Only a null path is checked here; whether the file exists is left to Glide.
            Glide.with(context.getApplicationContext()).load(new File(path)).into((ImageView) target);
        }
    }

    /**
     * loadImageRes, loadImagePath, setPicture and setPicturePath behave exactly like the two
     * loaders above.
     */
    public static void loadImageRes(Context context, int resId, View target) {
        loadResourcePic(context, resId, target);
    }

    public static void loadImagePath(Context context, String path, View target) {
        loadPathPic(context, path, target);
    }

    public static void setPicture(Context context, int resId, View target) {
        loadResourcePic(context, resId, target);
    }

    public static void setPicturePath(Context context, String path, View target) {
        loadPathPic(context, path, target);
    }

    public static void loadWallpaper(Activity activity, String path, View target) {
        if (target instanceof ImageView && path != null) {
            Glide.with(activity).load(new File(path)).into((ImageView) target);
        }
    }

    /** Drops the live wallpaper's decoded picture; it is read again on the next draw. */
    public static void clearWallpaperCache(Activity activity) {
        WallpaperEngine engine = LiveWallpaperService.engine;
        // With no running engine, or one without a surface view, only Glide's memory cache is
        // cleared.
        if (engine != null && engine.surfaceView != null) {
            engine.surfaceView.bitmap = null;
        }
        // Glide's clearMemory must run on the main thread, so this method must be called there
        // too.
        Glide.get(activity.getApplicationContext()).clearMemory();
    }

    /**
     * Fingerprint of the signing certificates with the given digest (MD5, SHA1, SHA256), as
     * upper-case hex bytes joined by ":"; several certificates are put on separate lines.
     */
    public static String digest(Signature[] signatures, String algorithm) {
        // Null or empty input returns the empty string without touching MessageDigest.
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        try {
            // Maps names such as SHA1 to SHA-1 and SHA256 to SHA-256, which is how MessageDigest
            // names them. MD5, and names that already contain a dash, pass through unchanged.
            String name = algorithm.startsWith("SHA") && !algorithm.contains("-") ? "SHA-" + algorithm.substring(3) : algorithm;
            for (Signature signature : signatures) {
                // An unknown algorithm throws here, and the catch then returns what was built so
                // far, which is empty on the first certificate.
                byte[] hash = MessageDigest.getInstance(name).digest(signature.toByteArray());
                if (out.length() > 0) {
                    out.append('\n');
                }
                for (int i = 0; i < hash.length; i++) {
                    if (i > 0) {
                        out.append(':');
                    }
                    // Each byte becomes two upper-case hex digits, so bytes 0x0A and 0xB3 give
                    // "0A:B3".
                    out.append(String.format("%02X", hash[i] & 0xff));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    // ---- image type checks (stand-ins handing on to the image library's parser list) ----

    @SuppressWarnings("unchecked")
    public static ImageHeaderParser.ImageType getTypeFromBuffer(List parsers, ByteBuffer buffer) throws IOException {
        // The raw list is cast unchecked, so its elements must be ImageHeaderParser instances.
        return ImageHeaderParserUtils.getType((List<ImageHeaderParser>) parsers, buffer);
    }

    @SuppressWarnings("unchecked")
    public static ImageHeaderParser.ImageType getTypeFromStream(BytePool pool, InputStream stream, List parsers) throws IOException {
        // The pool is cast through Object, so at run time it must be a Glide ArrayPool or the cast
        // throws ClassCastException.
        return ImageHeaderParserUtils.getType((List<ImageHeaderParser>) parsers, stream, (ArrayPool) (Object) pool);
    }
}
