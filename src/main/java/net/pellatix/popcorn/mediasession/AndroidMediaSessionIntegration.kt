/*
 * Bridges a Player to an Android media session. startSession builds a MediaSessionCompat with
 * title and duration metadata, wires mediaSessionCallback so that system and controller commands
 * drive the player, and registers a media controller on the activity the context unwraps to. As a
 * Player.Listener, it then mirrors player events into that session: it rewrites the title when the
 * broadcast changes and publishes the playback state and allowed actions on each state change.
 * Listener updates leave the session alone until startSession has run, and destroySession releases
 * it.
 */
package net.pellatix.popcorn.mediasession

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent

import androidx.annotation.VisibleForTesting

import kotlin.math.max
import kotlin.math.min

import net.pellatix.popcorn.extension.unwrap
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState

class AndroidMediaSessionIntegration(
    private val player: Player,
    private val context: Context,
    private val mediaSessionFactory: MediaSessionFactory = DefaultMediaSessionFactory(context),
    private val mediaControllerFactory: MediaControllerFactory = DefaultMediaControllerFactory(context)
) : MediaSessionIntegration, Player.Listener {

    /**
     * Null before startSession and after destroySession; every session update is skipped while it
     * is null.
     */
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Last metadata pushed to the session, kept so that a title change can copy it and keep the
     * duration.
     */
    private var mediaMetaData: MediaMetadataCompat? = null

    /**
     * Creates and starts a media session based on the data of the given [video].
     */
    override fun startSession(video: Player.Video) {
        // Releases any previous session first, so only the newest one stays active.
        destroySession()
        val mediaSession = mediaSessionFactory.create()
        mediaSession.setMediaButtonReceiver(null)
        val metaData = MediaMetadataCompat.Builder()
            .putText(
                MediaMetadataCompat.METADATA_KEY_TITLE,
                video.metadata.descriptiveTitle()
            )
            .putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                video.duration.toMs()
            )
            .build()
        mediaSession.setMetadata(metaData)
        mediaSession.setCallback(
            mediaSessionCallback
        )
        mediaMetaData = metaData
        mediaSession.isActive = true
        this.mediaSession = mediaSession
        // Requires the context to unwrap to a non-null activity; otherwise `!!` throws after the
        // session has already been activated and stored.
        MediaControllerCompat.setMediaController(context.unwrap()!!, mediaControllerFactory.create(mediaSession))
    }

    /**
     * Deactivates and releases the current media session.
     */
    override fun destroySession() {
        val session = mediaSession ?: return
        session.isActive = false
        session.release()
        mediaSession = null
    }

    /**
     * Sends events back to the media player.
     */
    @VisibleForTesting
    internal val mediaSessionCallback: MediaSessionCompat.Callback = object : MediaSessionCompat.Callback() {
        override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
            val keyEvent = mediaButtonEvent?.getParcelableExtra(Intent.EXTRA_KEY_EVENT) as KeyEvent?
            if (keyEvent?.action == KeyEvent.ACTION_DOWN) {
                // The Android media session informs us of media button presses which we manually have to resolve.
                return when (keyEvent.keyCode) {
                    // Headset hook presses are consumed without acting on them.
                    KeyEvent.KEYCODE_HEADSETHOOK -> true
                    else -> super.onMediaButtonEvent(mediaButtonEvent)
                }
            }
            // Key-up events and intents without a key event are reported as unhandled.
            return false
        }

        override fun onPlay() = player.play()
        override fun onPause() = player.pause()
        // Jumps 30 seconds ahead, capped at the stream duration: at 100 of 120 seconds it seeks to
        // 120.
        override fun onFastForward() = player.seekToImmediately(min(player.streamDuration, player.streamPosition + 30.0))
        // Jumps back 30 seconds, floored at zero: from 10 seconds it seeks to 0.
        override fun onRewind() = player.seekToImmediately(max(0.0, player.streamPosition - 30.0))
        // Controllers send milliseconds and the player takes seconds, so 45500 becomes 45.5.
        override fun onSeekTo(pos: Long) = player.seekToImmediately(pos / 1000.0)
    }

    override fun onCurrentBroadcastChanged(oldBroadcast: Player.Broadcast?, newBroadcast: Player.Broadcast?) {
        super<Player.Listener>.onCurrentBroadcastChanged(oldBroadcast, newBroadcast)
        // The title prefers the new broadcast's metadata prefixed with the video's channel title,
        // then the video's own title, and finally an empty string.
        val broadcastDescription = newBroadcast?.metadata?.let { metadata ->
            metadata.descriptiveTitle(
                player.video?.metadata?.channel?.title
            )
        } ?: player.video?.metadata?.descriptiveTitle() ?: ""
        // Runs only once startSession has stored metadata; the builder copies it, so the duration
        // survives and only the title changes.
        mediaMetaData?.apply {
            val metaData = MediaMetadataCompat.Builder(this)
                .putText(MediaMetadataCompat.METADATA_KEY_TITLE, broadcastDescription)
                .build()
            mediaSession?.setMetadata(metaData)
            mediaMetaData = metaData
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, state: VideoState) {
        val position = streamPosition.toMs()
        val playbackState = state.toPlaybackState()
        val playbackActions = state.toActions()

        // A speed of 1.0 together with the elapsed-realtime timestamp lets controllers extrapolate
        // the position between updates.
        val playbackStateCompat = PlaybackStateCompat.Builder()
            .setState(playbackState, position, 1.0f, SystemClock.elapsedRealtime())
            .setActions(playbackActions)
            .build()
        mediaSession?.setPlaybackState(playbackStateCompat)
    }

    private fun Player.Broadcast.Metadata.descriptiveTitle(channelTitle: String?): String {
        // Joins the present parts in channel, program, title order: a null channel, program "News"
        // and title "Late" give "News - Late".
        return arrayOf(channelTitle, program?.title, title).filterNotNull().joinToString(" - ")
    }

    private fun Player.Video.Info.descriptiveTitle(): String {
        return arrayOf(channel?.title, program?.title, title).filterNotNull().joinToString(" - ")
    }

    /**
     * STARTED and RESUMED both report playing, and READY reports paused just like PAUSED.
     */
    private fun VideoState.toPlaybackState() = when (this) {
        VideoState.STARTED,
        VideoState.RESUMED -> PlaybackStateCompat.STATE_PLAYING
        VideoState.PAUSED -> PlaybackStateCompat.STATE_PAUSED
        VideoState.BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
        VideoState.COMPLETED -> PlaybackStateCompat.STATE_STOPPED
        VideoState.READY -> PlaybackStateCompat.STATE_PAUSED
        VideoState.IDLE -> PlaybackStateCompat.STATE_NONE
    }

    /**
     * Buffering, completed and idle offer no actions, while READY offers play without any seek
     * controls.
     */
    private fun VideoState.toActions(): Long {
        return when (this) {
            VideoState.STARTED,
            VideoState.RESUMED -> PlaybackStateCompat.ACTION_PAUSE or maybeScrubControlFlags()
            VideoState.PAUSED -> PlaybackStateCompat.ACTION_PLAY or maybeScrubControlFlags()
            VideoState.BUFFERING -> 0
            VideoState.COMPLETED -> 0
            VideoState.READY -> PlaybackStateCompat.ACTION_PLAY
            VideoState.IDLE -> 0
        }
    }

    /**
     * Returns 0 for live streams, so the OR with play or pause leaves only that single action.
     */
    private fun maybeScrubControlFlags(): Long {
        // We don't allow scrubbing, seeking forward or fast forward on live streams.
        return if (!player.isLiveStream) {
            PlaybackStateCompat.ACTION_FAST_FORWARD or
                    PlaybackStateCompat.ACTION_REWIND or
                    PlaybackStateCompat.ACTION_SEEK_TO
        } else 0
    }

    /**
     * Truncates toward zero: 1.9999 seconds becomes 1999 ms.
     */
    private fun Double.toMs() = (this * 1000.0).toLong()
}
