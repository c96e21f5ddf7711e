/*
 * Hosts a video player as an Android view on top of Popcorn's PopcornVideoPlayerView, layering a
 * subtitles view, a control view and a hidden cast route button. A view model built in the first
 * init block loads the caller's video through combined offline and online interactors and
 * publishes LfvpVideoState. While the view is attached, coroutines in the application scope
 * collect that state and the view model's other flows, and a Video state becomes a base-class
 * load, a retry or offline playback. Player callbacks from the base class are forwarded to
 * registered listeners, and most of them end in captureState, which snapshots player and
 * view-model data into a PlayerState bound to the control view. Control-view clicks come back
 * through the PlayerControlsListener overrides, and saveState with the constructor's state
 * parameter carry the live player and view-model fields across a rebuild of the view.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.UnstableApi
import androidx.mediarouter.app.MediaRouteButton
import arrow.core.nonEmptyListOf
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.announceAccessibilityMessage
import be.pellatix.lfvp.designsystem.isTouchExplorationEnabled
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewDependencies
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerViewAction
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoState
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.libs.videoplayerview.interactor.DefaultRememberUserPreferenceInteractor
import be.pellatix.lfvp.libs.videoplayerview.interactor.defaultLoadLfvpVideoInteractor
import be.pellatix.lfvp.libs.videoplayerview.interactor.defaultLoadOfflineLfvpVideoInteractor
import be.pellatix.lfvp.libs.videoplayerview.interactor.defaultLoadOnlineLfvpVideoInteractor
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsListener
import be.pellatix.lfvp.libs.videoplayerview.util.DefaultUpdatePlayerPositionHelper
import be.pellatix.lfvp.libs.videoplayerview.util.NoOpUpdatePlayerPositionHelper
import be.pellatix.lfvp.libs.videoplayerview.util.AudioTrackMapperKt
import be.pellatix.lfvp.libs.videoplayerview.util.UpdatePlayerPositionHelper
import be.pellatix.lfvp.libs.videoplayerview.util.VideoPlayerViewLifecycleListener
import be.pellatix.lfvp.libs.videoplayerview.viewmodel.LfvpVideoPlayerViewViewModel
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ChaptersViewState
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlMode
import be.pellatix.lfvp.libs.videoplayerview.viewstate.LegalIcon
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import com.google.android.gms.cast.framework.CastButtonFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.pellatix.popcorn.BaseVideoPlayerView
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.PopcornVideoPlayerView
import net.pellatix.popcorn.PopcornVideoPlayerViewViewModel
import net.pellatix.popcorn.R
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.extension.toMillis
import net.pellatix.popcorn.player.DefaultPlayerErrorMessageProvider
import net.pellatix.popcorn.player.DefaultPlayerExceptionTranslator
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.VideoLoadParameters
import net.pellatix.popcorn.state.ActivityState
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.subtitles.SubtitlesView
import net.pellatix.popcorn.thumbnails.entity.Preview
import timber.log.Timber
import java.util.Locale

/**
 * The lifecycle gets two observers, a VideoPlayerViewLifecycleListener wrapping this view and the
 * view itself. When state is given, it is a SavedState from saveState() and the second init block
 * restores it. The base class gets an exception translator whose messages come from the context's
 * resources.
 */
