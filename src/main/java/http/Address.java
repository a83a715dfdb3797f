/*
 * Groups what a connection needs to know about one destination: the parsed URL, the DNS used to
 * resolve its host, and the proxy choice. All four fields are final and set only in the
 * constructor.
 */
package http;

import java.net.Proxy;
import java.net.ProxySelector;

/**
 * Stand-in for OkHttp's Address under a made-up name: where a call goes (url) and how it is reached
 * (dns, an explicit proxy or else the proxy selector).
 */
public final class Address {
    public final HttpUrl url;
    public final okhttp3.Dns dns;
    public final Proxy proxy;
    public final ProxySelector proxySelector;

    public Address(HttpUrl url, okhttp3.Dns dns, Proxy proxy, ProxySelector proxySelector) {
        this.url = url;
        this.dns = dns;
        this.proxy = proxy;
        this.proxySelector = proxySelector;
    }
}
