/*
 * Gathers many unrelated callbacks and mappers into one class whose behaviour depends on an
 * integer tag and two untyped slots, first and second, which the constructors fill. Each method
 * casts first and second to the types it expects, so an instance only works for the methods that
 * match what it was built with, and a mismatch throws ClassCastException. The interface methods
 * that serve several roles (invoke, attachCompleter, create, perform) branch on tag: one value
 * picks a special path and every other value falls through to a default path. The remaining
 * methods map network responses into Arrow Either results, build the downloads view state, format
 * audio track labels, and decide navigation and profile-switcher visibility.
 */
package be.pellatix.lfvp.detail.network

import android.content.res.Resources
import android.graphics.Point
import android.view.View
import androidx.compose.ui.draw.DrawResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.`InputConnectionCompat$$ExternalSyntheticLambda0`
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.jpeg.JpegExtractor
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavHostController
import androidx.work.DirectExecutor
import androidx.work.OperationImpl
import androidx.work.WorkManager
import androidx.work.`WorkerKt$$ExternalSyntheticLambda1`
import androidx.work.`WorkerKt$$ExternalSyntheticLambda2`
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.toNonEmptyListOrNull
import be.garnolin.streamz.R
import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps
import be.pellatix.lfvp.cast.PopcornLfvpCastSenderLambda
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.common.marketing.PresentSnackbarBlock
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.DetailError
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.presentation.DefaultDownloadMetaDataViewStateMaker
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadItemListener
import be.pellatix.lfvp.download.presentation.DownloadItemViewHolder
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.download.presentation.DownloadsViewState
import be.pellatix.lfvp.download.presentation.EditModeViewState
import be.pellatix.lfvp.explore.datasource.ExploreDataSourceKtLambda
import be.pellatix.lfvp.features.detail.DetailTvodUpsellLambda
import be.pellatix.lfvp.features.offline.OfflineManagerLambda
import be.pellatix.lfvp.libs.player.domain.DefaultPlayerStateMaker
import be.pellatix.lfvp.libs.player.domain.PlayerError
import be.pellatix.lfvp.libs.player.domain.Video
import be.pellatix.lfvp.libs.player.network.ButterConfigResponse
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.live.domain.LivePage
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.playable.Playable
import be.pellatix.lfvp.profile.domain.CanEditProfileLambda
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.Profiles
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.streamz.components.error.StreamzErrorResourceProvider
import be.pellatix.streamz.components.navigation.StreamzNavigator
import be.pellatix.streamz.features.landingpage.StreamzLandingPageNavigator
import com.google.android.gms.cast.zzaw
import com.google.android.gms.cast.zzbh
import com.google.android.gms.cast.zzu
import com.google.android.gms.internal.gtm.zzcr
import com.google.common.base.Splitter
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.Store
import com.squareup.moshi.`LinkedHashTreeMap$1`
import garnolin.lfvp.api.LfvpError
import garnolin.lfvp.api.features.live.LivePageResponse
import garnolin.lfvp.api.features.profile.ProfilesResponse
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch
import net.pellatix.popcorn.player.Player.AudioTrack
import timber.log.Timber

/**
 * The tag chooses a branch inside the multi-role interface methods, and first and second carry
 * that branch's inputs. Nothing checks that a tag matches the types in the slots, so the caller
 * must pair them correctly.
 */
class SeasonPickerMapperHelper(private val tag: Int, private val first: Any, private val second: Any) : ListenerSet.Event<Any>, ListenerSet.IterationFinishedEvent<Any>, ExtractorsFactory, Consumer<Any>, DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TrackInfo<*>>, CallbackToFutureAdapter.Resolver<Any?>, AccessibilityViewCommand {

    /**
     * Builds tag 21, with sections as first and maker as second, which matches the casts
     * makeViewState performs.
     */
    constructor(
        sections: `InputConnectionCompat$$ExternalSyntheticLambda0`,
        operation: OperationImpl,
        maker: zzbh
    ) : this(21, sections, maker)

    /**
     * Builds tag 24, with playerStateMaker as first and analyticsMapper as second.
     */
    constructor(
        streamMapper: DetailTvodUpsellLambda,
        playerStateMaker: DefaultPlayerStateMaker,
        nextPlayableMapper: DetailTvodUpsellLambda,
        subtitleMapper: DetailTvodUpsellLambda,
        analyticsMapper: DetailTvodUpsellLambda
    ) : this(24, playerStateMaker, analyticsMapper)

