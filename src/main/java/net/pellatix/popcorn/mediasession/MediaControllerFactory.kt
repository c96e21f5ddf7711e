package net.pellatix.popcorn.mediasession

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

/**
 * Creates the controller that [AndroidMediaSessionIntegration] sets on the activity for a session.
 */
interface MediaControllerFactory {
    fun create(mediaSession: MediaSessionCompat): MediaControllerCompat
}
