/*
 * Wraps a PopcornVideoPlayerView and a ControlsOverlay in one FrameLayout that callers drive by
 * assigning Playable values. setPlayable compares each new value with the previous one and decides
 * whether to load, clean up, play, pause or remux the stream, then syncs the overlay's mute
 * button. The wrapper registers itself as a listener on the view and, through onPlayerChanged, on
 * each new Player, so player events come back here and are forwarded to the PlaybackListener. The
 * stored playable is replaced only at the end of setPlayable, so position reports made earlier
 * still carry the outgoing item's id.
 */
package be.pellatix.lfvp.trending.playerwrapper

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import playable.Playable

import net.pellatix.popcorn.BaseVideoPlayerView
import net.pellatix.popcorn.PopcornVideoPlayerView
import net.pellatix.popcorn.butter.ButterVideoLoadParameters
import net.pellatix.popcorn.butter.domain.ButterAssetType
import net.pellatix.popcorn.info.BufferConfiguration
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.view.PlayerControlMode
import net.pellatix.popcorn.view.PlayerControlTimeoutConfig

import asset.PlayableAssetType

import playback.PlaybackListener

import overlay.ControlsOverlay
import overlay.ControlsOverlayListener

class LfvpVideoPlayerWrapper(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), BaseVideoPlayerView.Listener, Player.Listener, ControlsOverlayListener {
    private val playerView = PopcornVideoPlayerView(context)
    private var playable: Playable? = null

    var listener: PlaybackListener? = null

    private val controlsOverlay = ControlsOverlay(this)

    init {
        // A value of -1 is MATCH_PARENT in both directions, so the player fills the wrapper.
        playerView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        playerView.mediaSessionIntegrationEnabled = false
        // copy keeps the rest of the existing control config and replaces only the timeout
        // settings.
        playerView.playerControlConfig = playerView.playerControlConfig.copy(
            playerControlTimeoutConfig = PlayerControlTimeoutConfig(0L, 2000L, 2000L)
        )
        addView(playerView)
        playerView.addOverlay(controlsOverlay)
    }

    /**
     * Builds Butter load parameters from the playable and starts loading with fixed buffer sizes,
     * muted according to isMuted.
     */
    private fun loadPlayable(playable: Playable) {
        val parameters = ButterVideoLoadParameters.Builder(
            playable.id,
            when (playable.assetType) {
                PlayableAssetType.EXTRAS -> ButterAssetType.EXTRA
                PlayableAssetType.TRAILERS -> ButterAssetType.TRAILER
            }
        )
            .setButterApiKey(playable.butterConfig.apiKey)
            .setAutoPlay(playable.autoPlay)
            .setStartPosition(playable.startPosition)
            .setAuthorization(playable.authorization)
            .setZone(playable.butterConfig.zone)
            .build()
        val pageInformation = playable.pageInformation
        val userInformation = playable.userInformation
        val playbackConfiguration = PlaybackConfiguration(
            bufferConfiguration = BufferConfiguration(25000, 30000, 4000, 5000),
            muteByDefault = playable.isMuted
        )
        playerView.load(parameters, pageInformation, userInformation, playbackConfiguration)
    }

    /**
     * Reads the stored playable, not an argument, so it reports the current item. It does nothing
     * when there is no playable, no player, or no known position.
     */
    private fun reportPosition() {
        val playable = playable
        val player = playerView.player
        if (playable != null && player != null && player.hasPosition) {
            listener?.onPlaybackPosition(playable.id, player.position)
        }
    }

    fun getPlayable(): Playable? = playable

    fun setPlayable(playable: Playable?) {
        // Equal values return here, so no reload, listener registration or overlay update happens.
        if (this.playable == playable) return
        val oldPlayable = this.playable
        if (playable == null) {
            reportPosition()
            playerView.cleanup()
        } else {
            // Same id: for example, if inactive becomes active the item loads, and if active
            // becomes inactive it reports the position and is cleaned up.
            if (oldPlayable != null && playable.id == oldPlayable.id) {
                if (!oldPlayable.isActive && playable.isActive) {
                    loadPlayable(playable)
                } else if (oldPlayable.isActive && !playable.isActive) {
                    reportPosition()
                    playerView.cleanup()
                }
                // Play and pause follow only a change in autoPlay while the item is active. An
                // unchanged autoPlay leaves playback as it is.
                if (playable.isActive && !oldPlayable.autoPlay && playable.autoPlay) {
                    playerView.play()
                } else if (playable.isActive && oldPlayable.autoPlay && !playable.autoPlay) {
                    playerView.pause()
                }
                if (playable.isActive && oldPlayable.isMuted != playable.isMuted) {
                    playerView.streamMuted = playable.isMuted
                }
            } else {
                // A new id always reports the old item's position first, then either loads the new
                // one or cleans up.
                if (playable.isActive) {
                    reportPosition()
                    loadPlayable(playable)
                } else {
                    reportPosition()
                    playerView.cleanup()
                }
            }
            val muted = playable.isMuted
            controlsOverlay.isMuted = muted
            (controlsOverlay.binding.a as AppCompatImageView).isActivated = muted
            val hideMuteButtonRunnable = controlsOverlay.hideMuteButtonRunnable
            // When muted, the button stays shown and any pending hide is cancelled. When unmuted
            // with the button visible, it is hidden after 3000 ms.
            if (muted) {
                controlsOverlay.showMuteButton()
                (controlsOverlay.binding.a as AppCompatImageView).removeCallbacks(hideMuteButtonRunnable)
            } else if (!controlsOverlay.isMuteButtonHidden) {
                // Hide the mute button a while after unmuting
                (controlsOverlay.binding.a as AppCompatImageView).postDelayed(hideMuteButtonRunnable, 3000L)
            }
            playerView.posterImage = playable.posterImage
            playerView.addListener(this)
            // Inactive items get no player controls.
            playerView.playerControlMode = if (playable.isActive) PlayerControlMode.NORMAL else PlayerControlMode.NONE
        }
        this.playable = playable
    }

    override fun onPlayerChanged(oldPlayer: Player?, newPlayer: Player?) {
        oldPlayer?.removeListener(this)
        newPlayer?.addListener(this)

        val playable = playable

        if(playable != null) {
            playerView.streamMuted = playable.isMuted
        }
    }

    /**
     * The branches depend on VideoState ordinals, so reordering that enum's entries changes which
     * branch runs. Ordinal 3 pauses unless the current playable has autoPlay, and a missing
     * playable counts as no autoPlay.
     */
    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackPosition: Double,
        state: VideoState
    ) {
        // Matched on the ordinal positions of VideoState
        when (state.ordinal) {
            5 -> {
                playerView.hideControls()
                reportPosition()
            }
            3 -> {
                val playable = playable
                if (playable == null || !playable.autoPlay) playerView.pause()
            }
            6 -> {
                playerView.showControls(false)
                playable?.id?.let {
                    listener?.onPlaybackEnded(it)
                }
            }
            else -> {}
        }
    }


    /**
     * Only notifies when a playable is set, passing its id.
     */
    override fun onPlayerReleasedForReuse() {
        val playable = playable
        if(playable != null) {
            listener?.onPlayerReleased(playable.id)
        }
    }


}
