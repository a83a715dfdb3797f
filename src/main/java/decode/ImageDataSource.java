/*
 * Lets a decoder read encoded image data in two ways: decode it into a bitmap with the given
 * BitmapFactory options, or read only its type. Either call may throw IOException.
 */
package decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Stand-in for Glide's ImageReader (which Glide keeps package-private) under a made-up name: a
 * source of encoded image data that can be decoded and whose type can be read.
 */
public interface ImageDataSource {
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;
}
