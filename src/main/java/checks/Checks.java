/*
 * Static pass-throughs: each method hands its arguments unchanged to KotlinIntrinsics or to
 * Objects.requireNonNull, so behavior on null values or missing views is theirs. Several methods
 * are aliases with identical bodies, such as checkExpression and checkNotNullExpressionValue, or
 * findChildViewById, findChildView and findView.
 */
package checks;

import android.view.View;
import intrinsics.KotlinIntrinsics;
import java.util.Objects;

/**
 * More names of the Kotlin runtime checks ({@link KotlinIntrinsics}) that part of the decompiled
 * code uses; each hands on to KotlinIntrinsics, and {@link #requireNonNull} is Glide's
 * Preconditions.checkNotNull.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkParameter(Object value, String paramName) {
        // The argument order matches KotlinIntrinsics: the value first, then its name.
        KotlinIntrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkExpression(Object value, String expression) {
        KotlinIntrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        KotlinIntrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        KotlinIntrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return KotlinIntrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        KotlinIntrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        KotlinIntrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** ViewBindings.findChildViewById: the view with {@code id} under a direct child of the root. */
    public static View findChildViewById(int id, View rootView) {
        return KotlinIntrinsics.findChildViewById(id, rootView);
    }

    public static View findChildView(int id, View rootView) {
        return KotlinIntrinsics.findChildViewById(id, rootView);
    }

    public static View findView(int id, View rootView) {
        return KotlinIntrinsics.findChildViewById(id, rootView);
    }

    /** The argument itself; a NullPointerException with {@code message} when it is null. */
    public static <T> T requireNonNull(T argument, String message) {
        // Returns the same reference, not a copy, so a null check and an assignment fit in one
        // expression. For example, requireNonNull(x, "x") throws NullPointerException with message
        // x when x is null.
        return Objects.requireNonNull(argument, message);
    }
}
