package com.byazt.di;

/**
 * Stand-in for part of an obfuscated ad SDK (Pangle) that is not in this build.
 * The links of a downloadable ad: app detail page, privacy policy and permission list.
 */
public final class r_2 {
    private final String detailLink;
    private final String privacyLink;
    private final String permissionLink;

    public r_2(String detailLink, String privacyLink, String permissionLink) {
        this.detailLink = detailLink;
        this.privacyLink = privacyLink;
        this.permissionLink = permissionLink;
    }

    public String n() {
        return detailLink;
    }

    public String gv() {
        return privacyLink;
    }

    public String cl() {
        return permissionLink;
    }
}
