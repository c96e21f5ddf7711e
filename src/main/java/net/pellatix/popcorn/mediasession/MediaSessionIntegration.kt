package net.pellatix.popcorn.mediasession

import net.pellatix.popcorn.player.Player

/**
 * Integration that adds access to the [MediaSession](https://developer.android.com/reference/android/media/session/MediaSession)
 * of Popcorn.
 *
 * The [MediaSession](https://developer.android.com/reference/android/media/session/MediaSession)
 * Allows you to interact with an ongoing media session from outside your app through [MediaController](https://developer.android.com/reference/android/media/session/MediaController).
 *
 * To read more about how [MediaSession](https://developer.android.com/reference/android/media/session/MediaSession)
 * works visit : [https://developer.android.com/guide/topics/media-apps/working-with-a-media-session](https://developer.android.com/guide/topics/media-apps/working-with-a-media-session)
 */
public interface MediaSessionIntegration : Player.Listener {

    /**
     * Begins a session for the given video; since the interface extends Player.Listener,
     * implementations also receive player callbacks.
     */
    public fun startSession(video: Player.Video)

    /**
     * Counterpart of startSession.
     */
    public fun destroySession()
}
