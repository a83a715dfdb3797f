// Poem stand-in for the web service behind app.usage2.PoemApi.fetchPoem: GET /rensheng.json answers a
// Gushi {content} with one poem, picked at random, from poems.json (classical lines, public domain).
// PoemApi.checkVersion is not served: its reply type (com.w.utils.bean.VersionBean) is not in the tree.
package com.w.appusage.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class PoemServer extends StandInServer {

    private final List<String> poems = new ArrayList<>();

    public PoemServer() throws IOException {
        JsonArray data = loadData("poems.json").getAsJsonArray();
        data.forEach(poem -> poems.add(poem.getAsString()));
        route("GET", "/rensheng.json", exchange -> {
            JsonObject gushi = new JsonObject();
            gushi.addProperty("content", poems.get(ThreadLocalRandom.current().nextInt(poems.size())));
            sendJson(exchange, 200, gushi);
        });
    }

    /** The poems this server serves, in the order of poems.json. */
    public List<String> poems() {
        return Collections.unmodifiableList(poems);
    }
}
