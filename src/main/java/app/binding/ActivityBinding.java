/*
 * Keeps the context given at construction in a final field for later reads.
 */
package app.binding;

import android.content.Context;

/**
 * The callback the configuration store is given when the application starts (see App.onCreate
 * and app.config.CallbackHolder): the application context and the kind of callback.
 */
public final class ActivityBinding {
    public final Context context;

    public ActivityBinding(Context context, int kind) {
        this.context = context;
    }
}