    /**
     * Builds tag 17, with executor as first and block as second, which matches the default branch
     * of attachCompleter.
     */
    constructor(executor: Executor, block: () -> Any?) : this(17, executor, block)

    /**
     * Runs once a batch of listener events has finished. It wraps the collected flags together
     * with the collector's event times in an AnalyticsListener.Events and hands it to the listener
     * along with the player held in second.
     */
    override fun invoke(e: Any, flags: FlagSet) {
        (e as AnalyticsListener).onEvents(second as Player, AnalyticsListener.Events(flags, (first as DefaultAnalyticsCollector).eventTimes))
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(e: Any) {
        val eventTime = first as AnalyticsListener.EventTime
        val listener = e as AnalyticsListener
        when (tag) {
            1 -> listener.onAvailableCommandsChanged(eventTime, second as Player.Commands)
            3 -> listener.onAudioAttributesChanged(eventTime, second as AudioAttributes)
            4 -> listener.onMetadata(eventTime, second as Metadata)
            5 -> listener.onTrackSelectionParametersChanged(eventTime, second as TrackSelectionParameters)
            6 -> listener.onCues(eventTime, second as List<Cue>)
            7 -> listener.onPlaybackParametersChanged(eventTime, second as PlaybackParameters)
            8 -> {
                val videoSize = second as VideoSize
                // Both overloads are called so that listeners overriding only the older
                // four-argument form still receive the size change. That form gets 0 in its
                // rotation slot, together with width, height and pixel ratio taken from VideoSize.
                listener.onVideoSizeChanged(eventTime, videoSize)
                listener.onVideoSizeChanged(eventTime, videoSize.width, videoSize.height, 0, videoSize.pixelWidthHeightRatio)
            }
            9 -> listener.onTracksChanged(eventTime, second as Tracks)
            10 -> listener.onCues(eventTime, second as CueGroup)
            else -> listener.onMediaMetadataChanged(eventTime, second as MediaMetadata)
        }
    }

    /**
     * Maps the profiles response inside an either block, so the first raised or bound error ends
     * the mapping and comes back as Left.
     */
    fun map(response: ProfilesResponse): Either<ProfileError, Profiles> {
        val constraintsMapper = first as ExploreDataSourceKtLambda
        val profileMapper = second as ExploreDataSourceKtLambda
        return either {
            // Constraints are mapped first because the NoProfiles error needs them as well as the
            // success value.
            val constraints = constraintsMapper.map(response.constraints)

            Profiles(
                profiles = response.profiles.toNonEmptyListOrNull()?.map {
                    profileMapper.map(it).bind()
                } ?: raise(
                    ProfileError.NoProfiles(constraints)
                ),
                constraints = constraints
            )
        }
    }

    /**
     * Maps the live page inside an either block. Channels are required, while the marketing
     * overlay is optional.
     */
    fun map(livePage: LivePageResponse): Either<LfvpError, LivePage> {
        val overlayMapper = first as OfflineManagerLambda
        val channelMapper = second as DetailTvodUpsellLambda
        return either {
            val channels =
                livePage.channels.map { linearChannel -> channelMapper.map(livePage.playerToken, linearChannel) }
                    .toNonEmptyListOrNull() ?: raise(
                    LfvpError.Generic("Live page contains no linear channels")
                )
            LivePage(
                nonEmptyList = channels,
                overlay = livePage.marketingOverlay?.let { overlayMapper.map(it) }
            )
        }
    }

    /**
     * Forwards a downstream format change. The window index comes from first's limit field, the
     * media period id from first's trimmer field, and the load data from second.
     */
    override fun accept(e: Any) {
        (e as MediaSourceEventListener).onDownstreamFormatChanged((first as Splitter).limit, (first as Splitter).trimmer as MediaSource.MediaPeriodId, second as MediaLoadData)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (tag) {
            16 -> {
                // One flag instance is passed both to the cancellation listener and to the task,
                // so the two share its state.
                val alreadySubmitted = AtomicBoolean(false)
                val queueFuture = completer.cancellationFuture
                // DirectExecutor runs the listener on whichever thread completes the cancellation
                // future, with no extra hop.
                queueFuture?.addListener(`WorkerKt$$ExternalSyntheticLambda1`(alreadySubmitted, 1), DirectExecutor.INSTANCE)
                (first as Executor).execute(`WorkerKt$$ExternalSyntheticLambda2`(alreadySubmitted, completer, second as PopcornLfvpCastSenderLambda, 9))
                return "setForegroundAsync"
            }
        }
        // Default path, used by tag 17: same wiring as tag 16, but second is the block the task
        // runs.
        val alreadySubmitted = AtomicBoolean(false)
        val queueFuture = completer.cancellationFuture
        queueFuture?.addListener(`WorkerKt$$ExternalSyntheticLambda1`(alreadySubmitted, 0), DirectExecutor.INSTANCE)
        (first as Executor).execute(`WorkerKt$$ExternalSyntheticLambda2`(alreadySubmitted, completer, second as () -> Any?))
        return Unit
    }

    /**
     * Builds one TrackInfo for every track in the group. Tag 14 builds video track infos with a
     * pixel cap, and every other tag builds text track infos.
     */
    override fun create(
        index: Int,
        trackGroup: TrackGroup,
        formatSupport: IntArray
    ): List<DefaultTrackSelector.TrackInfo<*>> {
        when (tag) {
            14 -> {
                val parameters = first as DefaultTrackSelector.Parameters
                val mixedMimeTypeSupport = (second as IntArray)[index]
                val viewportWidth = parameters.viewportWidth
                val viewportHeight = parameters.viewportHeight
                // Smallest pixel count among the formats that still fill the viewport
                var maxPixelsToRetain = Int.MAX_VALUE
                if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                    for (trackIndex in 0 until trackGroup.length) {
                        val format = trackGroup.getFormat(trackIndex)
                        val width = format.width
                        val height = format.height
                        if (width > 0 && height > 0) {
                            val targetWidth: Int
                            val targetHeight: Int
                            // Swaps the viewport's sides only when orientation may change and the
                            // video's orientation (width > height) differs from the viewport's.
                            if (parameters.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                // Turn the viewport to the orientation of the video
                                targetWidth = viewportHeight
                                targetHeight = viewportWidth
                            } else {
                                targetWidth = viewportWidth
                                targetHeight = viewportHeight
                            }
                            // Scales the video to fit inside the target size while keeping its
                            // aspect ratio. Example: 1280x720 in 1920x1080 gives 1280*1080 >=
                            // 720*1920, so the fit is (1920, ceil(720*1920/1280)) = (1920, 1080).
                            val fittedSize = if (width * targetHeight >= height * targetWidth) {
                                Point(targetWidth, Util.ceilDivide(height * targetWidth, width))
                            } else {
                                Point(Util.ceilDivide(width * targetHeight, height), targetHeight)
                            }
                            val pixelCount = format.width * height
                            // A format qualifies when it reaches at least 98% of the fitted size
                            // on both sides, and the smallest qualifying pixel count wins. In the
                            // 1920x1080 viewport, 1280x720 fails (1280 < 1881). Both 1920x1080 and
                            // 3840x2160 pass, so the cap becomes 2073600.
                            if (format.width >= (fittedSize.x * 0.98f).toInt() && height >= (fittedSize.y * 0.98f).toInt() && pixelCount < maxPixelsToRetain) {
                                maxPixelsToRetain = pixelCount
                            }
                        }
                    }
                }
                val videoTracks = ImmutableList.builder<DefaultTrackSelector.TrackInfo<*>>()
                for (trackIndex in 0 until trackGroup.length) {
                    val format = trackGroup.getFormat(trackIndex)
                    val pixelCount = if (format.width != Format.NO_VALUE && format.height != Format.NO_VALUE) {
                        format.width * format.height
                    } else {
                        Format.NO_VALUE
                    }
                    // With no cap, every track is within range. With a cap, a track with unknown
                    // size is outside it, and a track counts as within only if its pixel count is
                    // at most the cap, such as 1280x720 under a cap of 2073600.
                    val isWithinMaxPixels = maxPixelsToRetain == Int.MAX_VALUE ||
                        (pixelCount != Format.NO_VALUE && pixelCount <= maxPixelsToRetain)
                    videoTracks.add(DefaultTrackSelector.VideoTrackInfo(
                        index,
                        trackGroup,
                        trackIndex,
                        parameters,
                        formatSupport[trackIndex],
                        mixedMimeTypeSupport,
                        isWithinMaxPixels
                    ))
                }
                return videoTracks.build()
            }
        }
        // Text path: first supplies the selector parameters and second supplies the nullable
        // String passed to every TextTrackInfo.
        val textTracks = ImmutableList.builder<DefaultTrackSelector.TrackInfo<*>>()
        for (trackIndex in 0 until trackGroup.length) {
            textTracks.add(DefaultTrackSelector.TextTrackInfo(
                index,
                trackGroup,
                trackIndex,
                (first as DefaultTrackSelector.Parameters),
                formatSupport[trackIndex],
                second as String?
            ))
        }
        return textTracks.build()
    }

