package http;

/**
 * Stand-in for the OkHttp call that a route selector works for, under a made-up name. The selector
 * only keeps it.
 */
public interface ConnectionPolicy {
}
