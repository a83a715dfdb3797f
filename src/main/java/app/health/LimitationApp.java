/*
 * Immutable value holding one app identifier string for a limitation group, with equality, hashing
 * and text output all based on that single string.
 */
package app.health;

import intrinsics.KotlinIntrinsics;
import text.StringFormatter;

public final class LimitationApp {

    public final String app;




    /**
     * Rejects null through the intrinsic check, so app is never null afterwards and hashCode can
     * call app.hashCode() without a guard.
     */
    public LimitationApp(String app) {
        KotlinIntrinsics.checkNotNullParameter(app, "app");
        this.app = app;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LimitationApp)) {
            return false;
        }
        LimitationApp otherApp = (LimitationApp) other;
        if (!KotlinIntrinsics.areEqual(app, otherApp.app)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return app.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.concat(new StringBuilder("LimitationApp(app="), app, ")");
    }
}
