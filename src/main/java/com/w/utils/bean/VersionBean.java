package com.w.utils.bean;

import java.util.LinkedHashMap;

/**
 * Stand-in for the version-file reply type of a utility library (PoemApi.checkVersion): the JSON
 * object of the release configuration. No caller reads a field of it (MainActivity only logs it),
 * so it keeps every member as read, in order.
 */
public class VersionBean extends LinkedHashMap<String, Object> {
}
