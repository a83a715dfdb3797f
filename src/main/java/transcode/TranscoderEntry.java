/*
 * Immutable registration of a transcoder together with the source and target classes it converts
 * between; TranscoderRegistry matches entries on both classes.
 */
package transcode;

public final class TranscoderEntry {

    public final Transcoder transcoder;

    public final Class fromType;
    public final Class toType;

    public TranscoderEntry(Class fromType, Class toType, Transcoder transcoder) {
        this.fromType = fromType;
        this.toType = toType;
        this.transcoder = transcoder;
    }
}
