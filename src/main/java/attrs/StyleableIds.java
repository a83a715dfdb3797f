package attrs;

// Attribute id arrays: 0x0101xxxx ids are framework attrs, 0x7f04xxxx ids are the app's own.
public abstract class StyleableIds {

    /**
     * Each array is in ascending id order; a new id must keep that order, and inserting one shifts
     * the index of every later entry.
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

    public static final int[] FRAMEWORK_AND_APP_ATTRS = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130968963,
            2130968972,
            2130968973,
            2130968974,
            2130969568
    };

    public static final int[] APP_ATTRS = {
            2130968965,
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130968971
    };

    public static final int[] MIXED_ATTRS = {
            16843173,
            16843551,
            2130968620
    };

    public static final int[] FRAMEWORK_ATTR_PAIR = {
            16843173,
            16844052
    };
}
