package http;

/**
 * Stand-in for OkHttp's EventListener (a call's progress events) under a made-up name; it hears
 * nothing by default.
 */
public class CallEventListener extends okhttp3.EventListener {
}
