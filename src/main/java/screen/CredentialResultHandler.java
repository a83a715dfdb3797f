/*
 * Receives the server's answer to the account check and hands it, together with the username,
 * activity, dialog and kind it was built with, to a new ResultHandler.
 */
package screen;

import android.app.AlertDialog;

import com.w.appusage.entity.Rep;
import com.w.appusage.ui.ExportActivity;

import app.usage.ui.ResultHandler;
import io.reactivex.functions.Consumer;

/**
 * The server's answer to the account check of the experimental export; ResultHandler kind 0
 * handles it (on success the account is kept and the activation code checked next).
 */
public final class CredentialResultHandler implements Consumer<Object> {
    public final String username;
    public final ExportActivity activity;
    public final AlertDialog dialog;
    public final int kind;

    public CredentialResultHandler(String username, ExportActivity activity, AlertDialog dialog, int kind) {
        this.username = username;
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void accept(Object answer) {
        // The answer must be a Rep; any other type throws ClassCastException here.
        new ResultHandler(username, activity, dialog, kind).handleReply((Rep) answer);
    }
}
