package ads;

/**
 * Stand-in for the Pangle ad SDK's load error (a code and a message) under the made-up name the app's splash
 * listener (app.usage.ui.SplashErrorListener) takes. No ad loads in this build, so the SDK never reports one.
 */
public final class c_2 {
    private final int code;
    private final String msg;

    public c_2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
