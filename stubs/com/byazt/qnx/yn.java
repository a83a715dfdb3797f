package com.byazt.qnx;

import org.json.JSONObject;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Adds extra fields to an event before it is sent.
 */
public interface yn {
    void onSend(JSONObject data);
}
