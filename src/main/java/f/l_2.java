package f;

import android.graphics.Bitmap;

/** Stand-in for Glide library code under a made-up name: Glide's BitmapBytesTranscoder with the given format and quality. */
public final class l_2 extends com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder {
    public l_2(int quality, Bitmap.CompressFormat format) {
        super(format, quality);
    }
}
