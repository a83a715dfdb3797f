/*
 * Builds the launch intent from an untyped input and reads a Uri back from the result intent.
 */
package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * The screens' one activity-result contract: launched with an Intent it starts that intent (the
 * device-admin request); launched with a MIME type such as "image/*" it opens the content picker.
 * The result is the picked Uri, or null when nothing was picked.
 */
public final class ResultContract extends ActivityResultContract<Object, Uri> {
    public ResultContract(int kind) {
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        // An Intent input is passed through as it is, so its own action and extras decide what
        // opens.
        if (input instanceof Intent) {
            return (Intent) input;
        }
        return new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(String.valueOf(input));
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        // A cancelled launch or a missing result intent gives null, so callers must check the Uri
        // before using it.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getData();
    }
}