@OptIn(UnstableApi::class)
internal class LfvpPopcornVideoPlayerView(
    context: ContextThemeWrapper,
    lifecycle: Lifecycle,
    private val dependencyFactory: LfvpPopcornVideoPlayerViewDependencies,
    state: SavedState?
) : PopcornVideoPlayerView(
    context,
    playerExceptionTranslator = DefaultPlayerExceptionTranslator(
        DefaultPlayerErrorMessageProvider(context.resources)
    )
),
    LfvpVideoPlayerView,
    PlayerControlsListener {

    /**
     * Kept so that getButtonConfig returns exactly what setButtonConfig last stored; the same
     * value is also copied into the control view's controlConfig.
     */
    private var buttonConfig: LfvpVideoPlayerView.ButtonConfig = LfvpVideoPlayerView.ButtonConfig()

    /**
     * Main-looper handler for the repeating control refresh in updateControlView and for the post
     * in onAvailableTracksChanged. Each removeCallbacksAndMessages(null) on it clears all of its
     * pending messages at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Assigned once in the first init block. Its currentLfvpVideoState decides lfvpVideo, and
     * captureState reads its seekThumbnails, subtitle and chaptersViewState flows, which are also
     * collected while the view is attached.
     */
    private val viewModel: LfvpVideoPlayerViewViewModel

    private val skipMarkerMapper: SkipMarkerMapper

    /**
     * Coroutines launched here are not tied to the view, so onAttachedToWindow and
     * onDetachedFromWindow cancel the jobs below themselves.
     */
    private val applicationScope: CoroutineScope

    /**
     * There is one job per collected view-model flow. onAttachedToWindow cancels any earlier job
     * before it launches a new one, so a re-attach never leaves two collectors on the same flow.
     */
    private var lfvpVideoCollectionJob: Job? = null
    private var playerActionCollectionJob: Job? = null
    private var previewsCollectionJob: Job? = null
    private var subtitlesCollectionJob: Job? = null
    private var chaptersViewStateCollectionJob: Job? = null

    /**
     * Supplies the locale and resources that onAvailableTracksChanged uses to build audio track
     * labels.
     */
    private val audioTrackMapper: AudioTrackLabelMapper

    private val legalIconsMapper : LegalIconsMapper

    /**
     * Kotlin runs property initializers and init blocks in the order they appear. This block
     * therefore runs before lfvpControlView and the other views below are created, and the later
     * init block can rely on viewModel being set.
     */
    init {
        // The same playerSettingsDataSource instance is used for offline loading, online loading
        // and remembering user preferences.
        with(dependencyFactory) {
            // The offline and online interactors are combined into one load interactor. The
            // offline one also gets the offline user-position source, and the online one gets the
            // player config and zone providers.
            viewModel = LfvpVideoPlayerViewViewModel(
                loadLfvpVideoInteractor = defaultLoadLfvpVideoInteractor(
                    defaultLoadOfflineLfvpVideoInteractor(
                        offlineUserPositionDataSource,
                        userInformationProvider,
                        fetchPlayableInteractor,
                        playerSettingsDataSource,
                    ),
                    defaultLoadOnlineLfvpVideoInteractor(
                        userInformationProvider,
                        fetchPlayableInteractor,
                        videoPlayerConfigProvider,
                        playerSettingsDataSource,
                        playerZoneProvider,
                    ),
                ),
                videoPlayerViewCallbacks = videoPlayerViewCallbacks,
                rememberUserPreferenceInteractor = DefaultRememberUserPreferenceInteractor(
                    playerSettingsDataSource
                ),
                chaptersViewStateMaker = DefaultChaptersViewStateMaker(),
            )
            skipMarkerMapper = SkipMarkerMapper()
            // Qualified because, inside with(dependencyFactory), an unqualified applicationScope
            // would resolve to the dependency factory's property rather than this view's field.
            this@LfvpPopcornVideoPlayerView.applicationScope = dependencyFactory.applicationScope

            // Uses the first configured locale, so track languages are named in the device's
            // primary language.
            audioTrackMapper = AudioTrackMapperKt.audioTrackMapper(
                resources.configuration.locales[0],
                resources,
            )

            legalIconsMapper = LegalIconsMapper()
        }
    }

    /**
     * Non-null only while the view model's current state is Video; Loading and NoVideo both give
     * null.
     */
    override val lfvpVideo: LfvpVideo? get() =
        (viewModel.currentLfvpVideoState as? LfvpVideoState.Video)?.video


    /**
     * Passing this as the listener routes the control view's clicks to the PlayerControlsListener
     * overrides below, such as onRetryClicked and onSubtitleSelected.
     */
    internal val lfvpControlView: LfvpVideoPlayerControlView =
        LfvpVideoPlayerControlView(context, listener = this)
            .apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            }

    /**
     * Fills the view. It is added before the control view, so it is drawn beneath it.
     */
    private val subtitlesView: SubtitlesView =
        SubtitlesView(context, null, R.attr.videoPlayerSubtitlesStyle).apply {
            layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }

    /**
     * Zero-sized and GONE, so it takes no space and never shows; the second init block still
     * passes it to CastButtonFactory.
     */
    private val mediaRouteButton: MediaRouteButton =
        MediaRouteButton(context).apply {
            layoutParams = ViewGroup.LayoutParams(0, 0)
            visibility = GONE
        }

    /**
     * True only when the is_tv boolean resource is set. The tablet and phone outcomes both differ
     * from TV and give false. captureTitle uses this flag to leave the subtitle out on TV.
     */
    private val isTv: Boolean =
        run {
            val isTv = context.resources.getBoolean(be.garnolin.streamz.R.bool.is_tv)
            when {
                isTv -> FormFactorType.TV
                context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
                else -> FormFactorType.PHONE
            }
        } == FormFactorType.TV

    /**
     * An immutable set that addListener and removeListener replace as a whole. Each forEach
     * therefore iterates a snapshot even if a listener adds or removes itself, and adding the same
     * listener twice has no effect.
     */
    private var playerViewListeners = setOf<LfvpVideoPlayerView.Listener>()

    /**
     * Rebuilt from the player's tracks in onAvailableTracksChanged. captureState returns it
     * unchanged and picks the selected track out of it by id.
     */
    private var availableAudioTracks: Set<PlayerState.AudioTrack> = emptySet()

    /**
     * Replaced by updatePlayerPositionHelper whenever the LfvpVideo changes; it is null when there
     * is no video or no asset id.
     */
    private var updatePlayerPositionHelper: UpdatePlayerPositionHelper? = null

    /**
     * Set only by handleLfvpVideoStateChanged: true during Loading, false for NoVideo and Video.
     * captureState ORs it with the player's buffering flag.
     */
    private var isLoading = false

    /**
     * Runs after every property above is initialized. The addView order sets the drawing order:
     * subtitles at the bottom, controls above them, and the route button last.
     */
    init {
        addView(subtitlesView)
        addView(lfvpControlView)
        addView(mediaRouteButton)

        registerFriendlyViews(subtitlesView, lfvpControlView, mediaRouteButton)

        lifecycle.addObserver(VideoPlayerViewLifecycleListener(this))
        lifecycle.addObserver(this)

        setBackgroundColor(Color.BLACK)

        CastButtonFactory.setUpMediaRouteButton(context.applicationContext, mediaRouteButton)

        // Restores a saved view. The saved player instance is reused rather than recreated, and
        // the view model's fields are put back. If the caller parameters survived but the state
        // was not Video, for example because the view was saved while still Loading, the load is
        // started again from those parameters.
        state?.let {
            player = state.player
            state.vmSavedState.run {
                val (currentLfvpVideoState, videoPlayerCallerParameters) = this
                viewModel.currentLfvpVideoState = currentLfvpVideoState
                viewModel.videoPlayerCallerParams = videoPlayerCallerParameters
                viewModel.seekThumbnails.value = this.seekThumbnails
                viewModel.subtitle.value = this.subtitle
                viewModel.chaptersViewState.value = this.chaptersViewState

                if (videoPlayerCallerParameters != null && currentLfvpVideoState !is LfvpVideoState.Video) {
                    viewModel.load(videoPlayerCallerParameters)
                }
            }

            // Rebuilds the position helper, notifies listeners about the restored video and
            // rebinds the controls. handleLfvpVideoStateChanged only runs from the collector
            // launched on attach, so playback is never started from here.
            onLfvpVideoChanged(lfvpVideo)
        }
    }

    /**
     * Called for each LfvpVideoState the attached collector receives. Each branch first updates
     * isLoading and binds the controls, so the control view shows the cleared, loading or new
     * state before playback is touched.
     */
    private suspend fun handleLfvpVideoStateChanged(state: LfvpVideoState) {
        when (state) {
            LfvpVideoState.NoVideo -> {
                super.cleanup()
                isLoading = false
                lfvpControlView.bind(captureState(player))
            }

            LfvpVideoState.Loading -> {
                isLoading = true
                lfvpControlView.bind(captureState(player))
            }

            is LfvpVideoState.Video -> {
                isLoading = false
                lfvpControlView.bind(captureState(player))

                when (val video = state.video) {
                    is LfvpVideo.Offline -> playOffline(
                        video.assetId,
                        video.pageInformation,
                        video.userInformation,
                        video.startPosition,
                    )

                    is LfvpVideo.Online -> {
                        // A Video state flagged as a retry attempt uses the base retry with the
                        // same load parameters. Otherwise a full load is made with page, user and
                        // playback configuration.
                        if (state.isRetryAttempt) {
                            super.retry(video.videoLoadParameters)
                        } else {
                            super.load(
                                videoLoadParameters = video.videoLoadParameters,
                                pageInformation = video.pageInformation,
                                userInformation = video.userInformation,
                                playbackConfiguration = video.playbackConfiguration
                            )
                        }
                    }
                }

                // Applied after playback is started. The bind in onLfvpVideoChanged just below
                // then carries the new flag into the controls.
                subtitlesView.ttsEnabled = state.video.initialSubtitleSettings.subtitleTtsEnabled
            }
        }

        // Runs for all three states. Listeners therefore receive null for Loading and NoVideo, and
        // the position helper is torn down in those states.
        onLfvpVideoChanged(lfvpVideo)
    }

    private fun setupDummyPlayer(label: String) {
        with(view.findViewById<View>(R.id.ivShutter)) {
            foreground =
                ColorDrawable(
                    resources.getColor(
                        be.garnolin.streamz.R.color.dummy_player_bg,
                        context.theme
                    )
                )
            contentDescription = "videoplayer playing $label"
            visibility = VISIBLE
        }

        lfvpControlView.controller?.userInteracted?.value = false
    }

    /**
     * Returns the channel title whenever the loaded Popcorn video has one. Otherwise TV shows only
     * the playable's title, while other devices join title and subtitle with a space. For example,
     * title "Episode 3" and subtitle "Season 1" give "Episode 3 Season 1", and a missing subtitle
     * leaves just the title.
     */
    private fun captureTitle(): String? {
        val title = video?.metadata?.channel?.title ?: lfvpVideo?.playable?.title
        val subtitle = lfvpVideo?.playable?.subtitle

        // A channel title is shown on its own; otherwise the playable's title and subtitle are combined
        return video?.metadata?.channel?.title
            ?: if (isTv) title else listOfNotNull(title, subtitle).joinToString(" ")
    }

    /**
     * Builds a complete PlayerState from the player, from view-local state (isLoading, the
     * subtitle TTS flag, the full-screen flag) and from view-model values. Every bind of the
     * control view in this class goes through here, so a new PlayerState field has to be filled in
     * on both return paths.
     */
    private fun captureState(player: Player?): PlayerState {
        val title = captureTitle()
        val contentLabels = lfvpVideo?.playable?.subtitle?.let { nonEmptyListOf(PlayerState.Label(it)) }
        val loading = isLoading
        val subtitleTtsEnabled = subtitlesView.ttsEnabled
        // Next-up info for the no-player case; a next item that is not playable is dropped.
        val nextVideoState = lfvpVideo?.playable?.nextPlayable
            ?.takeIf { it.isPlayable }
            ?.let {
                PlayerState.NextVideoState(
                    title = it.title,
                    subtitle = it.subtitle,
                    thumbnailImageUrl = it.imageUrl
                )
            }
        val seekThumbnails = viewModel.seekThumbnails.value
        // Taken from the base class's current error, so onErrorChanged only needs to rebind.
        val error: PlayerState.ErrorState? =
            this.error
                ?.let { error ->
                    PlayerState.ErrorState(
                        message = error.errorMessage,
                        canRetry = error.canRetry
                    )
                }
        val isFullscreen = isFullScreen
        val chaptersViewState = viewModel.chaptersViewState.value

        // Without a player, every playback field is zero, false or empty. Title, labels, loading,
        // error, next video, seek thumbnails, chapters and full-screen still come from the view,
        // so a loading or error screen can render before a player exists.
        if (player == null) {
            return PlayerState(
                title = title,
                labels = contentLabels,
                isPlaying = false,
                isPaused = false,
                isSeeking = false,
                hasStarted = false,
                isPlayingAds = false,
                adState = null,
                isLoadingOrBuffering = loading,
                isCurrentlyLive = false,
                isCurrentlyStartOver = false,
                streamPosition = 0.0,
                streamDuration = 0.0,
                contentPosition = 0.0,
                contentDuration = 0.0,
                bufferedUntilPosition = 0.0,
                hasContentDuration = false,
                hasContentPosition = false,
                isEnded = false,
                cuePoints = emptyList(),
                availableSubtitles = emptySet(),
                selectedSubtitle = null,
                subtitleTtsEnabled = subtitleTtsEnabled,
                availableResolutions = emptySet(),
                selectedResolution = null,
                availableAudioTracks = emptySet(),
                selectedAudioTrack = null,
                currentMarker = null,
                isMuted = false,
                capabilities = PlayerState.Capabilities(
                    canSeekToStart = false,
                    canSeekToLive = false,
                    canSeek = false,
                ),
                legalIcons = emptyList(),
                nextVideoState = nextVideoState,
                seekThumbnails = seekThumbnails,
                errorState = error,
                isLiveStream = false,
                isOfflineVideo = false,
                isFullscreen = isFullscreen,
                chaptersViewState = chaptersViewState,
            )
        }

        // With a player, loading is true if the view model is loading or the player is buffering.
        // The selected subtitle comes from the view model, not the player. The selected audio
        // track is looked up by id in availableAudioTracks and is null when absent. Each legal tag
        // maps to an icon: "PG_n" and "BE_NL_PG_n" give the same icon, any unknown tag becomes
        // BE_NL_PP, and missing metadata gives an empty list.
        return PlayerState(
            title = title,
            labels = contentLabels,
            isPlaying = player.isPlaying,
            isPaused = player.isPaused,
            isSeeking = player.isSeeking,
            hasStarted = player.hasPlaybackSessionStarted,
            isPlayingAds = player.isPlayingAds,
            adState = run {
                val currentAd = player.currentAd
                val currentAdBreak = player.currentAdBreak

                // Ad state needs both a current ad and a current ad break; if either is missing it
                // is null, independently of isPlayingAds.
                if (currentAd != null && currentAdBreak != null) {
                    PlayerState.AdState(
                        currentAdBreakDuration = currentAdBreak.duration,
                        currentAdBreakPosition = player.currentAdBreakPosition,
                        currentAdBreakType = when (currentAdBreak.type) {
                            // The three break types map one to one. Because this when is an
                            // exhaustive expression over the enum, a new player break type fails
                            // to compile here.
                            Player.AdBreak.AdBreakType.PREROLL -> PlayerState.AdState.AdBreakType.PREROLL
                            Player.AdBreak.AdBreakType.PAUSE_MIDROLL -> PlayerState.AdState.AdBreakType.PAUSE_MIDROLL
                            Player.AdBreak.AdBreakType.MIDROLL -> PlayerState.AdState.AdBreakType.MIDROLL
                        },
                        currentAdClickThroughUrl = currentAd.clickThroughUrl
                    )
                } else {
                    null
                }
            },
            isLoadingOrBuffering = loading || player.isBuffering,
            isCurrentlyLive = player.isCurrentlyLive,
            isCurrentlyStartOver = player.isCurrentlyStartOver,
            streamPosition = player.streamPosition,
            streamDuration = player.streamDuration,
            contentPosition = player.contentPosition,
            contentDuration = player.contentDuration,
            bufferedUntilPosition = player.bufferedUntil,
            hasContentDuration = player.hasContentDuration,
            hasContentPosition = player.hasContentPosition,
            isEnded = player.isEnded,
            cuePoints = player.cuePoints?.asList(),
            availableSubtitles = player.video?.subtitles?.map { it.toLfvpSubtitle() }?.toSet()
                ?: emptySet(),
            selectedSubtitle = viewModel.subtitle.value?.toLfvpSubtitle(),
            subtitleTtsEnabled = subtitleTtsEnabled,
            availableResolutions = player.availableResolutions
                .map { PlayerState.Resolution(it.width, it.height) }
                .toSet(),
            selectedResolution = player.selectedResolution
                ?.let { PlayerState.Resolution(it.width, it.height) },
            availableAudioTracks = availableAudioTracks,
            selectedAudioTrack = availableAudioTracks.find { it.id == player.selectedAudioTrack?.id },
            currentMarker = player.currentMarker?.let { skipMarkerMapper.mapToMarker(it) },
            isMuted = player.isMuted,
            capabilities = PlayerState.Capabilities(
                canSeekToStart = player.capabilities.canSeekToStart,
                canSeekToLive = player.capabilities.canSeekToLive,
                canSeek = player.capabilities.canSeek,
            ),
            legalIcons = player.video?.metadata?.legalTags?.map { legalTag ->
                when (legalTag) {
                    "BE_NL_DESC_SEX" -> LegalIcon.BE_NL_DESCSEX
                    "BE_NL_DESC_LANG" -> LegalIcon.BE_NL_DESCLANG
                    "BE_NL_DESC_VIOL" -> LegalIcon.BE_NL_DESCVIOL
                    "BE_NL_DESC_ANXIETY" -> LegalIcon.BE_NL_DESCANXIETY
                    "PG_6" -> LegalIcon.BE_NL_PG6
                    "PG_9" -> LegalIcon.BE_NL_PG9
                    "PG_10" -> LegalIcon.BE_NL_PG10
                    "PG_12" -> LegalIcon.BE_NL_PG12
                    "PG_14" -> LegalIcon.BE_NL_PG14
                    "PG_16" -> LegalIcon.BE_NL_PG16
                    "PG_18" -> LegalIcon.BE_NL_PG18
                    "BE_NL_PG_6" -> LegalIcon.BE_NL_PG6
                    "BE_NL_PG_9" -> LegalIcon.BE_NL_PG9
                    "BE_NL_DESC_DISCRI" -> LegalIcon.BE_NL_DESCDISCRI
                    "BE_FR_PG_10" -> LegalIcon.BE_FR_PG10
                    "BE_FR_PG_12" -> LegalIcon.BE_FR_PG12
                    "BE_FR_PG_16" -> LegalIcon.BE_FR_PG16
                    "BE_FR_PG_18" -> LegalIcon.BE_FR_PG18
                    "BE_NL_PG_10" -> LegalIcon.BE_NL_PG10
                    "BE_NL_PG_12" -> LegalIcon.BE_NL_PG12
                    "BE_NL_PG_14" -> LegalIcon.BE_NL_PG14
                    "BE_NL_PG_16" -> LegalIcon.BE_NL_PG16
                    "BE_NL_PG_18" -> LegalIcon.BE_NL_PG18
                    "BE_NL_DESC_DRUGS" -> LegalIcon.BE_NL_DESCDRUGS
                    else -> LegalIcon.BE_NL_PP
                }
            }.orEmpty(),
            nextVideoState = when (player.video?.metadata?.id) {
                // Unlike the no-player branch, next-up info is only given when the player's
                // current video id equals the LfvpVideo's playable id; any other video in the
                // player gives null.
                lfvpVideo?.playable?.id -> {
                    lfvpVideo?.playable?.nextPlayable
                        ?.takeIf { it.isPlayable }
                        ?.let {
                            PlayerState.NextVideoState(
                                title = it.title,
                                subtitle = it.subtitle,
                                thumbnailImageUrl = it.imageUrl
                            )
                        }
                }

                else -> null
            },
            seekThumbnails = seekThumbnails,
            errorState = error,
            isLiveStream = player.isLiveStream,
            isOfflineVideo = player.bufferType == Player.BufferType.OFFLINE,
            isFullscreen = isFullscreen,
            chaptersViewState = chaptersViewState,
        )
    }

    /**
     * The id is the raw language code, and the label is its display name in the device's first
     * locale, followed by the closed-captions string for descriptive tracks. For example, language
     * "nl" on an English device gives "Dutch", or "Dutch " plus that string when descriptive.
     * onSubtitleSelected relies on this id and label to find the track again.
     */
    private fun Player.Video.Subtitle.toLfvpSubtitle() =
        PlayerState.Subtitle(
            id = language,
            label = buildString {
                append(
                    Locale(language).run {
                        getDisplayLanguage(context.resources.configuration.locales[0])
                    }
                )

                if (isDescriptive) {
                    append(" ")
                    append(resources.getString(be.garnolin.streamz.R.string.player_subtitles_closedcaptions))
                }
            },
        )

    /**
     * Maps the marker for listeners; a null marker is passed on as null.
     */
    override fun onCurrentMarkerChanged(currentMarker: Player.Video.Info.Marker?) {
        super.onCurrentMarkerChanged(currentMarker)

        val playerViewCurrentMarker = currentMarker?.let { skipMarkerMapper.mapToMarker(it) }

        playerViewListeners.forEach { it.onCurrentMarkerChanged(playerViewCurrentMarker) }
    }

    /**
     * Listeners are told first, and then the audio track labels are rebuilt. A label is the
     * language's display name in the mapper's locale (or the track's label, or its id, when there
     * is no language), then "(5.1)" for 6 channels or "(7.1)" for 8, then "- " plus the
     * audio-description string when descriptive. A French 6-channel descriptive track on an
     * English device gives "French (5.1) - " followed by that string.
     */
    override fun onAvailableTracksChanged(
        availableResolutions: Set<Player.Resolution>,
        availableAudioTracks: Set<Player.AudioTrack>,
    ) {
        super.onAvailableTracksChanged(availableResolutions, availableAudioTracks)

        playerViewListeners.forEach {
            it.onAvailableTracksChanged()
        }

        this.availableAudioTracks = availableAudioTracks
            .map { track ->
                val resources = audioTrackMapper.resources
                val locale = audioTrackMapper.locale
                val language = track.language
                val languageLabel = if (language != null) {
                    Locale(language).getDisplayLanguage(locale)
                } else {
                    track.label ?: track.id
                }
                val channelsLabel = when (track.channelCount) {
                    6 -> "(5.1)"
                    8 -> "(7.1)"
                    else -> null
                }
                val descriptiveLabel = if (track.descriptive) {
                    "- " + resources.getString(be.garnolin.streamz.R.string.player_audiodescription)
                } else {
                    null
                }
                PlayerState.AudioTrack(
                    id = track.id,
                    label = listOfNotNull(languageLabel, channelsLabel, descriptiveLabel).joinToString(" ")
                )
            }
            .toSet()

        // Bound through a post rather than directly. A removeCallbacksAndMessages(null) in
        // onPlayerStateChanged, updateControlView or onDetachedFromWindow also removes this post
        // if it has not run yet.
        handler.post { lfvpControlView.bind(captureState(player)) }
    }

    /**
     * Listeners only receive the start and live seek flags; canSeek reaches the controls through
     * captureState.
     */
    override fun onCapabilitiesChanged(capabilities: Player.Capabilities) {
        super.onCapabilitiesChanged(capabilities)

        playerViewListeners.forEach { listener ->
            listener.onCapabilitiesChanged(
                capabilities.canSeekToStart,
                capabilities.canSeekToLive
            )
        }

        lfvpControlView.bind(captureState(player))
    }

    /**
     * Listeners get just the new broadcast's id, or null when no broadcast is current; the
     * previous broadcast is not passed on.
     */
    override fun onCurrentBroadcastChanged(previous: Player.Broadcast?, current: Player.Broadcast?) {
        playerViewListeners.forEach { listener ->
            listener.onCurrentBroadcastChanged(current?.id)
        }
    }

    /**
     * When a playback configuration is set, its mute setting is reapplied. The subtitles view is
     * then pointed at the new player, which may be null.
     */
    override fun onPlayerChanged(previous: Player?, current: Player?) {
        super.onPlayerChanged(previous, current)

        playbackConfiguration?.also { playbackConfiguration ->
            setStreamMuted(playbackConfiguration.muted)
        }

        lfvpControlView.bind(captureState(player))

        subtitlesView.player = current
    }

    /**
     * Any pending control refresh is dropped first. updateControlView then restarts the repeating
     * refresh only for STARTED and RESUMED, so pausing, buffering or completing leaves a single
     * bind. The video state maps one to one onto the listener's own enum.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, videoState: VideoState) {
        super.onPlayerStateChanged(playWhenReady, streamPosition, videoState)

        handler.removeCallbacksAndMessages(null)

        updateControlView(
            videoState == VideoState.STARTED ||
                videoState == VideoState.RESUMED
        )

        playerViewListeners.forEach { listener ->
            listener.onVideoStateChanged(
                when (videoState) {
                    VideoState.BUFFERING -> LfvpVideoPlayerView.VideoState.BUFFERING
                    VideoState.IDLE -> LfvpVideoPlayerView.VideoState.IDLE
                    VideoState.READY -> LfvpVideoPlayerView.VideoState.READY
                    VideoState.STARTED -> LfvpVideoPlayerView.VideoState.STARTED
                    VideoState.RESUMED -> LfvpVideoPlayerView.VideoState.RESUMED
                    VideoState.PAUSED -> LfvpVideoPlayerView.VideoState.PAUSED
                    VideoState.COMPLETED -> LfvpVideoPlayerView.VideoState.COMPLETED
                }
            )
        }
    }

    /**
     * captureState reads the error through this.error, so binding after the base call is enough to
     * show or clear it.
     */
    override fun onErrorChanged(error: PopcornVideoPlayerViewViewModel.Error?) {
        super.onErrorChanged(error)

        lfvpControlView.bind(captureState(player))
    }

    override fun onVideoChanged(
        previousVideo: Player.Video?,
        newVideo: Player.Video?
    ) {
        super.onVideoChanged(previousVideo, newVideo)


        this.lfvpControlView.bind(captureState(this.player))

    }

    override fun onPlaybackStarted() {
        super.onPlaybackStarted()

        lfvpControlView.bind(captureState(player))
        lfvpControlView.controller?.onPlaybackStarted()
    }

    override fun onPlayerReleasedForReuse() {
        super.onPlayerReleasedForReuse()

        playerViewListeners.forEach {
            it.onVideoPlayerReleasedForReuse()
        }
    }

    override fun onPlayerNotReusable(player: Player) {
        super.onPlayerNotReusable(player)

        playerViewListeners.forEach {
            it.onVideoPlayerNotReusable()
        }
    }

    /**
     * The initial subtitle is picked only when the current state is Video and its preferred
     * subtitles are enabled; takeUnless with a negation keeps the video only in that case. The
     * order of preference is same language and same descriptive flag, then same language, then the
     * first track of any language. With preference "nl" descriptive and tracks [en, plain nl], the
     * exact match fails, so plain "nl" is chosen. With no tracks, the result is null.
     */
    override fun onVideoLoaded(video: Player.Video, player: Player) {
        super.onVideoLoaded(video, player)

        val currentChapter = player.currentChapter

        viewModel.subtitle.value =
            viewModel
                .currentLfvpVideoState
                .let { (it as? LfvpVideoState.Video)?.video }
                ?.takeUnless { !it.initialSubtitleSettings.preferredSubtitlesEnabled }
                ?.let { lfvpVideo ->
                    video.subtitles
                        .firstOrNull {
                            it.language == lfvpVideo.initialSubtitleSettings.preferredSubtitlesLanguage &&
                                it.isDescriptive == lfvpVideo.initialSubtitleSettings.preferredSubtitlesDescriptive
                        }
                        ?: video.subtitles
                            .firstOrNull {
                                it.language == lfvpVideo.initialSubtitleSettings.preferredSubtitlesLanguage
                            }
                        ?: video.subtitles.firstOrNull()
                }


        // Rebuilt from the loaded video's chapters and the player's current chapter. Setting the
        // flow value drives the chapters collector, which rebinds the controls while attached.
        viewModel.chaptersViewState.value = with(viewModel.chaptersViewStateMaker) {
            ChaptersViewState(
                chapters = video.metadata.chapters.map { it.mapChapterToViewState() },
                currentlyPlayingChapter = currentChapter?.mapChapterToViewState()
            )
        }

        lfvpControlView.bind(captureState(player))
    }

    /**
     * Only the playing chapter is replaced, in a copy; the chapter list stays as onVideoLoaded
     * built it. There is no direct bind here: the change reaches the controls through the
     * chaptersViewState collector, which only runs while attached.
     */
    override fun onCurrentChapterChanged(chapter: Player.Video.Info.Chapter?) {
        super.onCurrentChapterChanged(chapter)

        with(viewModel) {
            chaptersViewState.value =
                chaptersViewState.value.copy(currentlyPlayingChapter = chapter?.let { currentChapter -> with(viewModel.chaptersViewStateMaker) { currentChapter.mapChapterToViewState() } })
        }
    }

    /**
     * Follows the same path as chapters: the seekThumbnails collector rebinds the controls after
     * this assignment.
     */
    override fun onPreviewsChanged(previews: List<Preview>) {
        super.onPreviewsChanged(previews)

        viewModel.seekThumbnails.value = previews.map(::toLfvpSeekThumbnail)
    }

    override fun onPopcornException(exception: PopcornException) {
        super.onPopcornException(exception)

        playerViewListeners.forEach {
            it.onPlaybackException(exception)
        }
    }

    /**
     * Retries go through the view model rather than the base class. handleLfvpVideoStateChanged
     * calls the base retry when a Video state marked as a retry attempt arrives.
     */
    override fun retry(newVideoLoadParameters: VideoLoadParameters?) {
        this.viewModel.retry()
    }

    /**
     * Copies the preview's time range, image url and sprite rectangle into the controls' seek
     * thumbnail type.
     */
    private fun toLfvpSeekThumbnail(preview: Preview) =
        PlayerState.SeekThumbnail(
            start = preview.start,
            end = preview.end,
            url = preview.url,
            isSprite = preview.isSprite(),
            left = preview.left,
            top = preview.top,
            right = preview.right,
            bottom = preview.bottom,
        )

    /**
     * Listeners hear about the break first, and then the controls are rebound so the ad state
     * shows. With touch exploration on, the start is announced for every break type except
     * PAUSE_MIDROLL.
     */
    override fun onAdBreakStarted(adBreakId: String, cuePoint: Double, duration: Double, numberOfAds: Int, adBreakType: Player.AdBreak.AdBreakType) {
        super.onAdBreakStarted(adBreakId, cuePoint, duration, numberOfAds, adBreakType)

        playerViewListeners.forEach {
            it.onAdBreakStarted()
        }

        lfvpControlView.bind(captureState(player))

        if (isTouchExplorationEnabled(context) && adBreakType != Player.AdBreak.AdBreakType.PAUSE_MIDROLL) {
            view.announceAccessibilityMessage(
                context.getString(
                    be.garnolin.streamz.R.string.player_adbreak_start_a11y
                )
            )
        }
    }

    /**
     * Mirrors onAdBreakStarted with the end announcement, which is again skipped for
     * PAUSE_MIDROLL.
     */
    override fun onAdBreakEnded(adBreakId: String, adBreakType: Player.AdBreak.AdBreakType) {
        super.onAdBreakEnded(adBreakId, adBreakType)

        playerViewListeners.forEach {
            it.onAdBreakEnded()
        }

        lfvpControlView.bind(captureState(player))

        if (isTouchExplorationEnabled(context) && adBreakType != Player.AdBreak.AdBreakType.PAUSE_MIDROLL) {
            view.announceAccessibilityMessage(
                context.getString(
                    be.garnolin.streamz.R.string.player_adbreak_end_a11y
                )
            )
        }
    }

    override fun onAdStarted(ad: Player.Ad) {
        super.onAdStarted(ad)
        lfvpControlView.bind(captureState(player))
    }

    override fun onAdEnded(ad: Player.Ad) {
        super.onAdEnded(ad)
        lfvpControlView.bind(captureState(player))
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()

        playerViewListeners.forEach {
            it.onRenderedFirstFrame()
        }

        lfvpControlView.bind(captureState(player))
    }

    fun getButtonConfig(): LfvpVideoPlayerView.ButtonConfig = buttonConfig

    override val view: ViewGroup get() = this

    fun getHasPlayer(): Boolean = player != null

    fun getPlayerPosition(): Double? = player?.contentPosition

    /**
     * Adds the stream position, passed through toMillis, to windowStartTime. The result is null
     * without a player or without a window start time.
     */
    fun getPlayerPositionUtc(): Long? =
        player?.windowStartTime?.let {
            it + player!!.streamPosition.toMillis()
        }

    /**
     * Translates the control view's mode into the public enum; setControlMode does the reverse.
     */
    fun getControlMode(): LfvpVideoPlayerView.ControlMode = when (lfvpControlView.controlConfig.controlMode) {
        ControlMode.NONE -> LfvpVideoPlayerView.ControlMode.NONE
        ControlMode.NORMAL -> LfvpVideoPlayerView.ControlMode.NORMAL
        ControlMode.COMPACT -> LfvpVideoPlayerView.ControlMode.COMPACT
    }

    fun getUiConfig(): LfvpVideoPlayerView.UiConfig = with(lfvpControlView.controlConfig) {
        LfvpVideoPlayerView.UiConfig(
            showTopBar = showTopBar,
            enableNextVideoOverview = enableNextVideoOverview,
            enableSkipMarkers = enableSkipMarkers,
            showAssetInformation = showAssetInformation,
        )
    }

    /**
     * Reads showControlsOnStart back: true is NORMAL and false is INITIALLY_NOT_VISIBLE, matching
     * setControlTimeouts.
     */
    fun getControlTimeouts(): LfvpVideoPlayerView.ControlTimeouts = when {
        lfvpControlView.controlConfig.showControlsOnStart -> LfvpVideoPlayerView.ControlTimeouts.NORMAL
        else -> LfvpVideoPlayerView.ControlTimeouts.INITIALLY_NOT_VISIBLE
    }

    /**
     * Needs both a content position and a started playback session; it is false without a player.
     */
    fun getHasPosition(): Boolean = player?.hasContentPosition == true && player?.hasPlaybackSessionStarted == true

    fun getBroadcastId(): String? = player?.currentBroadcast?.id

    fun getCurrentMarker(): Marker? = player?.currentMarker?.let { marker ->
        skipMarkerMapper.mapToMarker(marker)
    }

    fun getPlayerSessionId(): String? = player?.sessionId

    fun getSeekCapabilities(): LfvpVideoPlayerView.SeekCapabilities = LfvpVideoPlayerView.SeekCapabilities(
        canSeekToStart = player?.capabilities?.canSeekToStart == true,
        canSeekToLive = player?.capabilities?.canSeekToLive == true
    )

    /**
     * True only with at least two resolutions; none, one or no player give false.
     */
    fun getCanChangeResolution(): Boolean = (player?.availableResolutions?.size ?: 0) > 1

    /**
     * Each setter copies controlConfig and changes only its own fields. The mode, UI flags,
     * timeouts and button config can therefore be set in any order without overwriting one
     * another.
     */
    override fun setControlMode(controlMode: LfvpVideoPlayerView.ControlMode) {
        lfvpControlView.controlConfig = lfvpControlView.controlConfig.copy(
            controlMode = when (controlMode) {
                LfvpVideoPlayerView.ControlMode.COMPACT -> ControlMode.COMPACT
                LfvpVideoPlayerView.ControlMode.NORMAL -> ControlMode.NORMAL
                LfvpVideoPlayerView.ControlMode.NONE -> ControlMode.NONE
            }
        )
    }

    override fun setUiConfig(uiConfig: LfvpVideoPlayerView.UiConfig) {
        lfvpControlView.controlConfig = lfvpControlView.controlConfig.copy(
            showTopBar = uiConfig.showTopBar,
            enableNextVideoOverview = uiConfig.enableNextVideoOverview,
            enableSkipMarkers = uiConfig.enableSkipMarkers,
            showAssetInformation = uiConfig.showAssetInformation
        )
    }

    fun setControlTimeouts(controlTimeouts: LfvpVideoPlayerView.ControlTimeouts) {
        lfvpControlView.controlConfig = lfvpControlView.controlConfig.copy(
            showControlsOnStart = when (controlTimeouts) {
                LfvpVideoPlayerView.ControlTimeouts.NORMAL -> true
                LfvpVideoPlayerView.ControlTimeouts.INITIALLY_NOT_VISIBLE -> false
            }
        )
    }

    override fun setButtonConfig(buttonConfig: LfvpVideoPlayerView.ButtonConfig) {
        this.buttonConfig = buttonConfig
        lfvpControlView.controlConfig = lfvpControlView.controlConfig.copy(buttonConfig = this.buttonConfig)
    }

    /**
     * Stored in the base class's isFullScreen, which captureState reads. onFullscreenClicked
     * reports this value to listeners without changing it.
     */
    fun setFullscreen(fullscreenEnabled: Boolean) {
        isFullScreen = fullscreenEnabled
    }

    /**
     * Does nothing without a current marker. For an "endCredits" marker, the skip is followed by a
     * next-episode request, and onNextEpisodeClicked reads the player's position and marker again
     * after the skip.
     */
    override fun skipCurrentMarker() {
        player?.currentMarker?.let { marker ->
            super.skipCurrentMarker()

            if (marker.type == "endCredits") {
                onNextEpisodeClicked()
            }
        }
    }

    /**
     * The control view gets each key first; only keys it does not consume reach the base class.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        if (lfvpControlView.dispatchKeyEvent(event)) {
            true
        } else {
            super.dispatchKeyEvent(event)
        }

    /**
     * Cancels earlier collectors before launching new ones, so repeated attaches never collect
     * twice. All five collectors run in the application scope on Main.immediate, so emissions made
     * on the main thread are handled without a redispatch.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lfvpVideoCollectionJob?.cancel()
        playerActionCollectionJob?.cancel()
        previewsCollectionJob?.cancel()
        subtitlesCollectionJob?.cancel()
        chaptersViewStateCollectionJob?.cancel()
        lfvpVideoCollectionJob = applicationScope.launch(Dispatchers.Main.immediate) {
            viewModel.lfvpVideoState.collect { state ->
                handleLfvpVideoStateChanged(state = state)
            }
        }
        playerActionCollectionJob = applicationScope.launch(Dispatchers.Main.immediate) {
            viewModel.playerAction.collect { action ->
                when (action) {
                    // The view model's only action: its load error goes to the listeners.
                    is LfvpVideoPlayerViewAction.ShowErrorAction -> playerViewListeners.forEach {
                        it.onLfvpError(action.error)
                    }
                }
            }
        }
        previewsCollectionJob = applicationScope.launch(Dispatchers.Main.immediate) {
            viewModel.seekThumbnails.collect {
                lfvpControlView.bind(captureState(player))
            }
        }
        // The resolver is reassigned from Popcorn before every load. The emitted subtitle is null
        // when none is selected.
        subtitlesCollectionJob = applicationScope.launch(Dispatchers.Main.immediate) {
            viewModel.subtitle.collect {
                subtitlesView.subtitlesResolver = Popcorn.subtitlesResolver
                subtitlesView.loadSubtitles(it)
                lfvpControlView.bind(captureState(player))
            }
        }
        chaptersViewStateCollectionJob = applicationScope.launch(Dispatchers.Main.immediate) {
            viewModel.chaptersViewState.collect {
                lfvpControlView.bind(captureState(player))
            }
        }

        // Requests focus for the control view only when the button config shows playback controls.
        lfvpControlView.run {
            if (controlConfig.buttonConfig.showPlaybackControls) {
                requestFocus()
            }
        }
    }

    /**
     * Drops every pending handler message, which also ends the updateControlView loop, and then
     * cancels the collectors. The collector bodies, including handleLfvpVideoStateChanged, do not
     * run again until the next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)

        chaptersViewStateCollectionJob?.cancel()
        lfvpVideoCollectionJob?.cancel()
        playerActionCollectionJob?.cancel()
        previewsCollectionJob?.cancel()
        subtitlesCollectionJob?.cancel()
        lfvpVideoCollectionJob = null
        playerActionCollectionJob = null
        previewsCollectionJob = null
        subtitlesCollectionJob = null
    }

    /**
     * Sets the poster from the caller's image url before the view model starts loading, so the
     * poster is in place during Loading.
     */
    fun load(videoLoadParameters: LfvpVideoPlayerCallerParameters) {
        posterImage = videoLoadParameters.imageUrl
        viewModel.load(videoLoadParameters)
    }

    /**
     * A new set is assigned on each call; see playerViewListeners.
     */
    fun addListener(listener: LfvpVideoPlayerView.Listener) {
        playerViewListeners = playerViewListeners + listener
    }

    fun removeListener(listener: LfvpVideoPlayerView.Listener) {
        playerViewListeners = playerViewListeners - listener
    }

    /**
     * Maps the public activity state onto Popcorn's and passes it to the base class overload.
     */
    fun setActivityState(activityState: LfvpVideoPlayerView.ActivityState) {
        setActivityState(
            when(activityState) {
                LfvpVideoPlayerView.ActivityState.DESTROYED -> ActivityState.DESTROYED
                LfvpVideoPlayerView.ActivityState.CREATED -> ActivityState.CREATED
                LfvpVideoPlayerView.ActivityState.PAUSED -> ActivityState.PAUSED
                LfvpVideoPlayerView.ActivityState.RESUMED -> ActivityState.RESUMED
                LfvpVideoPlayerView.ActivityState.STARTED -> ActivityState.STARTED
                LfvpVideoPlayerView.ActivityState.STOPPED -> ActivityState.STOPPED
            }
        )
    }

    /**
     * Captures the live player and the view model's fields. Passing the result to a new view's
     * constructor restores them, as the second init block shows.
     */
    fun saveState(): SavedState = SavedState(
        player = player,
        vmSavedState = LfvpVideoPlayerViewViewModel.SavedState(
            currentLfvpVideoState = viewModel.currentLfvpVideoState,
            videoPlayerCallerParameters = viewModel.videoPlayerCallerParams,
            seekThumbnails = viewModel.seekThumbnails.value,
            subtitle = viewModel.subtitle.value,
            chaptersViewState = viewModel.chaptersViewState.value,
        )
    )

    /**
     * Detaches and cleans up the position helper first. When clearPlayer is false, the player
     * reference is set to null before the base cleanup. When it is true, the player is left in
     * place for the base cleanup, and the view model is reset to NoVideo with the emission
     * launched in viewModelScope. The view model's loading job is cancelled in both cases.
     */
    override fun cleanup(clearPlayer: Boolean) {
        updatePlayerPositionHelper(null)

        if (!clearPlayer) {
            player = null
        }

        super.cleanup()

        with(viewModel) {
            loadingJob?.cancel()
            loadingJob = null

            if (clearPlayer) {
                currentLfvpVideoState = LfvpVideoState.NoVideo
                viewModelScope.launch {
                    lfvpVideoState.emit(LfvpVideoState.NoVideo)
                }
            }
        }
    }

    /**
     * Passes the current content position, duration and marker type; all three are null without a
     * player.
     */
    override fun onNextEpisodeClicked() {
        val position = player?.contentPosition
        val contentDuration = player?.contentDuration
        val markerType = player?.currentMarker?.type
        viewModel.onPlayNextEpisodeClicked(position, contentDuration, markerType)
    }

    /**
     * Reports the current isFullScreen without toggling it; setFullscreen is the only method here
     * that changes it.
     */
    override fun onFullscreenClicked() {
        playerViewListeners.forEach {
            it.onFullscreenChanged(isFullScreen)
        }
    }

    override fun onCloseClicked() {
        playerViewListeners.forEach { it.onCloseClicked() }
    }

    override fun onMuteButtonClicked() {
        playerViewListeners.forEach { it.onMuteButtonClicked() }
    }

    override fun onSeekBackward() = seekBackward()

    override fun onSeekForward() = seekForward()

    override fun onZoomIn() = setSizeMode(BaseVideoPlayerView.SizeMode.ZOOM)

    override fun onZoomOut() = setSizeMode(BaseVideoPlayerView.SizeMode.ORIGINAL)

    override fun onRetryClicked() = retry()

    // The subtitle's id is its language (toLfvpSubtitle).
    override fun onSubtitleSelected(subtitle: PlayerState.Subtitle?) {
        // Matching both the language and the generated label tells a descriptive track from a
        // plain one in the same language. A null choice, no player or no match all set the
        // view-model subtitle to null. The subtitle collector then reloads the subtitles view and
        // rebinds.
        viewModel.subtitle.value = subtitle?.let { wanted -> player?.video?.subtitles?.firstOrNull { it.language == wanted.id && it.toLfvpSubtitle().label == wanted.label } }
    }

    /**
     * Bound directly because this flag lives only in the subtitles view, not in any view-model
     * flow.
     */
    override fun onSubtitlesTtsEnabledChanged(enabled: Boolean) {
        subtitlesView.ttsEnabled = enabled
        lfvpControlView.bind(captureState(player))
    }

    override fun onVisitAdWebsite() {
        player?.onAdClickedThrough()
    }

    /**
     * The position helper is updated first, then listeners are notified, then the controls are
     * rebound, so the controls reflect the new video.
     */
    private fun onLfvpVideoChanged(lfvpVideo: LfvpVideo?) {
        updatePlayerPositionHelper(lfvpVideo)
        playerViewListeners.forEach {
            it.onLfvpVideoChanged(lfvpVideo)
        }
        lfvpControlView.bind(captureState(player))
    }

    /**
     * Always removes and cleans up the previous helper before choosing a new one, so at most one
     * helper listens to the player. A null video or a null asset id leaves no helper. An offline
     * video, or an online one whose playable asks to save the position, gets a
     * DefaultUpdatePlayerPositionHelper; any other online video gets the shared no-op instance.
     * The chosen helper is added as a player listener at the end.
     */
    private fun updatePlayerPositionHelper(lfvpVideo: LfvpVideo?) {
        updatePlayerPositionHelper?.let(::removePlayerListener)
        updatePlayerPositionHelper?.cleanUp()
        updatePlayerPositionHelper = null

        if (lfvpVideo == null) {
            Timber.v("Not creating new playerPositionHelper, lfvpVideo is null")
            return
        }

        val assetId: String? = run {
            when (lfvpVideo) {
                is LfvpVideo.Offline -> lfvpVideo.assetId
                is LfvpVideo.Online -> lfvpVideo.playable.id
            }
        }

        if (assetId == null) {
            Timber.v("Not creating new playerPositionHelper, playable id is null")
            return
        }

        updatePlayerPositionHelper =
            when {
                lfvpVideo.playable?.savePlayerPosition == true || lfvpVideo is LfvpVideo.Offline ->
                    DefaultUpdatePlayerPositionHelper(
                        assetId = assetId,
                        view = this@LfvpPopcornVideoPlayerView,
                        config = lfvpVideo.videoPlayerConfig,
                        callbacks = dependencyFactory.videoPlayerViewCallbacks,
                    )

                else ->
                    NoOpUpdatePlayerPositionHelper.INSTANCE
            }

        updatePlayerPositionHelper?.let(::addPlayerListener)
    }

    /**
     * Each call clears pending callbacks before binding, so only one refresh loop exists at a
     * time.
     */
    fun updateControlView(forceDisplayControls: Boolean) {
        handler.removeCallbacksAndMessages(null)

        lfvpControlView.bind(state = captureState(player))

        // While playing, the controls are refreshed again after a short delay
        if (forceDisplayControls) {
            // Re-posts itself every 499 ms. The loop ends when a call with false arrives, such as
            // onPlayerStateChanged for a non-playing state, or when the view detaches.
            handler.postDelayed(
                {
                    updateControlView(true)
                },
                499L
            )
        }
    }

    /**
     * A saved copy of the [LfvpPopcornVideoPlayerView].
     *
     * Holds the live Player instance, not a serialized form, so it only survives while this
     * process is alive.
     *
     * @property player The saved instance of the player.
     * @property vmSavedState The saved instance of the ViewModel.
     */
    data class SavedState(
        val player: Player?,
        val vmSavedState: LfvpVideoPlayerViewViewModel.SavedState,
    )
}
