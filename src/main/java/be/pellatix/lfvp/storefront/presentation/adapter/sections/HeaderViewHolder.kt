/*
 * Drives a list header that shows a banner teaser with an inline video preview. The constructor
 * wires the view callbacks and registers the holder as a listener on the player view. handleEvent
 * then loads, resumes, resets or ends playback, and the player's callbacks fade the overlay views
 * in and out. Attaching to a window adds a lifecycle observer and a layout listener. Detaching
 * removes both and releases the player, which reports the last position through onPositionSaved.
 */
package be.pellatix.lfvp.storefront.presentation.adapter.sections

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.l4_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.garnolin.streamz.R
import be.pellatix.lfvp.storefront.presentation.view.BannerTeaserView
import event.HeaderEvent
import header.EndEvent
import header.LoadEvent
import header.ResetEvent
import logging.ErrorLogger
import util.ViewLifecycleUtils
import viewholder.BaseViewHolder
import net.pellatix.popcorn.BaseVideoPlayerView
import net.pellatix.popcorn.PopcornVideoPlayerView
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.view.PlayerControlMode

/**
 * Each View-typed callback receives itemView rather than the clicked child, so callers see the
 * whole header row.
 */
internal class HeaderViewHolder(
    private val binding: l4_2,
    private val onBannerClick: (View) -> Unit,
    private val onMyListClick: (View) -> Unit,
    private val onMoveFocusRight: (View) -> Unit,
    private val onPlayClick: () -> Unit,
    private val onMuteClick: () -> Unit,
    private val onViewBound: (View) -> Unit,
    private val onLayoutChanged: (View) -> Unit,
    private val onReplayClick: () -> Unit,
    private val onPositionSaved: (positionMilliseconds: Double) -> Unit,
) : BaseViewHolder(binding.k()), BaseVideoPlayerView.Listener, Player.Listener, View.OnAttachStateChangeListener,
    View.OnLayoutChangeListener, DefaultLifecycleObserver {

    /**
     * Compared with the LoadEvent asset id to choose between resuming and reloading. This class
     * only reads it, so a caller has to keep it matching what is loaded.
     */
    var currentAssetId: String? = null

    /**
     * Kept so that detach removes the observer from the same Lifecycle it was added to.
     */
    private var observedLifecycle: Lifecycle? = null

    init {
        (binding.f as BannerTeaserView).apply {
            setBannerClickListener { onBannerClick(itemView) }
            setPlayButtonClickListener { onPlayClick() }
            setMyListButtonClickListener { onMyListClick(itemView) }
            setMoveFocusRightListener { onMoveFocusRight(itemView) }
        }

        (binding.c as View).setOnClickListener { onBannerClick(itemView) }
        (binding.h as PopcornVideoPlayerView).apply {
            playerControlMode = PlayerControlMode.NONE
            // Both listener kinds are needed: the view listener delivers first-frame and
            // video-error callbacks, and the player listener delivers state changes and player
            // exceptions.
            addListener(this@HeaderViewHolder)
            addPlayerListener(this@HeaderViewHolder)
        }
        (binding.d as AppCompatImageView).setOnClickListener {
            onMuteClick()
        }
        (binding.e as AppCompatImageView).setOnClickListener {
            onReplayClick()
        }
        // Only the attach listener is added here. The layout listener and lifecycle observer are
        // added on each attach and removed on each detach, so recycling never stacks duplicates.
        binding.k().addOnAttachStateChangeListener(this@HeaderViewHolder)
    }

    /**
     * The position is read before cleanup while the player is still reachable. For example, a
     * player at 12500 with hasPosition true and isEnded false reports 12500, while an ended or
     * position-less player reports nothing.
     */
    fun releasePlayer() {
        val playerView = binding.h as PopcornVideoPlayerView
        // Only report a position the player actually has and that is not the end of the video
        val positionMs = playerView.player?.position
            ?.takeIf { playerView.player?.hasPosition == true }
            ?.takeUnless { playerView.player?.isEnded == true }
        if (positionMs != null) {
            onPositionSaved(positionMs)
        }
        playerView.cleanup()
    }

    /**
     * Brings the banner background back and fades out the three overlay views, leaving a bare
     * banner until the player reports progress.
     */
    private fun showLoadingState() {
        (binding.f as BannerTeaserView).animateBackgroundAlpha(true, true)
        animateVisibility(binding.g as LinearLayout, show = false, animated = true)
        animateVisibility(binding.d as AppCompatImageView, show = false, animated = true)
        animateVisibility(binding.e as AppCompatImageView, show = false, animated = true)
    }

    fun handleEvent(event: HeaderEvent) {
        when (event) {
            ResetEvent -> {
                releasePlayer()
                showLoadingState()
            }

            is LoadEvent -> {
                val playerView = binding.h as PopcornVideoPlayerView
                // The same asset is still loaded: resume it instead of reloading
                if (playerView.player != null && event.playerParams.streamData.assetId == currentAssetId) {
                    // Seeking before play makes a resumed preview start at the event's
                    // startPosition rather than where it was paused.
                    playerView.player?.seekToImmediately(event.playerParams.streamData.startPosition)
                    playerView.play()
                } else {
                    val params = event.playerParams
                    playerView.load(
                        params.streamData,
                        params.drmData,
                        params.adTagParameters,
                        PlaybackConfiguration(muteStream = params.muted),
                    )
                    // Mute is set both in the load configuration and on the view, and the mute
                    // view's activated state mirrors it. After that, onStreamMutedChanged keeps
                    // the two in sync.
                    playerView.setStreamMuted(params.muted)
                    (binding.d as AppCompatImageView).isActivated = params.muted
                }
            }

            is EndEvent -> showEndState(event.hasMyListContent)
        }
    }

    /**
     * The replay view is shown only when hasMyListContent is true. Focus moves off the mute view
     * because that view ends up GONE after its fade.
     */
    private fun showEndState(hasMyListContent: Boolean) {
        (binding.f as BannerTeaserView).animateBackgroundAlpha(true, true)
        animateVisibility(binding.d as AppCompatImageView, show = false, animated = true)
        animateVisibility(binding.e as AppCompatImageView, show = hasMyListContent, animated = true)
        if ((binding.d as AppCompatImageView).hasFocus()) {
            (binding.e as AppCompatImageView).requestFocus()
        }
    }

    /**
     * Only the error path cleans up the player without reporting a position. Focus falls back to
     * the banner because both overlay buttons are being hidden.
     */
    private fun showErrorState(animated: Boolean) {
        (binding.h as PopcornVideoPlayerView).cleanup()
        (binding.f as BannerTeaserView).animateBackgroundAlpha(true, animated)
        animateVisibility(binding.g as LinearLayout, show = false, animated = animated)
        animateVisibility(binding.e as AppCompatImageView, show = false, animated = animated)
        animateVisibility(binding.d as AppCompatImageView, show = false, animated = animated)
        if ((binding.d as AppCompatImageView).hasFocus()) {
            (binding.f as BannerTeaserView).requestFocus()
        }
    }

    private fun animateVisibility(view: View, show: Boolean, animated: Boolean) {
        // Cancelling stops a pending hide from running its end action. Without it, a quick
        // hide-then-show could leave the view GONE.
        view.animate().cancel()

        val targetAlpha = if (show) 1f else 0f

        if (!animated) {
            view.alpha = targetAlpha
            view.visibility = if (show) View.VISIBLE else View.GONE
            return
        }

        // A view coming back from GONE starts at alpha 0 so it fades in. A view that is already
        // visible fades from its current alpha.
        if (view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }

        view.animate()
            .alpha(targetAlpha)
            .withEndAction {
                // The view is hidden only once the fade finishes, so it stays visible while its
                // alpha drops.
                if (!show) {
                    view.visibility = View.GONE
                }
            }
            .start()
    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // A zero old size means this is the first layout pass, so there is nothing to correct yet.
        if (oldBottom == 0 || oldRight == 0) {
            return
        }

        if (bottom == oldBottom && right == oldRight) {
            return
        }

        // Keep the header at its fixed height after a size change
        val expectedHeight = binding.k().context.resources.getDimensionPixelSize(R.dimen.header_height)
        // For example, with header_height at 400 px and a new bottom of 520, the height is written
        // back as 400, which triggers another layout pass.
        if (expectedHeight != bottom) {
            val root: View = binding.k()
            val lp = root.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            lp.height = expectedHeight
            root.layoutParams = lp
        }

        // This runs for every real size change that passes the checks above, whether or not the
        // height was corrected.
        onLayoutChanged(v)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    /**
     * Resume and pause are forwarded only while a lifecycle was found on attach and a player
     * exists.
     */
    override fun onResume(owner: LifecycleOwner) {
        (binding.h as PopcornVideoPlayerView).player?.play()
    }

    override fun onPause(owner: LifecycleOwner) {
        (binding.h as PopcornVideoPlayerView).player?.pause()
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Fades the banner background out so the video shows through, and reveals the mute view.
     */
    override fun onRenderedFirstFrame() {
        (binding.f as BannerTeaserView).animateBackgroundAlpha(false, true)
        animateVisibility(binding.g as LinearLayout, show = false, animated = true)
        animateVisibility(binding.d as AppCompatImageView, show = true, animated = true)
    }

    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackPosition: Double,
        playbackState: VideoState,
    ) {
        when (playbackState) {
            // READY only hides the third overlay. The mute view waits for STARTED or the first
            // rendered frame.
            VideoState.STATE_READY -> {
                animateVisibility(binding.g as LinearLayout, show = false, animated = true)
            }

            VideoState.STATE_STARTED -> {
                (binding.f as BannerTeaserView).animateBackgroundAlpha(false, true)
                animateVisibility(binding.g as LinearLayout, show = false, animated = true)
                animateVisibility(binding.d as AppCompatImageView, show = true, animated = true)
            }

            // While buffering or idle, both buttons fade out and the third overlay fades in.
            VideoState.STATE_BUFFERING, VideoState.STATE_NONE -> {
                animateVisibility(binding.d as AppCompatImageView, show = false, animated = true)
                animateVisibility(binding.e as AppCompatImageView, show = false, animated = true)
                animateVisibility(binding.g as LinearLayout, show = true, animated = true)
            }

            // onViewBound runs before the end state. The replay view is always shown here, unlike
            // EndEvent, which passes its own flag.
            VideoState.STATE_ENDED -> {
                onViewBound(itemView)
                showEndState(hasMyListContent = true)
            }

            VideoState.STATE_ERROR -> showLoadingState()

            else -> {}
        }
    }

    override fun onPlayerException(exception: PopcornException) {
        // The exception is wrapped in a plain Exception before logging, and no extra context is
        // passed.
        ErrorLogger.logError(Exception(exception), null)
        showErrorState(animated = true)
    }

    /**
     * This takes the same path as onPlayerException: log the error, then show the animated error
     * state.
     */
    override fun onVideoError(exception: PopcornException) {
        ErrorLogger.logError(Exception(exception), null)
        showErrorState(animated = true)
    }

    override fun onViewAttachedToWindow(v: View) {
        // If no lifecycle owner is found, nothing is observed and player pause and resume are not
        // forwarded.
        observedLifecycle = ViewLifecycleUtils.findLifecycleOwner(itemView)?.lifecycle
        observedLifecycle?.addObserver(this@HeaderViewHolder)
        binding.k().addOnLayoutChangeListener(this@HeaderViewHolder)
    }

    override fun onViewDetachedFromWindow(v: View) {
        binding.k().removeOnLayoutChangeListener(this@HeaderViewHolder)
        observedLifecycle?.removeObserver(this@HeaderViewHolder)
        observedLifecycle = null
        // Releasing on detach saves the position when the header scrolls away or its window goes
        // away.
        releasePlayer()
    }

    override fun onStreamMutedChanged(muted: Boolean) {
        (binding.d as AppCompatImageView).isActivated = muted
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
