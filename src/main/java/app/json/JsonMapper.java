package app.json;

import com.google.gson.Gson;

/** Stand-in for the JSON mapper the REST client converts with: Gson with default settings. */
public final class JsonMapper extends Gson {
}
