package ads;

/**
 * Stand-in for the Pangle ad SDK's load error (its message) under the made-up name the app's splash
 * listener (app.usage.ui.SplashErrorListener) takes. No ad loads in this build, so the SDK never reports one.
 */
public final class c_2 {
    private final String msg;

    public c_2(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