    /**
     * Collects the support lines for an error: the account id text first, if the profile has an
     * account id, then the request id. The list is empty when neither is present.
     */
    fun build(error: LfvpError.WithAkamaiRequestId?): List<String> {
        val builder = WorkManager.createListBuilder<String>()

        (first as DrawResult).getProfileInformation().accountId?.let {
            builder.add((second as StreamzErrorResourceProvider).provideAccountIdText(it))
        }

        if (error != null) {
            // A null, empty or whitespace-only request id is left out of the list.
            if (!error.akamaiRequestId.isNullOrBlank()) {
                builder.add(error.akamaiRequestId.toString())
            }
        }

        return WorkManager.build(builder)
    }

    /**
     * Returns exactly one extractor for the format in second. The `!!` throws if the factory in
     * first has no subtitle parser factory.
     */
    override fun createExtractors(): Array<Extractor> {
        with(second as Format) {
            return arrayOf(
                if ((first as DefaultMediaSourceFactory).subtitleParserFactory!!.supportsFormat(this)) {
                    SubtitleExtractor(
                        (first as DefaultMediaSourceFactory).subtitleParserFactory!!.create(this), this
                    )
                } else {
                    JpegExtractor(this)
                }
            )
        }
    }

    fun makeViewState(
        downloads: List<LfvpDownload>,
        connectionMode: DownloadConnectionMode,
        isEditing: Boolean
    ): DownloadsViewState {
        with(first as `InputConnectionCompat$$ExternalSyntheticLambda0`) {
        with(second as zzbh) {
            // Empty state
            if (downloads.isEmpty()) return DownloadsViewState(
                sections = makeEmptyDownloadSections(connectionMode),
                editModeViewState = EditModeViewState(showHeader = false, showDeleteMode = false)
            )

            // One section per movie or per program, shown through a failed download when there is one
            val sections = downloads
                .sortedWith(`LinkedHashTreeMap$1`(14))
                .groupBy { download ->
                    if (download is LfvpDownload.Episode) download.programId else download.id
                }
                .map { (_, items) ->
                    val firstDownload = items.firstOrNull { it.downloadStatus is DownloadStatus.Error } ?: items.first()

                    when (firstDownload) {
                        is LfvpDownload.Movie -> {
                            makeFullDownloadItem(firstDownload, connectionMode, isEditing)
                        }
                        is LfvpDownload.Episode -> {

                            // The count covers every episode download in the program. Example: 3
                            // downloads select the plural form for 3 and format it with 3.
                            val downloadCount = items.size
                            val stringProvider = (zza as DefaultDownloadMetaDataViewStateMaker).stringProvider
                            val subtitle = (stringProvider.executorServiceOrNull as Resources).getQuantityString(
                                R.plurals.episode,
                                downloadCount,
                                downloadCount
                            )
                            // listOfNotNull drops the failure line when the representative has no
                            // error, which leaves only the count subtitle.
                            val meta: List<MetaDataText> = listOfNotNull(
                                MetaDataText(text = subtitle),
                                firstDownload.downloadStatus
                                    .takeIf { it is DownloadStatus.Error }
                                    ?.let {
                                        MetaDataText(
                                            text = (stringProvider.executorServiceOrNull as Resources).getString(R.string.downloads_failed),
                                            style = MetaDataText.Style.HIGHLIGHTED,
                                            bullet = true
                                        )
                                    }
                            )
                            DownloadSection.ProgramItem(
                                id = firstDownload.id,
                                programId = firstDownload.programId,
                                title = firstDownload.programTitle,
                                imageUrl = firstDownload.programHeroImage,
                                meta = meta,
                                isClickable = !isEditing,
                                thumbnailButtonState =
                                    if (isEditing) DownloadSection.ThumbnailButtonState.PrimaryIcon()
                                    else null,
                                isEditing = isEditing,
                                deleteText = if (isEditing) R.string.downloads_delete else null
                            )
                        }
                    }
                }
                .plus(DownloadSection.Disclaimer)

            return DownloadsViewState(
                sections,
                EditModeViewState(showHeader = connectionMode == DownloadConnectionMode.Online, showDeleteMode = isEditing)
            )
        }
        }
    }

