/*
 * A single top-level function with no state; it needs only a Context to reach the audio service.
 */
package app.usage.ui

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent

/**
 * Pauses whatever is playing (music, video) by sending the media PAUSE key, down then up, through the
 * audio service, as a headset button would.
 */
fun pauseMedia(context: Context) {
    // If there is no audio service, the call returns without sending any key.
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return
    audioManager.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE))
    audioManager.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE))
}
