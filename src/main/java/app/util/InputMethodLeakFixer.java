/*
 * Clears views held by the system InputMethodManager. clearInputMethodReferences reads three of
 * the manager's private fields by reflection and nulls each one that points at a view whose
 * context is the given context. A second static field and a one-line method expose the same
 * instance and the same call under other names.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import checks.Checks;

import app.compat.CompatHelper;

import java.lang.reflect.Field;

public final class InputMethodLeakFixer {
    public static final InputMethodLeakFixer instance = new InputMethodLeakFixer();

    // Clears the input method manager's view fields through reflection when they hold a view of this context.
    public final void clearInputMethodReferences(Context context) {
        InputMethodManager inputMethodManager;
        if (context == null) {
            return;
        }
        Object systemService = context.getSystemService("input_method");
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        } else {
            inputMethodManager = null;
        }
        if (inputMethodManager == null) {
            return;
        }
        // Fields are checked in this order, and the first one holding a view from another context
        // ends the whole method, leaving later fields untouched. A field holding null or a
        // non-View is logged and skipped. A field that is missing or unreadable only prints its
        // exception, and the loop moves on.
        String[] fieldNames = {"mCurRootView", "mServedView", "mNextServedView"};
        for (int i = 0; i < 3; i++) {
            String fieldName = fieldNames[i];
            try {
                Field declaredField = inputMethodManager.getClass().getDeclaredField(fieldName);
                Checks.checkExpression(declaredField, "getDeclaredField(...)");
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                Object value = declaredField.get(inputMethodManager);
                CompatHelper.log(this, "inputMethodManager " + inputMethodManager + " " + fieldName + " " + value);
                if (value instanceof View) {
                    if (((View) value).getContext() != context) {
                        return;
                    }
                    declaredField.set(inputMethodManager, null);
                    CompatHelper.log(this, "inputMethodManager " + fieldName + " = null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** The same instance under the name the heads-up window uses. */
    public static final InputMethodLeakFixer INSTANCE = instance;

    /** The same as clearInputMethodReferences, under the name the heads-up window uses. */
    public final void fix(Context context) {
        clearInputMethodReferences(context);
    }
}
