/*
 * Transcoder that returns its input unchanged and ignores the options; TranscoderRegistry hands
 * out the shared INSTANCE when the target type already accepts the source type.
 */
package transcode;

import load.LoadOptions;

import engine.ServiceLocator;

public final class IdentityTranscoder implements Transcoder {

    public static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

    @Override
    public final ServiceLocator transcode(ServiceLocator toTranscode, LoadOptions options) {
        return toTranscode;
    }
}
