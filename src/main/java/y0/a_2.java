/*
 * Decides whether a source is an animated image and decodes it into a playing
 * AnimatedImageDrawable. handles() reads the image type from the header with the helper's parsers,
 * passing its array pool for streams, and leaves the verdict to helper.isAnimated; decode() gets
 * the whole source as one ByteBuffer and lets ImageDecoder build the drawable. kind is fixed at
 * construction and sets how both methods cast the source: 0 as ByteBuffer, any other value as
 * InputStream.
 */
package y0;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import app.usage.support.LimitationServiceHelper;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Stand-in for Glide library code under a made-up name: Glide's animated-image decoder (API 28+): an animated image is decoded with
 * ImageDecoder into an AnimatedImageDrawable that starts playing. Kind 0 reads a ByteBuffer, kind 1 an
 * InputStream.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 extends app.usage.support.glide.GlideDelegate {
    private final LimitationServiceHelper helper;
    private final int kind;

    public a_2(LimitationServiceHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        return helper.isAnimated(kind == 0 ? ImageHeaderParserUtils.getType(helper.parsers, (ByteBuffer) source)
                : ImageHeaderParserUtils.getType(helper.parsers, (InputStream) source, helper.arrayPool));
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        // A stream is read to its end into a buffer first, because the ImageDecoder source is
        // created from a ByteBuffer.
        ByteBuffer buffer = kind == 0 ? (ByteBuffer) source : ByteBufferUtil.fromStream((InputStream) source);
        Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(buffer));
        // A still image comes back as another Drawable type, and the IOException makes Glide treat
        // the decode as failed instead of returning it.
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
        }
        AnimatedImageDrawable animated = (AnimatedImageDrawable) drawable;
        // Started here so it animates as soon as it is shown; recycle() stops it again.
        animated.start();
        return new Resource<Drawable>() {
            @Override
            public Class<Drawable> getResourceClass() {
                return Drawable.class;
            }

            @Override
            public Drawable get() {
                return animated;
            }

            // Example: a 100 x 50 image reports 100 * 50 * 4 * 2 = 40,000 bytes.
            @Override
            public int getSize() {
                // Four bytes a pixel, for the two frames the drawable keeps.
                return animated.getIntrinsicWidth() * animated.getIntrinsicHeight() * 4 * 2;
            }

            // Stops playback and clears the registered animation callbacks when Glide releases the
            // resource.
            @Override
            public void recycle() {
                animated.stop();
                animated.clearAnimationCallbacks();
            }
        };
    }
}
