/*
 * Wraps one media audio-focus request for movie playback and turns the platform's focus callbacks
 * into two listener calls. Instances come only through Factory because the constructor is private.
 * requestFocus and abandonFocus pass the same prebuilt request, and the system reports later
 * changes to onAudioFocusChange on this object.
 */
package net.pellatix.popcorn.handler

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

/**
 * Requests audio focus for playback and tells its listener when focus is lost or comes back.
 */
internal class AudioFocusHandler private constructor(
    private val audioManager: AudioManager,
    private val listener: Listener
) : AudioManager.OnAudioFocusChangeListener {

    /**
     * Built once per handler, so abandonFocus hands the system the same request object that
     * requestFocus registered.
     */
    private val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()
        )
        .setOnAudioFocusChangeListener(this)
        .build()

    fun requestFocus() {
        audioManager.requestAudioFocus(focusRequest)
    }

    fun abandonFocus() {
        audioManager.abandonAudioFocusRequest(focusRequest)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Only full loss, transient loss and regaining reach the listener; any other change, such
        // as a duckable loss, is ignored.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> listener.onAudioFocusLost()
            AudioManager.AUDIOFOCUS_GAIN -> listener.onAudioFocusRegained()
        }
    }

    interface Listener {
        fun onAudioFocusLost()

        fun onAudioFocusRegained()
    }

    object Factory {
        fun get(audioManager: AudioManager, listener: Listener): AudioFocusHandler =
            AudioFocusHandler(audioManager, listener)
    }
}
