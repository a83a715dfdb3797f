/*
 * Abstract base holding only private configuration fields: fourteen strings, a retry count and a
 * string-to-string extras map.
 */
package config;

import java.util.HashMap;
import java.util.Map;

public abstract class ConfigBase {
    private String zaValue;
    private String tvValue;
    private String itemId;
    private int retryCount;
    private String gjToken;
    private String jaValue;
    private String ynValue;
    private String queryValue;
    private String channelLabel;
    private String urlValue;
    private String nameValue;
    private String sessionValue;
    /**
     * Starts as an empty HashMap rather than null.
     */
    private Map<String, String> extras = new HashMap<>();
    private String lastLabel;
    private String deviceHost;
    private String gvToken;
}
