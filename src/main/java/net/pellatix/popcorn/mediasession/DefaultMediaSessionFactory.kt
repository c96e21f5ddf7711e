/*
 * Creates a MediaSessionCompat with a fixed tag and no media button receiver component or
 * PendingIntent.
 */
package net.pellatix.popcorn.mediasession

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat

class DefaultMediaSessionFactory(
    private val context: Context
) : MediaSessionFactory {

    override fun create() = MediaSessionCompat(context, "Popcorn media session", null, null)
}
