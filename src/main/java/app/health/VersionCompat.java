/*
 * Collects static one-line wrappers around framework methods added in API level 23, covering audio
 * devices, exact alarms, runtime permissions, playback parameters, text layout building and media
 * notifications. Keeping each call in its own method lets callers put an SDK version check around
 * it. None of these methods checks the version itself.
 */
package app.health;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaDescription;
import android.media.PlaybackParams;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextUtils;

public abstract class VersionCompat {

    public static AudioDeviceInfo[] getOutputDevices(AudioManager audioManager) {
        return audioManager.getDevices(3);
    }

    /**
     * Differs from setExactAlarmWhileIdle only in the alarm type constant, 0 here and 2 there, so
     * triggerTime must be in the clock that type uses.
     */
    public static void setExactAlarm(AlarmManager alarmManager, long triggerTime, PendingIntent operation) {
        alarmManager.setExactAndAllowWhileIdle(0, triggerTime, operation);
    }

    public static void setExactAlarmWhileIdle(AlarmManager alarmManager, long triggerTime, PendingIntent operation) {
        alarmManager.setExactAndAllowWhileIdle(2, triggerTime, operation);
    }

    /**
     * Both permission checks return the PackageManager grant result for the named permission, not
     * a boolean.
     */
    public static int checkPhoneStatePermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_PHONE_STATE");
    }

    public static int checkReadStoragePermission(Application application) {
        return application.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static PlaybackParams createPlaybackParams() {
        return new PlaybackParams();
    }

    public static void getCodecErrorCode(MediaCodec.CodecException e) {
        e.getErrorCode();
    }

    /**
     * Request code 1 is what the activity's permission result callback receives for this request.
     */
    public static void requestPermissionsCompat(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1);
    }

    public static void setAudioFallbackMode(PlaybackParams p, int audioFallbackMode) {
        p.setAudioFallbackMode(audioFallbackMode);
    }

    public static void setPitch(PlaybackParams p, float pitch) {
        p.setPitch(pitch);
    }
    
    public static void setSpeed(PlaybackParams p, float speed) {
        p.setSpeed(speed);
    }
    
    /**
     * The StaticLayout.Builder setters change the given builder in place, and the builder they
     * return is dropped.
     */
    public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }
    
    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirection) {
        builder.setTextDirection(textDirection);
    }
    
    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }
    
    public static void setIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }
    
    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    /**
     * The action's title is the literal text pause, not a localized string.
     */
    public static Notification.Action.Builder createPauseAction(Icon icon, PendingIntent intent) {
        return new Notification.Action.Builder(icon, "pause", intent);
    }
}
