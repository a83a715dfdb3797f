/*
 * Static pass-throughs to Kotlin's runtime checks and a few stdlib and AndroidX helpers, grouped
 * by check. Several names map to one target, so they can be used interchangeably. No method keeps
 * state; each either returns a value or throws. findChildViewById alone is written out here rather
 * than forwarded.
 */
package intrinsics;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.res.FontResourcesParserCompat;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.Intrinsics;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for the Kotlin runtime checks (kotlin.jvm.internal.Intrinsics and a few stdlib helpers)
 * that the decompiled Java code calls under this name. Every member hands on to the Kotlin stdlib
 * or to AndroidX; the several names of one check are kept because the callers use all of them.
 */
public final class KotlinIntrinsics {

    private KotlinIntrinsics() {
    }

    // ---- null checks on parameters ("paramName") ----

    public static void checkNotNullParameter(Object value, String paramName) {
        // Throws when value is null, naming paramName in the message; otherwise does nothing. The
        // three following names behave identically.
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullParam(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void requireParam(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    // ---- null checks on values of platform calls ("expression") ----

    public static void checkNotNullExpressionValue(Object value, String expression) {
        // Throws when a value returned by a call is null, with expression in the message. The next
        // three names behave the same.
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void requireValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    // ---- the !! operator ----

    public static void checkNotNull(Object value) {
        // Throws NullPointerException on null, with no name in the message.
        Intrinsics.checkNotNull(value);
    }

    public static void requireNonNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    // ---- equality (Kotlin ==) ----

    public static boolean areEqual(Object first, Object second) {
        // Null-safe: two nulls are equal, a null and a non-null are not, and otherwise
        // first.equals(second) decides.
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Not a reference check despite the name: this is the same equals-based test as areEqual.
     */
    public static boolean same(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // ---- lateinit properties read before they were set ----

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        // Always throws, with propertyName in the message, so code after a call is never reached.
        // The next three names do the same.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void fail(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    // ---- forEachIndexed/withIndex index overflow ----

    public static void throwIndexOverflow() {
        // Always throws; overflow() below is the same call.
        CollectionsKt.throwIndexOverflow();
    }

    public static void overflow() {
        CollectionsKt.throwIndexOverflow();
    }

    // ---- stdlib helpers ----

    /** The last element of the progression start..end step {@code step} (kotlin.internal). */
    public static int progressionLastElement(int start, int end, int step) {
        // Counts from start by step and returns the last value not past end: (1, 10, 3) gives 10,
        // (1, 9, 3) gives 7, and with a negative step (10, 1, -3) gives 1.
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }

    /** listOf(vararg elements). */
    public static <T> List<T> listOf(T[] elements) {
        // A fixed-size list backed by elements: changes to the array show through, and adding or
        // removing elements throws.
        return ArraysKt.asList(elements);
    }

    /** arrayListOf(vararg elements): a new mutable list. */
    public static <T> ArrayList<T> asList(T[] elements) {
        // Copies the elements into a new ArrayList, so later array changes do not affect it.
        return CollectionsKt.arrayListOf(elements);
    }

    // ---- androidx.viewbinding.ViewBindings.findChildViewById ----

    /** Looks for {@code id} under each direct child of {@code rootView} (not the root itself). */
    public static View findChildViewById(int id, View rootView) {
        // A plain View has no children, so the result is null even if the root itself carries id.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // findViewById checks the child itself before its descendants, so a matching direct
            // child is found. Children are tried in index order, and the first hit wins.
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    // ---- androidx.core FontResourcesParserCompat.parse ----

    /** Parses a font-family XML resource (as a fonts.FontFamily); null when it holds no font-family tag. */
    @SuppressWarnings("unchecked")
    public static <T> T parseFontFamily(XmlPullParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        // The cast is unchecked: the caller's choice of T is not verified here, so a wrong T fails
        // later with ClassCastException where the value is used.
        return (T) fonts.FontFamily.wrap(FontResourcesParserCompat.parse(parser, resources));
    }
}
