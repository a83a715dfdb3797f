/*
 * Runnable that shows a long tip toast made of an icon and a message; callers post it to the main
 * thread. Type 0 treats the payload as a Drawable, and any other type treats it as a Bitmap. Both
 * paths lock the CompatHelper class, and on API 30 and above they fall back to
 * CompatHelper.showLongToast with the text only, dropping the icon.
 */
package app.health;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.compat.CompatHelper;

import com.w.appusage.R;

public final class TipToastTask implements Runnable {
    /**
     * 0 selects the Drawable path; every other value selects the Bitmap path.
     */
    public final int type;
    public final Object payload;
    public final String text;
    public TipToastTask(int type, Object payload, String text) {
        this.type = type;
        this.payload = payload;
        this.text = text;
    }
    /**
     * The cast runs before the lock and the try block, so a payload that is not a Drawable throws
     * ClassCastException out of run.
     */
    private final void showIconToast() {
        Drawable drawable = (Drawable) this.payload;
        String message = this.text;
        // Locking CompatHelper.class serializes toast building with any other code that
        // synchronizes on the same class.
        synchronized (CompatHelper.class) {
            try {
                if (Build.VERSION.SDK_INT >= 30) {
                    CompatHelper.showLongToast(message);
                } else {
                    // The toast is created with empty text and then given the inflated view
                    // carrying the icon and message. The duration set just before show replaces
                    // the one passed to makeText.
                    Toast toast = Toast.makeText(CompatHelper.context, "", 0);
                    View view = LayoutInflater.from(CompatHelper.context).inflate(R.layout.toast_long_tips, (ViewGroup) null);
                    ((ImageView) view.findViewById(R.id.toast_icon)).setImageDrawable(drawable);
                    ((TextView) view.findViewById(R.id.toast_text)).setText(message);
                    toast.setView(view);
                    toast.setDuration(1);
                    toast.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                showIconToast();
                break;
            default:
                // As in the Drawable path, the Bitmap cast runs outside the try block, so a
                // payload of the wrong type escapes run.
                Bitmap bitmap = (Bitmap) this.payload;
                String message = this.text;
                synchronized (CompatHelper.class) {
                    try {
                        // On API 30 and above the icon is not shown; the message goes through the
                        // plain long-toast helper.
                        if (Build.VERSION.SDK_INT >= 30) {
                            CompatHelper.showLongToast(message);
                        } else {
                            Toast toast = Toast.makeText(CompatHelper.context, "", 0);
                            View view = LayoutInflater.from(CompatHelper.context).inflate(R.layout.toast_long_tips, (ViewGroup) null);
                            ((ImageView) view.findViewById(R.id.toast_icon)).setImageBitmap(bitmap);
                            ((TextView) view.findViewById(R.id.toast_text)).setText(message);
                            toast.setView(view);
                            toast.setDuration(1);
                            toast.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
