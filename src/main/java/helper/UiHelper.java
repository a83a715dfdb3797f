/*
 * Holds either the views of a toolbar screen or an activity's one-time hint, depending on the
 * constructor. The binding constructor sets root, container and toolbar and leaves introView null.
 * The activity constructor sets only introView. The static helpers need App.instance to be set.
 */
package helper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.w.appusage.App;

import intro.IntroView;

/**
 * Small screen helpers. As a binding (root, content container, toolbar) it holds the views of a
 * plain toolbar screen; built for an activity it holds that screen's one-time hint. Its static
 * members reach the app's preferences ("data") and show toasts.
 */
public final class UiHelper implements ViewBinding {
    public final LinearLayout root;
    public final View container;
    public final Object toolbar;
    public final Object introView;

    public UiHelper(LinearLayout root, View container, View toolbar, int kind, int unused) {
        this.root = root;
        this.container = container;
        this.toolbar = toolbar;
        this.introView = null;
    }

    public UiHelper(Activity activity) {
        this.root = null;
        this.container = null;
        this.toolbar = null;
        // Instances built this way have a null root. show may only be called on these instances,
        // because on the others introView is null.
        this.introView = new IntroView(activity);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Shows the screen's hint (once). */
    public final void show() {
        ((IntroView) introView).show();
    }

    /** The app's preferences file. */
    public static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE. Every call reopens the same "data" file by name.
        return App.instance.getSharedPreferences("data", 0);
    }

    /** An app label fit for one cell of a CSV line: no line breaks, no commas, trimmed. */
    public static String formatLabel(String label) {
        // " Foo,\nBar " becomes " Foo, Bar ", then " Foo  Bar ", and after trimming "Foo  Bar".
        // Each removed character is replaced by a space, so the inner spacing is kept.
        return label.replace("\r", " ").replace("\n", " ").replace(",", " ").trim();
    }

    public static void showToast(String text) {
        // Uses the application context, so a toast can be shown without an activity at hand.
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }
}
