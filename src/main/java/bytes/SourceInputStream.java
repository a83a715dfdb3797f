/*
 * Passes every read straight to the wrapped stream and adds only a distinct type for image
 * readers.
 */
package bytes;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The stream an image is read from, as given to an image reader.
 */
public class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream in) {
        super(in);
    }
}
