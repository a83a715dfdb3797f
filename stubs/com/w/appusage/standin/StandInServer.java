// Shared base of the stand-in servers for the app's web service (see AccountServer and PoemServer):
// a JDK HttpServer on 127.0.0.1 at a free port, JSON in and out with Gson, and the data files
// shipped beside these classes. Every stand-in also serves the two web pages that WebActivity shows
// (the user agreement and the privacy policy of app.usage2.UrlConstants) as plain HTML.
package com.w.appusage.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public abstract class StandInServer {

    /** One route: reads the exchange and answers it. */
    protected interface Route {
        void handle(HttpExchange exchange) throws IOException;
    }

    protected final Gson gson = new Gson();
    /** Routes by "METHOD /path", e.g. "POST /reg". */
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    protected StandInServer() {
        page("/agreement/user/appusage/", "用户协议", "本页是用户协议的本机替身。");
        page("/agreement/privacy/appusage/", "隐私政策", "本页是隐私政策的本机替身。");
    }

    protected final void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /**
     * Binds 127.0.0.1 at a free port and starts serving. Returns the base URL, which ends in "/",
     * e.g. "http://127.0.0.1:41234/".
     */
    public final synchronized String start() throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::dispatch);
        server.start();
        return baseUrl();
    }

    public final synchronized String baseUrl() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public final synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            Route route = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            if (route == null) {
                sendJson(exchange, 404, JsonNull.INSTANCE);
            } else {
                route.handle(exchange);
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, JsonNull.INSTANCE);
        } finally {
            exchange.close();
        }
    }

    /** The request body as a JSON object; an empty or non-object body gives an empty object. */
    protected static JsonObject readJsonObject(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(reader);
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        } catch (com.google.gson.JsonParseException e) {
            return new JsonObject();
        }
    }

    /** A string member of a request body, or "" when it is missing or null. */
    protected static String stringField(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    protected final void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A GET route that answers a plain HTML page: the title and one line. */
    private void page(String path, String title, String line) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + line + "</p></body></html>";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        route("GET", path, exchange -> send(exchange, 200, "text/html; charset=utf-8", bytes));
    }

    /**
     * Reads a data file shipped beside these classes: from the class path when it is there, else
     * from stubs/com/w/appusage/standin/ under the project folder (Maven's basedir, or the working
     * directory).
     */
    protected static JsonElement loadData(String fileName) throws IOException {
        InputStream resource = StandInServer.class.getResourceAsStream(fileName);
        if (resource == null) {
            String root = System.getProperty("basedir", System.getProperty("user.dir"));
            Path file = Paths.get(root, "stubs", "com", "w", "appusage", "standin", fileName);
            resource = Files.newInputStream(file);
        }
        try (Reader reader = new InputStreamReader(resource, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }
}