    /**
     * Handles the accessibility click action and always returns true, which reports it as handled.
     */
    override fun perform(view: View): Boolean {
        when (tag) {
            19 -> {
                // Despite its name, thumbnailUrl holds the download item's id, and that id is what
                // the listener receives.
                val thumbnailUrl: String =
                    (first as DownloadSection.DownloadItem).id
                val downloadItem: DownloadSection.DownloadItem =
                    first
                val listener: DownloadItemListener =
                    (second as DownloadItemViewHolder.Item).listener
                // No thumbnail button, or a button outside editing, means a click on the item. A
                // button while editing means a delete.
                if (downloadItem.thumbnailButtonState == null) {
                    listener.onDownloadItemClicked(thumbnailUrl)
                } else if (downloadItem.isEditing) {
                    listener.onDeleteItemClicked(thumbnailUrl)
                } else {
                    listener.onDownloadItemClicked(thumbnailUrl)
                }
                return true
            }
        }
        (first as DownloadItemViewHolder.ProgramItem).listener.onDownloadProgramItemClicked(
            (second as DownloadSection.ProgramItem).programId
        )
        return true
    }


    /**
     * Builds the label from the language name shown in the given locale, falling back to the track
     * label and then to the id. Example: language "nl" in an English locale with 6 channels and
     * descriptive audio gives "Dutch (5.1) - " followed by the audio description string.
     */
    fun mapAudioTrackToLfvpAudioTrack(audioTrack: AudioTrack): PlayerState.AudioTrack {
        with(first as Resources) {
            val locale = second as Locale
            val displayLanguage = audioTrack.language?.let { Locale(it).getDisplayLanguage(locale) } ?: audioTrack.label ?: audioTrack.id
            val label = listOfNotNull(
                displayLanguage,
                when (audioTrack.channelCount) {
                    6 -> "(5.1)"
                    8 -> "(7.1)"
                    else -> null
                },
                when (audioTrack.descriptive) {
                    true -> "- ${getString(R.string.player_audiodescription)}"
                    false -> null
                }
            ).joinToString(" ")
            return PlayerState.AudioTrack(audioTrack.id, label)
        }
    }

