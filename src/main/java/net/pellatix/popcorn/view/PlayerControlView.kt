/*
 * Implements the on-screen video controls: it inflates a configurable layout, routes each button
 * to one click handler and the seek bar to its change callbacks, and turns user actions into calls
 * on its registered Listener set rather than driving the player itself. Player events and user
 * actions funnel into updateAll, which hands the view to a presenter picked by the current player
 * and control mode and then reschedules itself while a ready player is attached. show and hide
 * animate the controls through one shared TransitionSet and notify listeners and overlays, while
 * hideAfterTimeout keeps a single pending hide whose deadline survives detaching from the window.
 * Touch scrubbing and key-driven seeking both end in onStopTrackingKey, which reports the seek to
 * listeners. Overlays are kept in insertion order with their inflated views, follow the current
 * player as listeners and friendly obstructions, and receive key events newest first.
 */
package net.pellatix.popcorn.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.util.Size
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import java.util.Formatter
import java.util.Locale

import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.R
import net.pellatix.popcorn.extension.asDurationString
import net.pellatix.popcorn.navigation.KeyNavigationHelper
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.presenter.PlayerControlPresenter
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.thumbnails.ScrubPreviewsImageView
import net.pellatix.popcorn.view.popup.ResolutionsDialog
import net.pellatix.popcorn.view.popup.SubtitlesAndAudioTracksPopupWindow

/**
 *  A PlayerControlView is a [ConstraintLayout] holding the controls of the video player.
 *
 * ## Custom layout
 *
 * A custom layout can be set with the layout attribute in XML:
 *
 * ```
 * app:layout="@layout/custom_control_layout"
 * ```
 *
 * ## View style
 *
 * The default view style is taken from the videoPlayerControlsStyle theme attribute.
 *
 * @param context The Context the view is running in, through which it can access the current theme,
 *    resources, etc.
 * @param attrs The attributes of the XML tag that is inflating the view.
 * @param defStyleAttr An attribute in the current theme that contains a reference to a style
 *    resource that supplies default values for the view. Can be `0` to not look for defaults.
 */
class PlayerControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.videoPlayerControlsStyle
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener,
    SeekBar.OnSeekBarChangeListener, Player.Listener,
    KeyNavigationHelper.Listener {

    /**
     * Control the visibility of the controls
     *
     * @property isVisible true if the view is visible
     */
    var isVisible: Boolean = true
    /**
     * Stays false until the layout is inflated in init, so the playerControlConfig assignment made
     * while reading the XML attributes does not call updateAll before the view fields are
     * assigned.
     */
    private var isInflated = false


    /**
     * play [ImageView]
     *
     * @see R.id.ivPlay
     */
    val playButton: ImageView?

    /**
     * pause [ImageView]
     *
     * @see R.id.ivPause
     */
    val pauseButton: ImageView?

    /**
     * Replay [ImageView]
     *
     * @see R.id.ivReplay
     */
    val replayButton: ImageView?

    /**
     * Rewind [TextView]
     *
     * @see R.id.tvRewind
     */
    val rewindButton: TextView?

    /**
     * forward [TextView]
     *
     * @see R.id.tvForward
     */
    val forwardButton: TextView?

    /**
     * subtitles [ImageView]
     *
     * @see R.id.ivSubtitles
     */
    val subtitlesButton: ImageView?

    /**
     * fullscreen button [ImageView].
     *
     * for fullscreen [ImageView.isActivated] should be `true`, for minimized `false`
     *
     * @see R.id.ivFullscreen
     *
     * @see setFullScreen
     * @see isFullScreen
     */
    val fullScreenButton: ImageView?

    /**
     * resolution button [ImageView].
     *
     * @see R.id.ivResolutions
     */
    val resolutionButton: ImageView?

    /**
     * next episode [ImageView]
     *
     * @see R.id.ivNextEpisode
     */
    val nextEpisodeButton: ImageView?

    /**
     * See if we have a valid next episode ready
     *
     * @property nextEpisodeAvailable true if a next episode has been set.
     */
    var nextEpisodeAvailable: Boolean = false
        set(value) {
            // The stored flag only records availability; the button's visibility is derived from
            // it at the moment of assignment.
            field = value
            nextEpisodeButton?.visibility =
                when {
                    // A null player counts as not playing ads, because null != true, so the button
                    // shows whenever a next episode is set and no ad is known to be playing.
                    value && (player?.isPlayingAds != true) -> VISIBLE
                    else -> GONE
                }
        }

    /**
     * start over [ImageView]
     *
     * @see R.id.ivStartOver
     */
    val startOverButton: ImageView?

    /**
     * back to live [ImageView]
     *
     * @see R.id.ivBackToLive
     */
    val backToLiveButton: ImageView?

    /**
     * position [TextView]
     *
     * @see R.id.tvPosition
     */
    val positionView: TextView?

    /**
     * seek bar [CuePointSeekBar]
     *
     * @see R.id.sbProgress
     */
    internal val progressView: CuePointSeekBar?

    /**
     * live [TextView]
     *
     * @see R.id.tvLive
     */
    val liveView: TextView?

    /**
     * The overlay container.
     *
     * @see R.id.vgOverlay
     */
    val overlayView: FrameLayout?

    /**
     * [Player] to control, or `null` to disconnect from any player.
     */
    var player: Player? = null
        set(value) {
            // Reassigning the same player is a no-op, so listeners are never registered twice on
            // it and the hide timeout is not reset.
            if (player == value) {
                return
            }

            // The old player is unhooked first: this view, every overlay as a listener, and every
            // inflated overlay view as a friendly obstruction.
            player?.apply {
                removeListener(this@PlayerControlView)

                // Inside apply the receiver is the old player, so these removeListener calls
                // target it, not the view.
                overlays.forEach { overlay ->
                    removeListener(overlay.key)
                }

                // Overlays that got no view (null map value) were never registered as obstructions
                // and are skipped.
                overlays.forEach { overlay ->
                    overlay.value?.let {
                        unregisterFriendlyObstruction(it)
                    }
                }
            }

            // The new player gets the same wiring the old one lost, and every overlay is also
            // pointed at it through its player property.
            value?.let { player ->
                player.addListener(this)

                overlays.forEach { overlay ->
                    overlay.key.player = player
                    player.addListener(overlay.key)
                }

                overlays.forEach { overlay ->
                    overlay.value?.let {
                        player.registerFriendlyObstruction(it)
                    }
                }
            }

            // The field is written only after the wiring, so from here on the player property and
            // the presenter getter both see the new player.
            field = value
            legalIconsView?.player = player

            // Each newly attached player starts from the initial timeout again, discarding any
            // after-interaction or ad timeout left from the previous one.
            this.hideTimeoutMs = playerControlConfig.timeouts.controlsTimeoutMsInitial

            // Runs even when the new value is null, letting the presenter render the disconnected
            // state and letting scheduleUpdateProgress stop its polling loop.
            updateAll()
        }

    /**
     *  The visible scrubbing previews
     *
     *  @see R.id.pivScrubPreviews
     */
    val previewsView: ScrubPreviewsImageView?

    /**
     * Selected subtitles
     */
    var selectedSubtitles: Player.Video.Subtitle? = null

    /**
     * Ad more info [View]
     *
     * @see R.id.tvAdMoreInfo
     */
    val adMoreInfo: View?

    /**
     * Ad count down [TextView]
     *
     * @see R.id.tvAdCountDown
     */
    val adCountDown: TextView?

    /**
     * Ad position [TextView]
     *
     * @see R.id.tvAdPosition
     */
    val adPosition: TextView?

    /**
     * Ad label [TextView]
     *
     * @see R.id.tvAdLabel
     */
    val adLabel: TextView?

    /**
     * Background for the overlay background
     *
     * @see R.id.vwOverlayBackground
     */
    val overlayBackground: View?

    /**
     * The config of the control buttons and timeouts
     *
     * @property playerControlConfig config
     */
    var playerControlConfig = PlayerControlConfig()
        set(value) {
            // Assigning a config equal to the current one does nothing; a different one re-renders
            // only after inflation, see isInflated.
            if (field != value) {
                field = value
                if (isInflated) {
                    updateAll()
                }
            }
        }

    /**
     * Controls
     *
     * @see R.id.vgControls
     *
     * @see show
     * @see hide
     */
    val vgControls: View?

    /**
     * Legal icons
     *
     * @see R.id.vgLegalIcons
     */
    private val legalIconsView: LegalIconsView?

    /**
     * Seek possition view TextView
     *
     * @see R.id.tvSeekPosition
     */
    private val seekPositionView: TextView?

    /**
     * Background drawable for the overlay background view
     *
     * @see overlayBackground
     */
    @DrawableRes
    private val overlayBackgroundDrawable: Int

    /**
     * @see R.id.vgPersistentOverlay
     */
    private val persistentOverlayView: FrameLayout?

    /**
     * Set if one of the dialogs is showing
     */
    private var isShowingResolutionDialog = false
    /**
     * Together with isShowingResolutionDialog, this makes hideAfterTimeout keep the controls up
     * while a popup is open; each popup's dismiss handler clears its flag and restarts the
     * countdown.
     */
    private var isShowingSubtitleAndAudioDialog = false

    /**
     * The transitions that are used for showing and hiding controls.
     */
    private val transition: TransitionSet

    /**
     * To test if a url can be opened (e.g. intent resolvable)
     */
    internal val canOpenUrl: Boolean = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://www.publisher.example")
    ).resolveActivity(context.packageManager) != null

    /**
     * Listeners
     */
    private val listeners: MutableSet<Listener> = mutableSetOf()

    /**
     * Overlays
     * Key is overlay instance; Value is the view inflated from [Overlay.onCreateView]
     */
    private val overlays = mutableMapOf<Overlay, View?>()

    // internal mutable state

    private var hideAtMs: Long = 0L
    /**
     * Set by startSeeking and cleared by stopSeeking; while null, calculateSeekSpeed treats the
     * elapsed time as 0 and returns the base speed of 1.
     */
    private var startSeekingTimestamp: Long? = null
    /**
     * Key-seek position in seek bar progress units (seconds), seeded from the bar in startSeeking
     * and advanced by each key step, so steps build on each other rather than on the player
     * position.
     */
    private var keySeekProgress = 0

    /**
     * @see isSeeking
     */
    private var isTrackingTouch = false

    /**
     * Debounced end of a seek started from the seek bar's own input: it only acts when the player
     * still reports seeking and no finger is down, then confirms the seek and hides the controls.
     */
    private val updateSeekPositionRunnable = Runnable {
        if (isSeeking() && !isTrackingTouch) {
            progressView?.let {
                this.onStopTrackingTouch(it)
                hide()
            }
        }
    }

    /**
     * Looked up from the factory on every access, so a change of player or playerControlMode takes
     * effect on the next updateAll without further bookkeeping.
     */
    private val presenter: PlayerControlPresenter
        get() = Popcorn.playerControlPresenterFactory.get(player, playerControlMode)


    /**
     * The mode of the player control view
     */
    var playerControlMode = PlayerControlMode.NORMAL
        set(value) {
            // Equal values are ignored; switching to NONE re-renders first and then hides, and
            // show refuses to bring the controls back while the mode stays NONE.
            if (field != value) {
                field = value
                updateAll()
                if (value == PlayerControlMode.NONE) hide()
            }
        }

    /**
     * Current delay before an automatic hide; switched among the initial, after-interaction and
     * during-ads timeouts of playerControlConfig.
     */
    private var hideTimeoutMs: Long = 0L

    /**
     * Posted by scheduleUpdateProgress; since updateAll reschedules itself, posting this once
     * keeps the progress refresh running until a condition in scheduleUpdateProgress fails.
     */
    private val updateProgressAction: Runnable = Runnable { updateAll() }
    private val hideAction: Runnable = Runnable {
        hide()
    }

    /**
     * One builder and formatter are reused by formatDuration for every call, with the locale fixed
     * to the default at construction.
     */
    private val formatBuilder = StringBuilder()
    /**
     * The formatter writes into formatBuilder, which asDurationString receives alongside it.
     */
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * The rewind duration in seconds
     */
    var rewindDuration: Double = 10.0
        set(value) {
            // The label shows the whole seconds, so a value of 15.7 displays as "15"; the stored
            // Double keeps the fraction for seeking.
            field = value
            rewindButton?.text = String.format("%d", value.toInt())
        }

    /**
     * The forward duration in seconds
     */
    var forwardDuration: Double = 10.0
        set(value) {
            field = value
            // Same truncation as rewindDuration: 7.9 seconds shows as "7".
            forwardButton?.text = String.format("%d", value.toInt())
        }

    /**
     * Order matters here: attributes are read before inflation because they choose the layout, and
     * view lookups follow inflation because the layout supplies the views.
     */
    init {

        // Fallback layout, used when the XML attributes do not name another one.
        var controlLayoutId = R.layout.video_player_control_view

        // The run block's result is the value of the try expression, which is the
        // overlayBackground resource id read at its end; 0 when the attribute is absent.
        overlayBackgroundDrawable = context.theme.obtainStyledAttributes(
            attrs, R.styleable.PlayerControlView, defStyleAttr,
            R.style.Widget_VideoPlayer_Controls
        ).run {

            try {
                // A custom layout can replace the default one entirely; the views below are then
                // looked up by id inside it.
                controlLayoutId = getResourceId(
                    R.styleable.PlayerControlView_layout,
                    R.layout.video_player_control_view
                )
                // Every button defaults to shown; the timeouts default to 5000 ms initially and
                // after interaction and 2000 ms during ads.
                playerControlConfig = PlayerControlConfig(
                    buttons = PlayerControlButtonConfig(
                        showFullscreen = getBoolean(
                            R.styleable.PlayerControlView_showFullscreen, true
                        ),
                        showResolution = getBoolean(
                            R.styleable.PlayerControlView_showResolutionButton, true
                        ),
                        showSubtitles = getBoolean(
                            R.styleable.PlayerControlView_showSubtitlesButton, true
                        ),
                        showReplay =  getBoolean(R.styleable.PlayerControlView_showReplay, true),
                        showAdCountDown = getBoolean(
                            R.styleable.PlayerControlView_showAdCountDown, true
                        ),
                        showAdPosition = getBoolean(
                                R.styleable.PlayerControlView_showAdPosition, true
                        ),
                        showForward = getBoolean(R.styleable.PlayerControlView_showForward, true),
                        showRewind = getBoolean(R.styleable.PlayerControlView_showRewind, true),
                        showPosition = getBoolean(R.styleable.PlayerControlView_showPosition, true),
                        showLiveIndicator = getBoolean(
                            R.styleable.PlayerControlView_showLiveIndicator, true
                        ),
                        showStartOver =  getBoolean(
                            R.styleable.PlayerControlView_showStartOver, true
                        ),
                        showBackToLive = getBoolean(
                            R.styleable.PlayerControlView_showBackToLive, true
                        ),
                        showPlay = getBoolean(R.styleable.PlayerControlView_showPlay, true),
                        showPause =  getBoolean(R.styleable.PlayerControlView_showPause, true)
                    ),
                    timeouts = PlayerControlTimeoutConfig(
                        controlsTimeoutMsInitial = getInteger(
                            R.styleable.PlayerControlView_timeoutMsInitial,
                            5000
                        ).toLong(),
                        controlsTimeoutMsAfterInteraction = getInteger(
                            R.styleable.PlayerControlView_timeoutMsAfterInteraction,
                            5000
                        ).toLong(),
                        controlsTimeoutMsDuringAds = getInteger(
                            R.styleable.PlayerControlView_timeoutMsDuringAds,
                            2000
                        ).toLong()
                    )
                )

                // Last expression of the try block, so this id becomes overlayBackgroundDrawable.
                getResourceId(
                    R.styleable.PlayerControlView_overlayBackground, 0
                )
            } finally {
                // The TypedArray is recycled in finally so it is returned even when reading an
                // attribute throws.
                recycle()
            }
        }

        // Inflates the chosen layout directly into this ConstraintLayout as the parent.
        inflate(context, controlLayoutId, this)

        // Fixes left-to-right layout regardless of locale; updatePosition places the seek label
        // and previews from paddingLeft, which assumes that direction.
        layoutDirection = LAYOUT_DIRECTION_LTR

        // From here on playerControlConfig changes re-render the view.
        isInflated = true

        // Assign the views of the inflated layout
        playButton = findViewById(R.id.ivPlay)
        // Each lookup yields null when a custom layout lacks that id, which is why all view fields
        // are nullable and every use goes through a safe call.
        pauseButton = findViewById(R.id.ivPause)
        replayButton = findViewById(R.id.ivReplay)
        rewindButton = findViewById(R.id.tvRewind)
        forwardButton = findViewById(R.id.tvForward)
        subtitlesButton = findViewById(R.id.ivSubtitles)
        fullScreenButton = findViewById(R.id.ivFullscreen)
        resolutionButton = findViewById(R.id.ivResolutions)
        nextEpisodeButton = findViewById(R.id.ivNextEpisode)
        startOverButton = findViewById(R.id.ivStartOver)
        backToLiveButton = findViewById(R.id.ivBackToLive)
        positionView = findViewById(R.id.tvPosition)
        progressView = findViewById(R.id.sbProgress)
        liveView = findViewById(R.id.tvLive)
        overlayView = findViewById(R.id.vgOverlay)
        previewsView = findViewById(R.id.pivScrubPreviews)
        adMoreInfo = findViewById(R.id.tvAdMoreInfo)
        adCountDown = findViewById(R.id.tvAdCountDown)
        adPosition = findViewById(R.id.tvAdPosition)
        adLabel = findViewById(R.id.tvAdLabel)
        overlayBackground = findViewById(R.id.vwOverlayBackground)
        vgControls = findViewById(R.id.vgControls)
        legalIconsView = findViewById(R.id.vgLegalIcons)
        seekPositionView = findViewById(R.id.tvSeekPosition)
        persistentOverlayView = findViewById(R.id.vgPersistentOverlay)

        // One set serves both directions: show and hide swap its interpolator before each
        // transition. Fade covers all changes, ChangeBounds targets the overlay containers and the
        // ad info view whose margins move, and Slide moves the controls group.
        transition = TransitionSet()
            .addTransition(Fade())
            .addTransition(
                ChangeBounds()
                    .addTarget(overlayView)
                    .addTarget(persistentOverlayView)
                    .addTarget(adMoreInfo)
            )
            .addTransition(Slide().addTarget(vgControls))
            .setDuration(ANIMATION_DURATION)

        // Various listeners
        playButton?.setOnClickListener(this)
        // All buttons share onClick, which tells them apart by identity.
        pauseButton?.setOnClickListener(this)
        replayButton?.setOnClickListener(this)
        liveView?.setOnClickListener(this)
        startOverButton?.setOnClickListener(this)
        backToLiveButton?.setOnClickListener(this)
        fullScreenButton?.setOnClickListener(this)
        resolutionButton?.setOnClickListener(this)
        rewindButton?.setOnClickListener(this)
        forwardButton?.setOnClickListener(this)
        adMoreInfo?.setOnClickListener(this)
        nextEpisodeButton?.setOnClickListener(this)
        // The seek bar reports drags and its own key changes to onProgressChanged and the tracking
        // callbacks.
        progressView?.setOnSeekBarChangeListener(this)
        progressView?.setOnClickListener(this)

        // Background of the overlay background view
        overlayBackground?.setBackgroundResource(overlayBackgroundDrawable)
        // Subtitles also go through onClick, which opens the subtitles and audio popup.
        subtitlesButton?.setOnClickListener(this)

        // The thumb is redrawn on every focus gain or loss, whatever the new state.
        progressView?.setOnFocusChangeListener { _, _ -> progressView?.updateThumb() }

        // The scrub previews use the library-wide image loader, logger and previews resolver.
        previewsView?.imageLoader = Popcorn.imageLoader
        previewsView?.logger = Popcorn.logTree
        previewsView?.previewsResolver = Popcorn.previewsResolver

        // Default values
        playerControlMode = PlayerControlMode.NORMAL
        // With isVisible true, onAttachedToWindow starts the hide countdown when no deadline is
        // pending yet.
        isVisible = true
        // Also set by the player setter; a layout attribute value of 0 or less here makes show
        // refuse to reveal hidden controls until another timeout is chosen.
        this.hideTimeoutMs = playerControlConfig.timeouts.controlsTimeoutMsInitial
    }

    /**
     * See if we're in fullscreen
     *
     * @see setFullScreen
     */
    fun isFullScreen(): Boolean =
        fullScreenButton?.isActivated ?: false

    /**
     * fullscreen toggle button [ImageView] state.
     *
     * @property value For fullscreen `true`, for minimized `false`
     */
    fun setFullScreen(value: Boolean) {
        // The activated state is the only fullscreen state the view keeps; isFullScreen reads it
        // back and the click handler requests the opposite value from listeners.
        fullScreenButton?.isActivated = value
    }

    /**
     * Set the selected video
     * @param video the video that got selected
     */
    fun setVideo(video: Player.Video) {
        // Legal icons, scrub previews and overlays are refreshed from the video; the previews use
        // the thumbnail track with the largest thumbnailWidth, or a null url when the list is
        // empty.
        legalIconsView?.tags = video.metadata.legalTags
        previewsView?.loadPreviews(video.thumbnails.maxByOrNull {it.thumbnailWidth}?.url)
        // Overlays are told about each new video through onConfigurationChanged.
        overlays.forEach { overlay ->
            overlay.key.onConfigurationChanged(video)
        }
        // Re-renders after the video change so the presenter sees the new data.
        updateAll()
    }

    /**
     * Let the overlays handle a key event, the last added overlay first
     *
     * @return true if one of the overlays handled the event
     */
    fun handleKeyEvent(event: KeyEvent): Boolean {
        // The overlay map keeps insertion order, so reversed() starts with the newest overlay;
        // any() stops at the first overlay that consumes the event.
        return overlays.keys.reversed().any { it.handleKeyEvent(event) }
    }

    /**
     * Views are matched by identity; a view not listed here only produces an error log.
     */
    override fun onClick(v: View) {
        when {
            v === replayButton -> onReplayClicked()
            v === playButton -> onPlayClicked()
            v === pauseButton -> onPauseClicked()
            v === startOverButton -> onSeekToStartClicked()
            v === backToLiveButton -> onSeekToLiveClicked()
            v === resolutionButton -> showResolutionsDialog()
            v === subtitlesButton -> showSubtitlesDialog()
            v === fullScreenButton -> onFullscreenToggleClicked()
            // Rewind passes the duration negated, so both seek buttons share onSeekButtonClicked.
            v === rewindButton -> onSeekButtonClicked(-rewindDuration)
            v === forwardButton -> onSeekButtonClicked(forwardDuration)
            v === nextEpisodeButton -> onNextEpisodeClicked()
            v === progressView -> onSeekBarClicked()
            v === adMoreInfo -> onAdMoreInfoClicked()
            v === liveView -> onSeekToLiveClicked()

            // A click on the control view itself only restarts the hide countdown.
            v === this -> hideAfterTimeout()

            else -> Popcorn.logTree.e("PlayerControlView", "View ${context.resources.getResourceEntryName(v.id)} doesn't have a click implemented")
        }
    }

    /**
     * The speed grows in whole steps: elapsed milliseconds are divided by the 2000 ms interval
     * with integer division, then multiplied by 2.0 and increased by 1. After 4500 ms held, 4500 /
     * 2000 = 2, giving 2.0 * 2 + 1 = 5.0, so one key step covers 50 seconds.
     */
    private fun calculateSeekSpeed(): Double {
        val startSeekingTimestamp = startSeekingTimestamp
        val durationInMillis = if (startSeekingTimestamp != null) {
            System.currentTimeMillis() - startSeekingTimestamp
        } else {
            0L
        }

        // The speed goes up in steps, once every full interval
        val speedResetFactor = durationInMillis / SEEK_SPEED_UP_INTERVAL_MS
        return (SEEK_SPEED_UP_FACTOR * speedResetFactor) + 1
    }

    /**
     * Key seeks update the stored position and the bar together, then call onProgressChanged with
     * fromUser false, which refreshes the label and previews without arming the debounce runnable.
     */
    private fun changeProgress(progressView: CuePointSeekBar, newProgress: Int) {
        keySeekProgress = newProgress
        progressView.progress = newProgress
        onProgressChanged(progressView, newProgress, false)
    }

    /**
     * Math.max applies the lower bound first, so when min exceeds max the result is max.
     */
    private fun clamp(actual: Float, min: Float, max: Float): Float {
        return Math.min(Math.max(actual, min), max)
    }

    /**
     * hideAtMs = TIME_UNSET means no hide is pending. Paused or ended playback and an open dialog keep the
     * controls up indefinitely. hideAtMs uses uptimeMillis, the same clock as postDelayed, so
     * onAttachedToWindow can resume the remaining delay.
     */
    private fun hideAfterTimeout() {
        // Any earlier pending hide is cancelled first, so at most one is ever queued.
        removeCallbacks(hideAction)
        if (player?.isPaused == true
            || player?.isEnded == true
            || isShowingResolutionDialog
            || isShowingSubtitleAndAudioDialog
        ) {
            hideAtMs = TIME_UNSET
            return
        }

        hideAtMs = SystemClock.uptimeMillis() + hideTimeoutMs
        if (isAttachedToWindow) {
            // When detached, only the deadline is kept; onAttachedToWindow posts the remaining
            // delay later.
            postDelayed(hideAction, hideTimeoutMs)
        }
    }

    private fun onAdMoreInfoClicked() {
        // Listeners are only told about clicks when the current ad has a click-through.
        if (player?.currentAd?.clickThrough != null) {
            listeners.forEach { listener ->
                listener.onCurrentAdClicked()
            }
        }
    }

    private fun onFullscreenToggleClicked() {
        // Listeners receive the requested state, the opposite of the button's activated state; the
        // button itself is not changed here.
        listeners.forEach { listener ->
            listener.onFullscreenToggleClicked(!isFullScreen())
        }
    }

    private fun onNextEpisodeClicked() {
        listeners.forEach { listener ->
            listener.onNextEpisodeClicked()
        }
    }

    private fun onReplayClicked() {
        // Replay only notifies listeners; the player is not touched here.
        listeners.forEach { listener ->
            listener.onReplayClicked()
        }
    }

    /** Executed when the user clicks the seek bar */
    private fun onSeekBarClicked() {
        // Listener notification only; seeking from the bar goes through the tracking callbacks.
        listeners.forEach { listener ->
            listener.onSeekBarClicked()
        }
    }

    private fun onSeekButtonClicked(by: Double) {
        // With no player nothing is sent, but the hide countdown below still restarts.
        player?.let { player ->
            // Prevent seek from blowing past the end.
            if (by > 0 && player.isEnded) {
                // Forward seeks are dropped once playback has ended; rewinding is still allowed.
                return
            }
            // Listeners receive the raw sum of the content position and the offset: at 5.0 a
            // 10-second rewind passes -5.0, so any bounding is up to them.
            listeners.forEach { listener ->
                listener.onSeekButtonClicked(player.contentPosition + by)
            }
        }

        hideAfterTimeout()
    }

    private fun onSeekToLiveClicked() {
        // Shared by the back-to-live button and a click on the live label.
        listeners.forEach { listener ->
            listener.onSeekToLiveClicked()
        }
    }

    private fun onSeekToStartClicked() {
        listeners.forEach { listener ->
            listener.onSeekToStartClicked()
        }
    }

    /**
     * Ends a seek from touch, key navigation or the debounce runnable: the label and previews fade
     * out after a delay, and listeners receive the player's content position as the origin and the
     * bar's progress in seconds as the target.
     */
    private fun onStopTrackingKey(seekBar: SeekBar) {
        hidePositionLabelAndScrubPreviews()
        isTrackingTouch = false
        player?.let {
            listeners.forEach { listener ->
                listener.onSeekConfirmed(it.contentPosition, seekBar.progress.toDouble())
            }
        }

        // Refreshing restarts the progress polling that onStartTrackingTouch stopped, and the hide
        // countdown starts again.
        updateAll()
        hideAfterTimeout()
    }

    /**
     * Drops any queued refresh before posting, so one loop runs at a time; the loop stops when the
     * player is null or not ready or the view is detached.
     */
    private fun scheduleUpdateProgress() {
        removeCallbacks(updateProgressAction)
        val player = player
        if (player != null && player.isReady && isAttachedToWindow) {
            // While playing the position is refreshed every 300 ms, otherwise once per second.
            val delayMs = if (player.isPlaying) ACTIVE_UPDATE_DELAY_MS else PASSIVE_UPDATE_DELAY_MS
            postDelayed(updateProgressAction, delayMs)
        }
    }

    private fun showPositionLabelAndScrubPreviews() {
        // Clears everything pending on the view's handler, including a fade-out queued by
        // hidePositionLabelAndScrubPreviews, so the label does not vanish mid-scrub.
        handler?.removeCallbacksAndMessages(null)
        arrayOf(previewsView, seekPositionView).filterNotNull().forEach {
            // Only alpha is animated; visibility of the previews is set separately in
            // updateSeekPositionView.
            it.animate()
                .alpha(1f)
                .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .start()
        }
    }

    /**
     * Missing subtitles or audio tracks become empty lists, so the popup always receives non-null
     * data.
     */
    private fun showSubtitlesDialog() {
        val popupWindow = SubtitlesAndAudioTracksPopupWindow(
            context,
            player?.video?.subtitles ?: emptyList(),
            selectedSubtitles,
            player?.availableAudioTracks?.toList() ?: emptyList(),
            player?.selectedAudioTrack,
            ::onSubtitleSelected,
            ::onAudioTrackSelected
        )

        // Dismissing clears the flag and restarts the hide countdown that was suspended while the
        // popup was open.
        popupWindow.setOnDismissListener {
            isShowingSubtitleAndAudioDialog = false
            hideAfterTimeout()
        }

        // The popup is placed above the subtitles button with their right edges aligned. With the
        // button at x 900, width 48 and a popup width of 300, x becomes 900 - (300 - 48) = 648, so
        // the popup ends at 948, the button's right edge.
        val location = IntArray(2)
        subtitlesButton?.getLocationOnScreen(location)

        val popupSize = Size(popupWindow.contentView.measuredWidth, popupWindow.contentView.measuredHeight)

        popupWindow.showAtLocation(
            subtitlesButton,
            Gravity.TOP or Gravity.START,
            location[0] - (popupSize.width - (subtitlesButton?.width ?: 0)),
            location[1] - popupSize.height
        )
        // Set before show(true), so hideAfterTimeout inside show sees the open popup and leaves no
        // hide pending.
        isShowingSubtitleAndAudioDialog = true

        show(true)
    }

    /**
     * Rendering is delegated to the presenter, then the periodic refresh is rescheduled; most
     * state changes in this view end here.
     */
    private fun updateAll() {
        presenter.updateView(this)
        scheduleUpdateProgress()
    }

    /**
     * Centers the target over the thumb's position along the bar's content width and keeps it
     * inside the bar's padding. With width 1000, padding 20 on each side and a target 100 wide,
     * progress 0.5 gives 960 * 0.5 + 20 - 50 = 450; progress 0 gives -30, clamped to 20.
     */
    private fun updatePosition(target: View, progress: Float) {
        progressView?.let { progressBarView ->
            target.translationX = clamp(
                (progressBarView.width - progressBarView.paddingLeft - progressBarView.paddingRight) * progress + progressBarView.paddingLeft - target.width / 2f,
                progressBarView.paddingLeft.toFloat(),
                progressBarView.width.toFloat() - progressBarView.paddingRight - target.width
            )
        }
    }

    /**
     * Progress is in seconds: the label shows it formatted and both the label and previews are
     * moved to the matching spot on the bar.
     */
    private fun updateSeekPositionView(progress: Int) {
        val position = progress.toDouble()
        val durationString = formatDuration(position)

        seekPositionView?.let { seekPositionView ->
            seekPositionView.text = durationString
            // Without a seek bar the divisor falls back to progress itself, giving a fraction of
            // 1.
            updatePosition(seekPositionView, progress.toFloat() / (progressView?.max ?: progress))
        }

        previewsView?.let { previewsView ->
            // Load preview for new position
            val previewsAvailable = previewsView.showPreviewForPosition(position)
            previewsView.visibility = if (previewsAvailable) VISIBLE else GONE
            updatePosition(previewsView, progress.toFloat() / (progressView?.max ?: progress))
        }
    }

    /**
     * Add a listener
     *
     * @param listener the listener to add
     */
    fun addListener(listener: Listener) {
        // The set ignores duplicates, so adding the same listener twice notifies it once.
        listeners.add(listener)
    }

    /**
     * Add an overlay
     *
     * @param overlay the overlay to add
     */
    fun addOverlay(overlay: Overlay) {
        // The overlay is bound to the current player before its view exists, so it sees the player
        // inside onCreateView.
        overlay.player = player
        player?.addListener(overlay)
        // Overlays that must stay during ads go into the persistent container, the others into the
        // regular overlay container.
        val container = if (overlay.showDuringAds) persistentOverlayView else overlayView
        container?.let { overlayContainerView ->
            val inflater = LayoutInflater.from(context)

            val overlayView = overlay.onCreateView(inflater, overlayContainerView)

            // The inflated view is registered as a friendly obstruction on the current player; the
            // player setter moves the registration when the player changes.
            player?.registerFriendlyObstruction(overlayView)

            // The map keeps insertion order, which handleKeyEvent relies on to give newer overlays
            // priority.
            overlays[overlay] = overlayView
            overlayContainerView.addView(overlayView)
        }

        // Without a container the overlay is still recorded with a null view, so it keeps
        // following player changes as a listener.
        if (container == null) {
            overlays[overlay] = null
        }
    }

    /**
     * Steps back by 10 seconds times the current speed and stops at 0: from 30 at speed 5.0, 30 -
     * 50 = -20 becomes 0.
     */
    override fun advanceSeekPositionBackward() {
        val seekSpeed = calculateSeekSpeed()
        progressView?.let {
            val proposedSeekPosition = keySeekProgress - KEY_SEEK_DURATION_S * seekSpeed
            val newProgress = if (proposedSeekPosition > 0) proposedSeekPosition.toInt() else 0
            changeProgress(it, newProgress)
        }
    }

    /**
     * Steps forward the same way and stops at the bar maximum: with max 600, from 580 at speed
     * 3.0, 580 + 30 = 610 becomes 600.
     */
    override fun advanceSeekPositionForward() {
        val seekSpeed = calculateSeekSpeed()
        progressView?.let {
            val proposedSeekPosition = keySeekProgress + KEY_SEEK_DURATION_S * seekSpeed
            val newProgress = if (proposedSeekPosition < it.max) (keySeekProgress + KEY_SEEK_DURATION_S * seekSpeed).toInt() else it.max
            changeProgress(it, newProgress)
        }
    }

    /**
     * Disconnects the player and drops the scrub previews and pending callbacks.
     */
    fun destroy() {
        // Goes through the player setter, which unhooks this view and all overlays from the
        // player.
        player = null
        previewsView?.reset()
        // Removes every callback and message queued on the view's handler.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Get human readable time
     *
     * @param duration in seconds
     *
     * @return a human readable time
     */
    fun formatDuration(duration: Double): String = duration.asDurationString(formatter, formatBuilder)

    // Overridden parents functions:

    override fun onAdBreakEnded(adBreakId: String, adBreakType: Player.AdBreak.AdBreakType) {
        // Re-renders so the presenter drops the ad state.
        super.onAdBreakEnded(adBreakId, adBreakType)
        updateAll()
    }

    override fun onAdBreakStarted(
        adBreakId: String,
        cuePoint: Double,
        duration: Double,
        numberOfAds: Int,
        adBreakType: Player.AdBreak.AdBreakType
    ) {
        // Ad breaks switch the auto-hide delay to the ads timeout before the view re-renders.
        hideTimeoutMs = playerControlConfig.timeouts.controlsTimeoutMsDuringAds
        updateAll()
    }

    /**
     * Resumes a hide deadline kept across detach: with hideAtMs at 10000 and uptime 7000 the hide
     * is posted in 3000 ms; at uptime 12000 the controls hide at once.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hideAtMs != TIME_UNSET) {
            val delay = hideAtMs - SystemClock.uptimeMillis()
            if (delay <= 0) {
                hide()
            } else {
                postDelayed(hideAction, delay)
            }
        } else if (isVisible) {
            hideAfterTimeout()
        }
        // The listener removed on detach is added back, and the refresh loop restarts through
        // updateAll.
        player?.addListener(this)
        updateAll()
    }

    override fun onCapabilitiesChanged(
        capabilities: Player.Capabilities
    ) {
        super.onCapabilitiesChanged(capabilities)
        updateAll()
    }

    /**
     * Stops player events and both queued runnables while off-window; hideAtMs is kept so
     * onAttachedToWindow can resume it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.removeListener(this)
        removeCallbacks(updateProgressAction)
        removeCallbacks(hideAction)
    }

    /**
     * Listeners are notified first, then the controls are shown for interaction.
     */
    override fun onPauseClicked() {
        listeners.forEach { listener ->
            listener.onPauseClicked()
        }
        show(true)
        // Drops the hide show() may have just scheduled, so the controls stay up after pausing.
        removeCallbacks(hideAction)
        updateAll()
    }

    /**
     * Play leaves the countdown started by show(true) in place, so the controls hide again later.
     */
    override fun onPlayClicked() {
        listeners.forEach { listener ->
            listener.onPlayClicked()
        }
        show(true)
        updateAll()
    }

    /**
     * Skips re-rendering while the player is seeking so the bar is not moved back by the stream
     * position mid-scrub.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, state: VideoState) {
        if (!isSeeking()) {
            updateAll()
        }

        // A player that is not playing shows the controls without the after-interaction timeout;
        // otherwise a hide is scheduled.
        if (player?.isPlaying == false) {
            show(false)
        } else {
            hideAfterTimeout()
        }
    }

    /**
     * Changes only matter while the player reports seeking. Changes from the bar's own input
     * re-arm the 250 ms debounce, so the seek is confirmed 250 ms after the last change unless a
     * finger is still down.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // If we're currently seeking...
        if (isSeeking()) {
            updateSeekPositionView(progress)
            // If a user causes the change
            if (fromUser) {
                // we remove pending 'seekBarUpdate' calls
                removeCallbacks(updateSeekPositionRunnable)
                // we set a delay on the callback
                postDelayed(updateSeekPositionRunnable, 250L)
            }
        }
    }

    /**
     * The first frame re-renders so the presenter sees the player as ready.
     */
    override fun onRenderedFirstFrame() {
        updateAll()
    }

    /**
     * seekBar is nullable because startSeeking reuses this path with null.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isTrackingTouch = true

        // Listeners hear about the seek start and the label and previews appear only when a player
        // is attached.
        player?.let {
            listeners.forEach { listener ->
                listener.onSeekStarted()
            }
            showPositionLabelAndScrubPreviews()
            updateSeekPositionView(progressView?.progress ?: 0)
        }

        // Polling and auto-hide both stop during a scrub; onStopTrackingKey restarts them.
        removeCallbacks(updateProgressAction)
        removeCallbacks(hideAction)
    }

    /**
     * The touch flag is cleared first, even when the player is not seeking and the method returns
     * early.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        isTrackingTouch = false

        if (!isSeeking()) {
            return
        }

        onStopTrackingKey(seekBar)
    }

    /**
     * Remove a listener
     *
     * @param listener the listener to remove
     */
    fun removeListener(listener: Listener) {
        // Removing a listener that is not registered does nothing.
        listeners.remove(listener)
    }

    /**
     * Remove an overlay
     *
     * @param overlay the overlay to remove
     */
    fun removeOverlay(overlay: Overlay) {
        // Only overlays that had an inflated view are removed from their container and
        // unregistered as obstructions; the container is chosen again from showDuringAds.
        overlays.remove(overlay)?.let {
            val container = if (overlay.showDuringAds) persistentOverlayView else overlayView
            container?.removeView(it)
            player?.unregisterFriendlyObstruction(it)
        }
        // Every overlay, with or without a view, is detached from the player.
        overlay.player = null
        player?.removeListener(overlay)
    }

    fun isPlaying(): Boolean {
        // False when no player is attached.
        return player?.isPlaying == true
    }

    /**
     * Show the controls and schedule hiding them.
     */
    fun show(fromUserInteraction: Boolean) {
        // In NONE mode show does nothing, not even restart the countdown.
        if (playerControlMode != PlayerControlMode.NONE) {
            if (!isVisible) {
                // Only a user-driven show replaces the timeout, picking the ads or
                // after-interaction value; other calls keep the current one.
                if (fromUserInteraction) {
                    hideTimeoutMs = if (player?.isPlayingAds == true) {
                        playerControlConfig.timeouts.controlsTimeoutMsDuringAds
                    } else {
                        playerControlConfig.timeouts.controlsTimeoutMsAfterInteraction
                    }
                }
                // A timeout of 0 or less leaves hidden controls hidden.
                if (hideTimeoutMs <= 0) {
                    return
                }

                isVisible = true

                // The transition must begin before the layout and visibility changes below so they
                // animate.
                TransitionManager.beginDelayedTransition(this, transition.setInterpolator(IN_INTERPOLATOR))

                // With the fullscreen button enabled, the ad info view moves inward by the default
                // margin plus one minimum button width; hide restores the default margin.
                if (playerControlConfig.buttons.showFullscreen) {
                    adMoreInfo?.let { adMoreInfo ->
                        val layoutParams = adMoreInfo.layoutParams as MarginLayoutParams
                        layoutParams.marginEnd =
                            resources.getDimensionPixelSize(R.dimen.video_player_default_activity_margin) +
                                resources.getDimensionPixelSize(R.dimen.video_player_button_min_width)
                        adMoreInfo.layoutParams = layoutParams
                    }
                }

                adLabel?.let {
                    val layoutParams = it.layoutParams as MarginLayoutParams
                    // The ad label sits without a bottom margin while the controls are visible.
                    layoutParams.bottomMargin = 0
                    it.layoutParams = layoutParams
                }

                overlayBackground?.visibility = VISIBLE
                vgControls?.visibility = VISIBLE
                listeners.forEach { listener ->
                    listener.onControlsVisibilityChanged(true)
                }
                overlays.forEach { overlay ->
                    overlay.key.onControlsVisibilityChanged(true, player?.isPlayingAds == true)
                }
                // Refreshes through the presenter after the controls group becomes visible, then
                // gives focus to play or pause as the presenter decides.
                updateAll()
                presenter.requestPlayPauseFocus(this)
            }
            // Runs for already visible controls as well, so each show restarts the countdown.
            hideAfterTimeout()
        }
    }

    /**
     * Returns true when the call was used to hide visible controls; false leaves the caller to
     * handle it.
     */
    override fun hideControlsOrQuit(): Boolean {
        if (isVisible) {
            hide()
            return true
        }
        return false
    }

    /**
     * Key seeking starts from the bar's current progress and the same start path as a touch, with
     * the start time recorded to ramp up the speed.
     */
    override fun startSeeking() {
        startSeekingTimestamp = System.currentTimeMillis()
        progressView?.let {
            keySeekProgress = it.progress
            onStartTrackingTouch(null)
        }
    }

    /**
     * Clearing the timestamp resets the speed to 1 for the next key seek before the seek is
     * confirmed.
     */
    override fun stopSeeking() {
        startSeekingTimestamp = null
        progressView?.let {
            onStopTrackingKey(it)
        }
    }

    override fun showControls(fromUserInteraction: Boolean) {
        show(fromUserInteraction)
    }

    /**
     * Focus goes to the seek bar after show, which otherwise may request focus for play or pause.
     */
    override fun showControlsWithSeekBarFocus(fromUserInteraction: Boolean) {
        show(fromUserInteraction)
        progressView?.requestFocus()
    }

    /**
     * Already hidden controls are left alone, so callbacks and hideAtMs stay as they are.
     */
    fun hide() {
        if (!isVisible) {
            return
        }

        isVisible = false

        // Begin delayed transition
        TransitionManager.beginDelayedTransition(this, transition.setInterpolator(OUT_INTERPOLATOR))

        // The margins changed in show are set back to the default margin.
        val defaultMargin = resources.getDimensionPixelSize(R.dimen.video_player_default_activity_margin)

        // Set the margin for the ad more info view
        if (playerControlConfig.buttons.showFullscreen) {
            adMoreInfo?.let { adMoreInfo ->
                val layoutParams = adMoreInfo.layoutParams as MarginLayoutParams
                layoutParams.marginEnd = defaultMargin
                adMoreInfo.layoutParams = layoutParams
            }
        }

        // Set the margin for the ad label
        adLabel?.let {
            val layoutParams = it.layoutParams as MarginLayoutParams
            layoutParams.bottomMargin = defaultMargin
            it.layoutParams = layoutParams
        }

        overlayBackground?.visibility = GONE
        // Play, pause, rewind and forward are hidden one by one as well; after the next show the
        // presenter decides their visibility again through updateAll.
        rewindButton?.visibility = GONE
        playButton?.visibility = GONE
        pauseButton?.visibility = GONE
        forwardButton?.visibility = GONE
        vgControls?.visibility = GONE
        listeners.forEach { listener ->
            listener.onControlsVisibilityChanged(false)
        }
        overlays.forEach { overlay ->
            overlay.key.onControlsVisibilityChanged(false, player?.isPlayingAds == true)
        }
        // Any pending hide is dropped since the controls are already hidden.
        removeCallbacks(hideAction)

        val player = player
        // During ads the refresh loop keeps running while the controls are hidden; otherwise it
        // stops until the next show or event.
        if (player == null || !player.isPlayingAds) {
            removeCallbacks(updateProgressAction)
        }
        // No hide is pending anymore, so onAttachedToWindow does not resume one.
        hideAtMs = TIME_UNSET
    }

    /** Checks if the player is currently seeking */
    fun isSeeking(): Boolean = player?.isSeeking == true

    /**
     * An explicit null anchor also falls back to the resolution button; with neither, no dialog is
     * shown.
     */
    fun showResolutionsDialog(anchor: View? = resolutionButton, gravity: Int = Gravity.NO_GRAVITY) {
        (anchor ?: resolutionButton)?.let {
            val popupMenu = ResolutionsDialog(
                context,
                it,
                player?.availableResolutions ?: emptySet(),
                player?.selectedResolution,
                gravity,
                ::onResolutionSelected
            )

            // The flag is set before show(true) so the controls stay up while the dialog is open;
            // dismissal clears it.
            popupMenu.setOnDismissListener { onResolutionDialogDismissed() }
            isShowingResolutionDialog = true
            show(true)
            popupMenu.show()
        }
    }

    /**
     * Every callback has an empty default body, so implementers override only what they need; all
     * calls come from this view.
     */
    interface Listener {
        fun onControlsVisibilityChanged(visible: Boolean) {}
        fun onFullscreenToggleClicked(toFullscreen: Boolean) {}
        fun onNextEpisodeClicked() {}
        fun onReplayClicked() {}
        fun onResolutionSelected(selectedResolution: Player.Resolution?) {}
        fun onSeekBarClicked() {}
        fun onSubtitlesSelected(subtitles: Player.Video.Subtitle?) {}
        fun onAudioTrackSelected(audioTrack: Player.AudioTrack) {}

        fun onPauseClicked() {}
        fun onPlayClicked() {}
        fun onSeekButtonClicked(to: Double) {}
        fun onSeekConfirmed(from: Double, to: Double) {}
        fun onSeekStarted() {}
        fun onSeekToLiveClicked() {}
        fun onSeekToStartClicked() {}
        fun onCurrentAdClicked() {}
    }

    /**
     * Timing and key-seek constants; durations are milliseconds unless the name ends in _S.
     */
    companion object {
        // Passive delay to update the controls
        private const val PASSIVE_UPDATE_DELAY_MS = 1000L

        // Active delay to update the controls
        private const val ACTIVE_UPDATE_DELAY_MS = 300L

        /**
         * Sentinel for no pending hide; uptimeMillis is never negative, so it cannot clash with a
         * real deadline.
         */
        private const val TIME_UNSET = -1L

        /** Animation duration of the transitions (for showing & hiding the controls) */
        private const val ANIMATION_DURATION = 300L

        /** Use this interpolator for the incoming transitions */
        private val IN_INTERPOLATOR = LinearOutSlowInInterpolator()

        /** Use this interpolator for the outcoming transitions */
        private val OUT_INTERPOLATOR = FastOutLinearInInterpolator()

        /**
         * Duration in seconds to seek when using the keyboard.
         */
        private const val KEY_SEEK_DURATION_S = 10

        /**
         * Interval in milliseconds the seek speed is steadily increased by
         */
        private const val SEEK_SPEED_UP_INTERVAL_MS = 2000L

        /**
         * Delay before the seek label and previews fade out after a seek ends.
         */
        private const val HIDE_POSITION_LABEL_AND_SCRUB_PREVIEWS_DELAY = 750L

        /**
         * Added to the key-seek speed for each full 2000 ms interval; see calculateSeekSpeed.
         */
        private const val SEEK_SPEED_UP_FACTOR = 2.0
    }

    /**
     * Called when a resolution is selected
     */
    private fun onResolutionSelected(resolution: Player.Resolution?) {
        // Passed as a callback to the resolutions dialog.
        listeners.forEach { listener ->
            listener.onResolutionSelected(resolution)
        }
    }

    /**
     * Called when a subtitle is selected
     */
    private fun onSubtitleSelected(subtitle: Player.Video.Subtitle?) {
        // Passed as a callback to the subtitles popup; selectedSubtitles is not changed here.
        listeners.forEach { listener ->
            listener.onSubtitlesSelected(subtitle)
        }
    }

    /**
     * Called when an audio track is selected
     */
    private fun onAudioTrackSelected(audioTrack: Player.AudioTrack) {
        // Passed as a callback to the subtitles and audio popup.
        listeners.forEach { listener ->
            listener.onAudioTrackSelected(audioTrack)
        }
    }

    /**
     * Called when the resolution dialog is dismissed
     */
    private fun onResolutionDialogDismissed() {
        // Restarts the hide countdown that was suspended while the dialog was open.
        isShowingResolutionDialog = false
        hideAfterTimeout()
    }

    /**
     * Hide the position label and scrub previews after a delay
     */
    private fun hidePositionLabelAndScrubPreviews() {
        // Clears the view's handler before posting, so only the latest fade-out remains queued.
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed(
            { hideElementsWithAnimation(previewsView, seekPositionView) },
            HIDE_POSITION_LABEL_AND_SCRUB_PREVIEWS_DELAY
        )
    }

    /**
     * Hide the given views with an animation
     *
     * @param views The views that needs to be hidden with an animation
     */
    private fun hideElementsWithAnimation(vararg views: View?) {
        // Only alpha goes to 0; the views keep their visibility, and
        // showPositionLabelAndScrubPreviews fades them back in.
        views.filterNotNull().forEach {
            it.animate()
                .alpha(0f)
                .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .start()
        }
    }
}
