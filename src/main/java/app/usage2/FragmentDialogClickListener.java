/*
 * Click handler for dialog buttons opened from the login prompt sheet. Action 0 passes the sheet's
 * activity to d_2.m, and any other action passes it to d_2.v; the clicked button and dialog are
 * ignored. ActionClickListener attaches action 0 to the purchase notice's negative button.
 */
package app.usage2;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import intrinsics.KotlinIntrinsics;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final LoginPromptSheet fragment;

    public FragmentDialogClickListener(LoginPromptSheet fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        Fragment fragment = this.fragment;
        switch (action) {
            case 0: {
                int flag = LoginPromptSheet.defaultFlag;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                // getActivity may be null once the sheet has detached; the value is passed on
                // unchecked.
                com.bumptech.glide.d_2.m(fragment.getActivity());
                return;
            }
            default: {
                int flag = LoginPromptSheet.defaultFlag;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                com.bumptech.glide.d_2.v(fragment.getActivity());
                return;
            }
        }
    }
}
