/*
 * Contract for a cast sender: callers initialise it, register listeners for session start and end,
 * add the cast item to a menu, and pass video parameters with a type and session id to start
 * remote playback.
 */
package net.pellatix.popcorn.chromecast

import android.view.Menu
import android.view.MenuInflater

import net.pellatix.popcorn.player.VideoLoadParameters

interface CastSender {

    data class CastSession(val receiverName: String)

    enum class VideoType {
        VOD,
        LIVE
    }

    fun init()
    val activeCastSession: CastSession?
    fun removeListener(listener: Listener)
    fun addListener(listener: Listener)
    fun insertCastMenuItemIntoMenu(menuInflater: MenuInflater, menu: Menu)
    fun endSession()
    fun cast(videoLoadParameters: VideoLoadParameters, videoType: VideoType, sessionId: String): Boolean
    fun setCastMenuItemVisible(visible: Boolean)

    /**
     * Both callbacks default to doing nothing, so an implementer overrides only the ones it needs.
     */
    interface Listener {
        fun onCastSessionStarted() {}
        fun onCastSessionEnded() {}
    }
}
