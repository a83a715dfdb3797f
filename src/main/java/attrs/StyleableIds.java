/*
 * Static tables of attribute ids, grouped into int arrays that mix numeric framework ids with the
 * app's R.attr ids. Nothing here computes; the class only holds constants, and each array's
 * position order is part of its contents.
 */
package attrs;

import com.w.appusage.R;

// Attribute id arrays: 0x0101xxxx ids are framework attrs, 0x7f04xxxx ids are the app's own.
public abstract class StyleableIds {

    /**
     * Twelve framework-only ids, listed in ascending numeric order.
     */
    public static final int[] FRAMEWORK_ATTRS = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    /**
     * Five framework ids in ascending order, followed by the app's five font attributes.
     */
    public static final int[] FRAMEWORK_AND_APP_ATTRS = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            R.attr.font,
            R.attr.fontStyle,
            R.attr.fontVariationSettings,
            R.attr.fontWeight,
            R.attr.ttcIndex
    };

    /**
     * App-only ids for the font provider attributes.
     */
    public static final int[] APP_ATTRS = {
            R.attr.fontProviderAuthority,
            R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery,
            R.attr.fontProviderSystemFontFamily
    };

    /**
     * Two framework ids in ascending order, then the app's alpha attribute.
     */
    public static final int[] MIXED_ATTRS = {
            16843173,
            16843551,
            R.attr.alpha
    };

    /**
     * Its first id is also the first entry of MIXED_ATTRS.
     */
    public static final int[] FRAMEWORK_ATTR_PAIR = {
            16843173,
            16844052
    };
}
