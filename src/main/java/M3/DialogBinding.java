// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/dialog_register.xml: the find-password dialog (e-mail, new password, the code sent by mail), scrollable.
package M3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.w.appusage.R;

/**
 * Holds typed references to the find-password dialog's views so callers need no lookups of their
 * own; every field is non-null once bind returns.
 */
public final class DialogBinding implements ViewBinding {
    public final ScrollView root;
    public final TextInputLayout emailLayout;
    public final EditText emailInput;
    public final TextInputLayout passwordLayout;
    public final EditText passwordInput;
    public final TextInputLayout codeLayout;
    public final EditText codeInput;
    public final Button sendCodeButton;
    public final Button submitButton;
    /**
     * The name the reply handlers (app.usage.ui.ResultCallback 2, ResultHandler 3) stop loading on:
     * the submit button, as binding.ActivityBinding's button is the register form's submit button.
     */
    public final Button button;

    /**
     * Private so that instances come only from bind, which has already checked every view.
     */
    private DialogBinding(ScrollView root, TextInputLayout emailLayout, EditText emailInput, TextInputLayout passwordLayout, EditText passwordInput, TextInputLayout codeLayout, EditText codeInput, Button sendCodeButton, Button submitButton) {
        this.root = root;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.codeLayout = codeLayout;
        this.codeInput = codeInput;
        this.sendCodeButton = sendCodeButton;
        this.submitButton = submitButton;
        // button and submitButton are the same object, so stopping loading through either name
        // acts on the one view.
        this.button = submitButton;
    }

    /** Inflates layout/dialog_register.xml. */
    public static DialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached root; the caller must add it to a
        // dialog or window itself.
        View view = inflater.inflate(R.layout.dialog_register, null, false);
        return bind(view);
    }

    /** Binds the views of layout/dialog_register.xml under the given root; a missing view throws. */
    public static DialogBinding bind(View view) {
        // id always holds the view being looked up, so after a break the exception names exactly
        // the first view that was absent.
        int id = 0;
        // Any missing view leaves the labelled block early and falls through to the throw; the
        // lookups run in field order.
        missing: {
            id = R.id.email_layout;
            TextInputLayout emailLayout = view.findViewById(id);
            if (emailLayout == null) {
                break missing;
            }
            id = R.id.email_input;
            EditText emailInput = view.findViewById(id);
            if (emailInput == null) {
                break missing;
            }
            id = R.id.password_layout;
            TextInputLayout passwordLayout = view.findViewById(id);
            if (passwordLayout == null) {
                break missing;
            }
            id = R.id.password_input;
            EditText passwordInput = view.findViewById(id);
            if (passwordInput == null) {
                break missing;
            }
            id = R.id.code_layout;
            TextInputLayout codeLayout = view.findViewById(id);
            if (codeLayout == null) {
                break missing;
            }
            id = R.id.code_input;
            EditText codeInput = view.findViewById(id);
            if (codeInput == null) {
                break missing;
            }
            id = R.id.send_code_button;
            Button sendCodeButton = view.findViewById(id);
            if (sendCodeButton == null) {
                break missing;
            }
            id = R.id.submit_button;
            Button submitButton = view.findViewById(id);
            if (submitButton == null) {
                break missing;
            }
            // The root must be a ScrollView; any other root type fails here with a
            // ClassCastException even when every child was found.
            return new DialogBinding((ScrollView) view, emailLayout, emailInput, passwordLayout, passwordInput, codeLayout, codeInput, sendCodeButton, submitButton);
        }
        // Reached only by a break, with id set to the missing view's id; a layout lacking
        // code_input fails here after email_layout, email_input, password_layout, password_input
        // and code_layout were all found.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}
