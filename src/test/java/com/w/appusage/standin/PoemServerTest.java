package com.w.appusage.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

import java.io.IOException;

/** Fetches a poem from the poem stand-in over HTTP. */
public class PoemServerTest {

    @Test
    public void renshengJsonReturnsOneOfTheDataFilesPoems() throws IOException {
        PoemServer server = new PoemServer();
        String baseUrl = server.start();
        try {
            Request request = new Request.Builder().url(baseUrl + "rensheng.json").build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                assertEquals(200, response.code());
                String content = JsonParser.parseString(response.body().string())
                        .getAsJsonObject().get("content").getAsString();
                assertTrue(server.poems().size() >= 3);
                assertTrue(content, server.poems().contains(content));
            }
        } finally {
            server.stop();
        }
    }
}
