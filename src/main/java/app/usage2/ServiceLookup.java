/*
 * Lazily invoked lookup whose result depends on kind: 0 returns the package name of the activity
 * that resolves the home intent, or null, and any other value returns the system vibrator, or
 * null.
 */
package app.usage2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Vibrator;

import functions.ChoiceCallback;
import S4.LambdaBase;
import intrinsics.KotlinIntrinsics;

public final class ServiceLookup extends LambdaBase implements ChoiceCallback {

    public final int kind;
    public final Context context;

    public ServiceLookup(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object value = null;
        Intent intent;
        switch (kind) {
            case 0:
                // package name of the default launcher, or null if none is set
                Context context = this.context;
                KotlinIntrinsics.checkNotNullParameter(context, "<this>");

                try {
                    // Resolves a MAIN intent with the HOME category using no flags.
                    intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
                    if ((resolveInfo != null ? resolveInfo.activityInfo : null) != null) {
                        String packageName;
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        if (activityInfo != null) {
                            packageName = activityInfo.packageName;
                        } else {
                            packageName = null;
                        }
                        // A resolved package named "android" is treated as no launcher and leaves
                        // the result null.
                        if (packageName == null || !packageName.equals("android")) {
                            ActivityInfo activityInfo2 = resolveInfo.activityInfo;
                            if (activityInfo2 != null) {
                                value = activityInfo2.packageName;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return value;
            default:
                Context context1 = this.context;
                Object systemService = context1.getSystemService("vibrator");
                // A missing service or one that is not a Vibrator gives null, since value is still
                // null in this branch.
                return systemService instanceof Vibrator ? (Vibrator) systemService : value;
        }
    }
}
