/*
 * Keeps a GIF's decoder reachable through a fixed chain: the image holds one State, the State
 * holds one FrameLoader, and the FrameLoader holds the decoder given to the constructor. All links
 * are final and built together, so getState().getFrameLoader().getDecoder() always returns that
 * decoder.
 */
package gif;

/**
 * An animated GIF image (Glide's GifDrawable, under a made-up name): its state holds the frame
 * loader, whose decoder reads the GIF's bytes.
 */
public final class GifImage {
    private final State state;

    public GifImage(Object decoder) {
        this.state = new State(new FrameLoader(decoder));
    }

    public State getState() {
        return state;
    }

    public static final class State {
        private final FrameLoader frameLoader;

        State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }

        public FrameLoader getFrameLoader() {
            return frameLoader;
        }
    }

    public static final class FrameLoader {
        private final Object decoder;

        FrameLoader(Object decoder) {
            this.decoder = decoder;
        }

        public Object getDecoder() {
            return decoder;
        }
    }
}
