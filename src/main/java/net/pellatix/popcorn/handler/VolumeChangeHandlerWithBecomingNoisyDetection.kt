/*
 * Adds audio-becoming-noisy detection to VolumeChangeHandler. register creates a
 * BroadcastReceiver, registers it for AudioManager.ACTION_AUDIO_BECOMING_NOISY on the given
 * context, and forwards each such broadcast to the listener's onDeviceBecameNoisy. unregister
 * drops the listener and unregisters the receiver. Both methods run the superclass step first and
 * log failures as warnings instead of throwing.
 */
package net.pellatix.popcorn.handler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

import net.pellatix.popcorn.logging.Logger

/**
 * Extends VolumeChangeHandler to also detect when the audio output changes
 * (e.g. headphones unplugged, Bluetooth disconnected).
 * Uses a BroadcastReceiver on AudioManager.ACTION_AUDIO_BECOMING_NOISY.
 */
internal class VolumeChangeHandlerWithBecomingNoisyDetection(
    context: Context,
    listener: VolumeChangeHandler.Listener?,
    private val logger: Logger
) : VolumeChangeHandler(context, listener, logger) {

    private val context: Context = context
    private var listener: VolumeChangeHandler.Listener? = listener
    /**
     * Kept so register can restore the listener after unregister has set listener to null.
     */
    private val initialListener: VolumeChangeHandler.Listener? = listener
    internal var broadcastReceiver: BroadcastReceiver? = null

    private companion object {
        private const val TAG = "VolumeChangeHandlerWBN"
    }

    override fun register() {
        super.register()
        // Restores the listener cleared by an earlier unregister, so the handler works again after
        // being unregistered and re-registered.
        listener = initialListener
        try {
            broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                        // Reads the listener field when the broadcast arrives, so a broadcast that
                        // comes after unregister cleared it does nothing.
                        listener?.onDeviceBecameNoisy()
                    }
                }
            }
            context.registerReceiver(
                broadcastReceiver,
                IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            )
        } catch (exception: Exception) {
            logger.w(TAG, "Failed to register broadcast receiver for becoming noisy", exception)
        }
    }

    override fun unregister() {
        super.unregister()
        try {
            // Cleared before the receiver is unregistered, so no callback reaches the listener
            // even if unregisterReceiver throws.
            listener = null
            broadcastReceiver?.let { receiver ->
                context.unregisterReceiver(receiver)
            }
            // Only reached when unregisterReceiver succeeded; a later unregister call then skips
            // the receiver step.
            broadcastReceiver = null
        } catch (exception: Exception) {
            logger.w(TAG, "Failed to register broadcast receiver for becoming noisy", exception)
        }
    }
}