    /**
     * A pop-up goes through navigation. A snackbar is launched in the fragment's lifecycleScope,
     * so the coroutine is cancelled when that lifecycle is destroyed.
     */
    fun presentMarketingOverlay(fragment: Fragment, navigator: NavHostController, marketingOverlay: MarketingOverlay, marketingTrackingMetaData: MarketingTrackingMetaData) {
        when (marketingOverlay) {
            is MarketingOverlay.PopUp -> (first as StreamzLandingPageNavigator).navigator.navigateToMarketingPopUp(navigator, marketingOverlay, marketingTrackingMetaData)
            is MarketingOverlay.Snackbar -> {
                val props = MarketingOverlayProps(
                    0,
                    marketingTrackingMetaData.screenName,
                    marketingOverlay.id,
                    marketingOverlay.message,
                    marketingOverlay.campaignId
                )
                fragment.lifecycleScope.launch(
                    block = PresentSnackbarBlock(second as NavDeepLinkBuilder, fragment, marketingOverlay, props)
                )
            }
        }
    }

    fun navigateToPlayer(
        navigator: NavHostController,
        playableId: String,
        detailId: String,
        download: Boolean
    ) {
        // Only an unauthenticated user who asks for a download is sent to login persuasion. An
        // unauthenticated play request, and every authenticated request, opens the player.
        if (!(first as DrawResult).isUserAuthenticated() && download) {
            (second as zzaw).navigateToDetailLoginPersuasion(
                navigator,
                detailId,
                isFromLiveDetail = false
            )
        } else {
            (((second as zzaw).zza as zzu).zzc as StreamzNavigator).navigateToPlayer(
                navigator,
                PlayableAsset(playableId),
                isForDownload = download,
            )
        }
    }

    /**
     * Each takeUnless turns the value into null when its condition holds, and null == true is
     * false. The result is therefore true only in Select mode, outside the kids zone and not on
     * TV.
     */
    fun shouldShowManageProfiles(mode: ProfileSwitcherViewState.Profiles.ProfileSwitcherMode) = ((mode == ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Select).takeUnless { (first as CanEditProfileLambda).getDrawRequest.isKidsZone() }.takeUnless { (second as zzcr).isTv() } == true)

    /**
     * The back button never shows on TV. Elsewhere it shows in the kids zone, or whenever the new
     * mode is Edit.
     */
    fun shouldShowBack(newMode: ProfileSwitcherViewState.Profiles.ProfileSwitcherMode): Boolean {
        with (first as zzcr) {
            return !this.isTv() &&
                ((second as Store).isKidsZone() || newMode == ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Edit)
        }
    }
}
