/*
 * On each click, shows a short toast, built from the clicked view's context, saying that a long
 * press signs out.
 */
package handlers;

import android.view.View;
import android.widget.Toast;

import com.w.appusage.R;

/**
 * A tap on the signed-in account in the settings (kind 3): says that a long press signs out.
 */
public final class UserClickListener implements View.OnClickListener {
    public UserClickListener(int kind) {
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(view.getContext(), R.string.account_long_press_logout, Toast.LENGTH_SHORT).show();
    }
}
