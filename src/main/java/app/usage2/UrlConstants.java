/*
 * Holds fixed web addresses for the release configuration, privacy policy and user agreement
 * pages, plus aliases used by other screens and a shared set.
 */
package app.usage2;

import app.compat.CompatHelper;

import java.util.LinkedHashSet;

public abstract class UrlConstants extends CompatHelper {

    /**
     * Joined once at class initialization; the middle segment selects the release branch of the
     * configuration path.
     */
    public static final String RELEASE_CONFIG_URL = "https://gitee.com/examplevendor/IConfig/raw/" + "release" + "/repo/appusage/setting/version2.0.json";

    /**
     * A shared, mutable set kept in insertion order; nothing here synchronizes access to it.
     */
    public static final LinkedHashSet urlSet = new LinkedHashSet();
    public static final String PRIVACY_URL = "https://vendor.example/agreement/privacy/appusage/";
    public static final String USER_AGREEMENT_URL = "https://vendor.example/agreement/user/appusage/";

    /** MainActivity's version check reads the release configuration. */
    public static final String CHECK_VERSION = RELEASE_CONFIG_URL;
    /** SettingActivity's name for the user agreement page. */
    public static final String USER_URL = USER_AGREEMENT_URL;
}
