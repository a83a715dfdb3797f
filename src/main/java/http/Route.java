/*
 * One candidate connection path for an Address. Routes are used as values, so equality and hashing
 * cover address, proxy and socket address together.
 */
package http;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * Stand-in for OkHttp's Route under a made-up name: one way to reach an address (a proxy and a
 * socket address). Routes are equal when all three parts are.
 */
public final class Route {
    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(Address address, Proxy proxy, InetSocketAddress socketAddress) {
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Route)) {
            return false;
        }
        Route route = (Route) other;
        // All three fields must be non-null, because equals and hashCode call methods on each.
        return route.address.equals(address) && route.proxy.equals(proxy) && route.socketAddress.equals(socketAddress);
    }

    @Override
    public int hashCode() {
        // The usual 17/31 combination over the same three parts that equals compares, so equal
        // routes hash alike.
        int result = 17;
        result = 31 * result + address.hashCode();
        result = 31 * result + proxy.hashCode();
        result = 31 * result + socketAddress.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Only the socket address is printed, so routes through different proxies to one socket
        // look the same in logs.
        return "Route{" + socketAddress + "}";
    }
}
