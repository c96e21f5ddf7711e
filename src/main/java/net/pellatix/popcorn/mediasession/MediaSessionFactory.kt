package net.pellatix.popcorn.mediasession

import android.support.v4.media.session.MediaSessionCompat

/**
 * Creates the media session that [AndroidMediaSessionIntegration] fills with the player's state.
 */
interface MediaSessionFactory {
    fun create(): MediaSessionCompat
}
