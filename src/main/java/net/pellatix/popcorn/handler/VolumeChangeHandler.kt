/*
 * Reports music-stream volume changes by watching the system settings provider and comparing the
 * stream volume on each notification with the last value seen. The observer's handler runs on the
 * main looper, so previousVolume is read and written there. register resets that baseline before
 * attaching, and unregister detaches the observer.
 */
package net.pellatix.popcorn.handler

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings

import net.pellatix.popcorn.logging.Logger

/**
 * Watches the music stream volume and reports each change to its listener.
 */
internal open class VolumeChangeHandler(
    context: Context,
    private var listener: Listener?,
    private val logger: Logger
) {
    private val contentResolver = context.contentResolver
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * This is read during construction, so audioManager must be declared above it; moving this
     * line up would read an uninitialised manager.
     */
    private var previousVolume = getCurrentVolume()

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            val currentVolume = getCurrentVolume()
            // Settings changes that leave the volume unchanged are dropped: going from 5 to 5
            // reports nothing, while going from 5 to 7 calls onVolumeChanged(5, 7).
            if (currentVolume != previousVolume) {
                listener?.onVolumeChanged(previousVolume, currentVolume)
                previousVolume = currentVolume
            }
        }
    }

    fun getCurrentVolume(): Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    open fun register() {
        previousVolume = getCurrentVolume()
        contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
    }

    open fun unregister() {
        try {
            contentResolver.unregisterContentObserver(observer)
        } catch (exception: Exception) {
            logger.w(TAG, "Failed to unregister volume observer", exception)
        }
    }

    interface Listener {
        fun onVolumeChanged(previousVolume: Int, currentVolume: Int)

        fun onDeviceBecameNoisy() {}
    }

    private companion object {
        private const val TAG = "VolumeChangeHandler"
    }
}
