/*
 * An immutable holder of five login-form views; the one-letter fields are set in argument order,
 * from the login button to the password layout, and are never reassigned.
 */
package android.support.v4.media;

import android.view.View;

/**
 * Views of the e-mail login form, under a made-up name: c is the login button (a LoadingBtn),
 * d and e the user-name field and its TextInputLayout, f and g the password field and its
 * TextInputLayout. Callers cast each view to its type.
 */
public final class b_2 {
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;

    public b_2(View loginButton, View userNameField, View userNameLayout, View passwordField, View passwordLayout) {
        this.c = loginButton;
        this.d = userNameField;
        this.e = userNameLayout;
        this.f = passwordField;
        this.g = passwordLayout;
    }
}
