/*
 * Holds a base URL as its decoded path segments.
 */
package app.http;

import java.util.List;

/**
 * A server's base URL as the REST client needs it (Retrofit's base HttpUrl, under a made-up name):
 * pathSegments are its decoded path segments; the last is empty when the URL ends in "/".
 */
public class ServerUrl {
    public final List<String> pathSegments;

    public ServerUrl(List<String> pathSegments) {
        // Stored as given with no copy, so changes to the caller's list show up here.
        this.pathSegments = pathSegments;
    }
}
