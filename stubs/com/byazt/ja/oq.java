package com.byazt.ja;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * Reads an ad model: its id and whether it plays a video landing page. There are no ad models in
 * this build, so a missing model has no id and no video.
 */
public final class oq {
    private oq() {
    }

    public static String li(Object adModel) {
        return adModel == null ? null : String.valueOf(adModel);
    }

    public static boolean tv(Object adModel) {
        return false;
    }
}
