package com.w.utils;

/**
 * Marker for data classes whose field names must survive shrinking, because they are stored or
 * sent as JSON by field name. It has no members.
 */
public interface KeepProguard {
}
