/*
 * Holds one parsed font-family entry in a final public field. wrap is the null-aware way to build
 * one: it returns null instead of a holder around null. The constructor accepts any entry, null
 * included.
 */
package fonts;

import androidx.core.content.res.FontResourcesParserCompat;

/**
 * A parsed font-family XML resource (AndroidX's FontResourcesParserCompat.FamilyResourceEntry,
 * held under a made-up name): either a list of font files or a downloadable-font request.
 */
public final class FontFamily {
    public final FontResourcesParserCompat.FamilyResourceEntry entry;

    public FontFamily(FontResourcesParserCompat.FamilyResourceEntry entry) {
        this.entry = entry;
    }

    /** The family of {@code entry}; null when the XML held no font-family. */
    public static FontFamily wrap(FontResourcesParserCompat.FamilyResourceEntry entry) {
        return entry == null ? null : new FontFamily(entry);
    }
}
