package Y4;

/**
 * Stand-in for OkHttp's Dns under a made-up package: lookup(hostname) returns the host's addresses.
 */
public interface Dns extends okhttp3.Dns {
}
