/*
 * Creates a MediaControllerCompat for the given session, using the context held since
 * construction.
 */
package net.pellatix.popcorn.mediasession

import android.content.Context
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

class DefaultMediaControllerFactory(
    private val context: Context
) : MediaControllerFactory {

    override fun create(mediaSession: MediaSessionCompat) = MediaControllerCompat(context, mediaSession)
}
