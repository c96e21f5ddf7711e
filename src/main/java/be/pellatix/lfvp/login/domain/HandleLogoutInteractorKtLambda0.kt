/*
 * Bundles many small behaviours into one class that keeps a numeric classId and two untyped values
 * fixed at construction, then casts those values to whatever each method needs. The callbacks for
 * media3 listener sets, track selection, concurrent futures and accessibility switch on classId to
 * pick a branch, while the plain methods ignore it and rely only on their casts. The behaviours
 * cover forwarding playback analytics, building track-info lists, executor-backed futures, the
 * downloads screen view state, account-validation and profile mapping, audio-track labels, logout
 * cleanup, marketing overlays, the navigation graph and profile-switcher rules. The class's own
 * three fields are read-only, so each result depends on the two stored values, the objects they
 * point to and the arguments.
 */
package be.pellatix.lfvp.login.domain

import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Point
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.text.input.EditProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.`InputConnectionCompat$$ExternalSyntheticLambda0`
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import androidx.transition.`FragmentTransitionSupport$$ExternalSyntheticLambda0`
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.work.Data
import androidx.work.DirectExecutor
import androidx.work.WorkManager
import androidx.work.`WorkerKt$$ExternalSyntheticLambda1`
import androidx.work.`WorkerKt$$ExternalSyntheticLambda2`
import app.cash.zipline.CallResult
import arrow.core.Either
import arrow.core.addLoginRoute
import arrow.core.raise.either
import arrow.core.toNonEmptyListOrNull
import be.garnolin.streamz.R
import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps
import be.pellatix.lfvp.api.domain.limit.account.sharing.NonHomeLocationAccountValidationResponse
import be.pellatix.lfvp.api.domain.limit.account.sharing.OkAccountValidationResponse
import be.pellatix.lfvp.api.domain.limit.account.sharing.SetHomeLocationAccountValidationResponse
import be.pellatix.lfvp.api.domain.limit.account.sharing.ValidateAccountResponse
import be.pellatix.lfvp.cast.PopcornLfvpCastSenderLambda0
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.common.marketing.`SnackbarMarketingOverlayPresenter$present$1`
import be.pellatix.lfvp.common.navigation.GraphMode
import be.pellatix.lfvp.components.login.DelegatingLoginCallbacks
import be.pellatix.lfvp.details.network.mapper.PremiumProductLogoLambda0
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.domain.RedownloadFailureMessageProviderKtLambda0
import be.pellatix.lfvp.download.presentation.DefaultDownloadMetaDataViewStateMaker
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadItemListener
import be.pellatix.lfvp.download.presentation.DownloadItemViewHolder
import be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.download.presentation.DownloadsViewState
import be.pellatix.lfvp.download.presentation.EditModeViewState
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.limit.account.sharing.domain.DefaultActionMapper
import be.pellatix.lfvp.limit.account.sharing.domain.SharingDetectedMapperLambda0
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.domain.map
import be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment
import be.pellatix.lfvp.marketingmessages.externallink.TvExternalLinkDialog
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import be.pellatix.lfvp.offline.OfflineFragment
import be.pellatix.lfvp.profile.domain.CanEditProfileInteractorLambda0
import be.pellatix.lfvp.profile.domain.DetermineNextCompatibilityModeInteractorKtLambda0
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.Profiles
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.SwitchProfileInteractor
import be.pellatix.lfvp.profile.network.ProfilesResponse
import be.pellatix.lfvp.profile.presentation.ProfileFormFragment
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.settings.NotificationSettingsRedirectionFragment
import be.pellatix.lfvp.settings.SettingsFragment
import be.pellatix.lfvp.splash.presentation.StartUpFragment
import be.pellatix.lfvp.storefront.MyListStorefrontFragment
import be.pellatix.lfvp.storefront.StorefrontFragment
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.lfvp.upsell.presentation.UpsellDialogFragment
import be.pellatix.lfvp.upsell.presentation.UpsellFragment
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import be.pellatix.lfvp.videoplayer.viewmodel.LfvpVideoPlayerFragmentViewModel
import be.pellatix.streamz.features.landingpage.StreamzLandingPageFragment
import be.pellatix.streamz.features.landingpage.StreamzLandingPageNavigator
import be.pellatix.streamz.features.storefront.StorefrontContext
import be.pellatix.streamz.features.storefront.StreamzStorefrontIdentifiers
import com.google.android.gms.cast.zzay
import com.google.android.gms.cast.zzbf
import com.google.android.gms.cast.zzu
import com.google.android.gms.internal.gtm.zzhv
import com.google.android.play.core.appupdate.zzi
import com.google.common.base.Splitter
import com.google.common.collect.ImmutableList
import com.squareup.moshi.Moshi
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.addErrorRoute
import kotlin.ranges.addSubscriptionRoute
import kotlin.reflect.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.`FlowKt__ErrorsKt$retryWhen$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.addCollectionRoute
import be.pellatix.lfvp.details.addDetailsRoute
import kotlinx.serialization.json.addDownloadsProgramFragment
import kotlinx.serialization.json.addDownloadsRoute
import kotlinx.serialization.json.addFunctionalPopUpDialogRoute
import kotlinx.serialization.json.addLoginPersuasion
import kotlinx.serialization.json.addMarketingPopUpDialogRoute
import kotlinx.serialization.json.addMobileStoreFrontRoute
import kotlinx.serialization.json.addPlayerRoute
import kotlinx.serialization.json.addProfileSwitcherRoute
import kotlinx.serialization.json.addSearchRoute
import kotlinx.serialization.json.addSwimlaneDetailRoute
import kotlinx.serialization.json.addTvStoreFrontRoute
import net.pellatix.popcorn.player.Player as PopcornPlayer

/**
 * classId chooses the branch in attachCompleter, create, perform and the one-argument invoke.
 * primaryValue and secondaryValue are typed Any? and every method casts them, so a method called
 * on an instance built with values of other types throws at its first cast. The secondary
 * constructors fix classId at 19 and 15.
 */
public class HandleLogoutInteractorKtLambda0(
    public val classId: Int,
    public val primaryValue: Any?,
    public val secondaryValue: Any?,
) : ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    Consumer<Any?>,
    DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TrackInfo<*>>,
    CallbackToFutureAdapter.Resolver<Any?>,
    AccessibilityViewCommand {

    override fun accept(value: Any?) {
        // Consumer entry point: every listener handed in receives the same three values built from
        // this instance, so one instance can serve each listener of a dispatch.
        val listener = value as MediaSourceEventListener
        val primaryValue = this.primaryValue as Splitter
        listener.onDownstreamFormatChanged(
            primaryValue.limit,
            primaryValue.trimmer as MediaSource.MediaPeriodId,
            secondaryValue as MediaLoadData,
        )
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // Both branches follow one pattern. A fresh AtomicBoolean is shared by the listener on the
        // completer's cancellation future and by the work item, so both read and write the same
        // flag. DirectExecutor runs that listener inline on the thread that completes the
        // cancellation future. classId 14 takes the first branch. Every other classId takes the
        // Function0 branch, including the 15 set by the Executor constructor.
        when (classId) {
            14 -> {
                val isCancelled = AtomicBoolean(false)
                val cancellationListener = `WorkerKt$$ExternalSyntheticLambda1`(isCancelled, 1)
                // cancellationFuture is nullable here; without one, no listener is registered and
                // this side never sets the flag.
                completer.cancellationFuture?.addListener(cancellationListener, DirectExecutor.INSTANCE)
                val work = `WorkerKt$$ExternalSyntheticLambda2`(
                    isCancelled,
                    completer,
                    this.secondaryValue as PopcornLfvpCastSenderLambda0,
                    8,
                )
                (this.primaryValue as Executor).execute(work)
                // CallbackToFutureAdapter uses the returned object only as a debug tag in the
                // future's toString. This branch labels the future with a string; the other branch
                // returns Unit.
                return "setForegroundAsync"
            }

            else -> {
                val isCancelled = AtomicBoolean(false)
                val cancellationListener = `WorkerKt$$ExternalSyntheticLambda1`(isCancelled, 0)
                completer.cancellationFuture?.addListener(cancellationListener, DirectExecutor.INSTANCE)
                val work = `WorkerKt$$ExternalSyntheticLambda2`(
                    isCancelled,
                    completer,
                    this.secondaryValue as Function0<*>,
                )
                (this.primaryValue as Executor).execute(work)
                return Unit
            }
        }
    }

    /**
     * Collects up to two support strings, in order: the formatted account-id text, then the
     * error's request id. Example: an account id with a null error gives a one-element list; no
     * account id and request id "abc" gives ["abc"]; neither gives an empty list.
     */
    public fun build(error: LfvpError.WithAkamaiRequestId?): List<String> {
        val commands = buildList {
            val accountId =
                (this@HandleLogoutInteractorKtLambda0.primaryValue as arrow.atomic.AtomicBoolean).getProfileInformation().accountId
            if (accountId != null) {
                // The list gets the text formatted by the secondary value, not the raw account id.
                add((this@HandleLogoutInteractorKtLambda0.secondaryValue as zzhv).provideAccountIdText(accountId))
            }
            // When error is null, the safe call yields null, isNullOrBlank is true and the
            // negation skips the branch. The !! below therefore runs only after a non-blank id was
            // read from a non-null error.
            if (!error?.getAkamaiRequestId().isNullOrBlank()) {
                add(error!!.getAkamaiRequestId().toString())
            }
        }
        return commands
    }

    override fun create(
        groupIndex: Int,
        group: TrackGroup,
        trackSupport: IntArray,
    ): ImmutableList<DefaultTrackSelector.TrackInfo<*>> {
        // classId 12 builds VideoTrackInfo entries under a viewport pixel cap; any other classId
        // builds TextTrackInfo entries. Both return one entry per format, in group order, and
        // index trackSupport by the same track position.
        when (classId) {
            12 -> {
                // One value per groupIndex, taken from the secondary IntArray and shared by every
                // track of this group; groupIndex must lie inside that array.
                val maxVideoFrameRate =
                    (this.secondaryValue as IntArray)[groupIndex]
                val selectionOverride = this.primaryValue as DefaultTrackSelector.Parameters
                val viewportWidth = selectionOverride.viewportWidth
                val viewportHeight = selectionOverride.viewportHeight
                // Int.MAX_VALUE means no cap. It stays that way when either viewport side is
                // Int.MAX_VALUE, or when no format with a known positive size fills the viewport.
                var maxVideoPixelsToRetainForViewport = Int.MAX_VALUE
                if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                    for (j in 0 until group.length) {
                        val format = group.formats[j]
                        val width = format.width
                        val height = format.height
                        // Formats with unknown or zero width or height are skipped here and cannot
                        // set the cap.
                        if (width > 0 && height > 0) {
                            // Swap the viewport sides when its orientation may follow the format's.
                            val fitWidth: Int
                            val fitHeight: Int
                            // Example: a 1080x1920 viewport and a 1920x1080 format, with
                            // orientation allowed to change, give fitWidth 1920 and fitHeight
                            // 1080, so the format is measured against a landscape box.
                            if (selectionOverride.viewportOrientationMayChange &&
                                (width > height) != (viewportWidth > viewportHeight)
                            ) {
                                fitWidth = viewportHeight
                                fitHeight = viewportWidth
                            } else {
                                fitWidth = viewportWidth
                                fitHeight = viewportHeight
                            }
                            // Cross-multiplying compares aspect ratios without division.
                            // scaledWidth >= scaledHeight means the format is at least as wide as
                            // the box relative to its height, so width limits the fit and the
                            // height is scaled with ceilDivide. Example: a 1920x1080 box and a
                            // 3840x2160 format give 4,147,200 on both sides, so the point is
                            // (1920, ceilDivide(4147200, 3840) = 1080).
                            val scaledWidth = width * fitHeight
                            val scaledHeight = height * fitWidth
                            val maxVideoSizeInViewport = if (scaledWidth >= scaledHeight) {
                                Point(fitWidth, Util.ceilDivide(scaledHeight, width))
                            } else {
                                Point(Util.ceilDivide(scaledWidth, height), fitHeight)
                            }
                            val videoPixels = width * height
                            // A format qualifies when each side reaches at least 98% of the fitted
                            // size (truncated to Int) and it has fewer pixels than the current
                            // cap. The cap therefore ends as the smallest format that fills the
                            // viewport. Continuing the example: 3840x2160 passes (3840 >= 1881,
                            // 2160 >= 1058) and sets the cap to 8,294,400, while 1280x720 fails
                            // because 1280 < 1881.
                            if (width >= (maxVideoSizeInViewport.x * 0.98f).toInt() &&
                                height >= (maxVideoSizeInViewport.y * 0.98f).toInt() &&
                                videoPixels < maxVideoPixelsToRetainForViewport
                            ) {
                                maxVideoPixelsToRetainForViewport = videoPixels
                            }
                        }
                    }
                }
                val outputList = ImmutableList.builder<DefaultTrackSelector.TrackInfo<*>>()
                for (j in 0 until group.length) {
                    val pixelCount = group.formats[j].getPixelCount()
                    // && binds tighter than ||, so the pixel checks apply only when a cap exists.
                    // With no cap, every track is within constraints. With a cap, a track of
                    // unknown pixel count (-1) is outside, and the rest are compared with the cap.
                    // In the example, 1280x720 (921,600 pixels) is within and a 7680x4320 track is
                    // not.
                    val isWithinMaxConstraints =
                        maxVideoPixelsToRetainForViewport == Int.MAX_VALUE || pixelCount != -1 &&
                            pixelCount <= maxVideoPixelsToRetainForViewport
                    outputList.add(
                        DefaultTrackSelector.VideoTrackInfo(
                            groupIndex,
                            group,
                            j,
                            selectionOverride,
                            trackSupport[j],
                            maxVideoFrameRate,
                            isWithinMaxConstraints,
                        ),
                    )
                }
                return outputList.build()
            }

            else -> {
                // Text tracks need no viewport math. Every track gets the same parameters and the
                // String held as secondaryValue; only its support value differs.
                val trackInfos = ImmutableList.builder<DefaultTrackSelector.TrackInfo<*>>()
                for (i in 0 until group.length) {
                    trackInfos.add(
                        DefaultTrackSelector.TextTrackInfo(
                            groupIndex,
                            group,
                            i,
                            this.primaryValue as DefaultTrackSelector.Parameters,
                            trackSupport[i],
                            this.secondaryValue as String,
                        ),
                    )
                }
                return trackInfos.build()
            }
        }
    }

    override fun invoke(it: Any?, p1: FlagSet) {
        // Runs after the listener set finishes an iteration. The FlagSet holds the events raised
        // in that iteration, and pairing it with the collector's eventTimes lets each listener
        // look up the EventTime of every flagged event within a single onEvents call.
        val it = it as AnalyticsListener
        it.onEvents(
            this.secondaryValue as ExoPlayerImpl,
            AnalyticsListener.Events(p1, (this.primaryValue as DefaultAnalyticsCollector).eventTimes),
        )
    }

    /**
     * asSharedFlow exposes the primary value's MutableSharedFlow read-only, so collectors cannot
     * emit into it. It is then wrapped in the retryWhen-based flow that also receives the time
     * provider.
     */
    public fun listenForTrendingBadgeStatusUpdates(): `FlowKt__ErrorsKt$retryWhen$$inlined$unsafeFlow$1` {
        return `FlowKt__ErrorsKt$retryWhen$$inlined$unsafeFlow$1`(
            (this.primaryValue as zzu).zzc.asSharedFlow(),
            this.secondaryValue as DefaultCurrentTimeProvider,
            3,
        )
    }

    public fun makeViewState(
        downloads: List<LfvpDownload>,
        connectionMode: DownloadConnectionMode,
        isEditing: Boolean,
    ): DownloadsViewState {
        // An empty list short-circuits to the connection mode's empty sections, with both
        // edit-mode flags false. Any non-empty list yields EditModeViewState(true, isEditing).
        val state = if (downloads.isEmpty()) {
            val sections = (this.primaryValue as RedownloadFailureMessageProviderKtLambda0)
                .makeEmptyDownloadSections(connectionMode)
            DownloadsViewState(
                sections,
                EditModeViewState(false, false),
            )
        } else {
            // Titles are compared ignoring case, so "apple" sorts before "Banana". sortedWith is
            // stable, so downloads with equal titles keep their input order.
            val sortedDownloads = downloads.sortedWith { download, otherDownload ->
                download.title.compareTo(otherDownload.title, ignoreCase = true)
            }
            // Episodes are grouped by programId and every other download by its own id.
            // LinkedHashMap keeps first-insertion order, so each section sits where its
            // alphabetically first download falls. Example: episodes "A1" and "Z9" of program P
            // plus movie "M" sort to A1, M, Z9 and give sections P then M.
            val programItems = LinkedHashMap<String, MutableList<LfvpDownload>>()
            for (download in sortedDownloads) {
                val key = if (download is LfvpDownload.Episode) download.programId else download.getId()
                val list = programItems.getOrPut(key) { mutableListOf() }
                list.add(download)
            }
            val downloadSections = programItems.map { programItem ->
                // A failed download represents its program when there is one.
                val item = programItem.value.find { it.getDownloadStatus() is DownloadStatus.Error }
                    ?: programItem.value.first()
                // The representative is the failed download whenever any download in the group
                // failed. So the failed label below appears exactly when at least one episode of
                // the program failed, and the item carries that failed episode's id.
                val result = this.secondaryValue as CallResult
                when (item) {
                    is LfvpDownload.Movie -> result.makeFullDownloadItem(item, connectionMode, isEditing)
                    is LfvpDownload.Episode -> {
                        // The plural resource gets size both as the quantity that picks the form
                        // and as the format argument; three episodes pick the form for 3 and fill
                        // in 3.
                        val size = programItem.value.size
                        val stringProvider = (result.result as DefaultDownloadMetaDataViewStateMaker).stringProvider
                        val quantityString = (stringProvider.application as Resources)
                            .getQuantityString(R.plurals.episode, size, size)
                        val episodeCount = MetaDataText(quantityString)
                        val failedText = if (item.downloadStatus is DownloadStatus.Error) {
                            val string = (stringProvider.application as Resources).getString(R.string.downloads_failed)
                            MetaDataText(string, MetaDataText.Style.HIGHLIGHTED, true)
                        } else {
                            null
                        }
                        // Null entries are dropped, so the metadata is either the episode count
                        // alone or the count followed by the highlighted failed label.
                        val metaData = arrayOf(episodeCount, failedText).filterNotNull()
                        // In edit mode the program item gets a primary thumbnail icon and the
                        // delete label. Outside edit mode both are null, and the flag passed as
                        // !isEditing is true.
                        val icon = if (isEditing) DownloadSection.ThumbnailButtonState.PrimaryIcon() else null
                        val deleteLabel = if (isEditing) R.string.downloads_delete else null
                        DownloadSection.ProgramItem(
                            item.id,
                            item.programId,
                            item.programTitle,
                            item.programHeroImage,
                            metaData,
                            !isEditing,
                            icon,
                            isEditing,
                            deleteLabel,
                        )
                    }
                }
            }
            val editMode = EditModeViewState(true, isEditing)
            DownloadsViewState(downloadSections, editMode)
        }
        return state
    }

    public fun map(it: ValidateAccountResponse): Either<Any, ValidateAccount.Valid> {
        // Only OkAccountValidationResponse yields Right(Valid). Both other response kinds return
        // Left with a screen model rather than a failure type, which is why the Left type is Any.
        val mapper = DefaultActionMapper
        return when (it) {
            is NonHomeLocationAccountValidationResponse -> {
                val with = this.primaryValue as `InputConnectionCompat$$ExternalSyntheticLambda0`
                val map = it.actions
                val logout = mapper.map(map.logout)
                val newAccountScreen = map.newAccount
                val newAccount = ValidateAccount.NonHomeLocationDetected.Actions.NewAccount(
                    newAccountScreen.label,
                    newAccountScreen.title,
                    newAccountScreen.description,
                    newAccountScreen.url,
                    mapper.map(newAccountScreen.loginAction),
                )
                val stepsMapper = with.`f$0` as SharingDetectedMapperLambda0
                // holiday and newHomeLocation are optional in the response and stay null when
                // absent. When present, both go through the same steps mapper, read from the
                // primary value's f$0.
                val holiday = map.holiday?.let { steps -> stepsMapper.map(steps) }
                val newHomeLocation = map.newHomeLocation?.let { steps -> stepsMapper.map(steps) }
                val nonHomeLocationDetected = ValidateAccount.NonHomeLocationDetected(
                    it.backgroundImageUrl,
                    it.title,
                    it.description,
                    it.isThisYourAccount,
                    ValidateAccount.NonHomeLocationDetected.Actions(
                        logout,
                        newAccount,
                        holiday,
                        newHomeLocation,
                    ),
                )
                // The Left value carries the whole detection model: the background, texts, the
                // isThisYourAccount value and all four actions.
                Either.Left(nonHomeLocationDetected)
            }
            is OkAccountValidationResponse -> Either.Right(ValidateAccount.Valid)
            is SetHomeLocationAccountValidationResponse -> {
                val with = this.secondaryValue as SharingDetectedMapperLambda0
                val intro = it.intro
                val mappedIntro = ValidateAccount.SharingDetected.Intro(
                    intro.logoImageUrl,
                    intro.title,
                    intro.description,
                    mapper.map(intro.continueAction),
                )
                val locationRequest = it.locationRequest
                // The later action is optional. When present, its label and action are copied into
                // a Server action as they are, without going through DefaultActionMapper; when
                // absent, the location request has none.
                val mappedLocationRequest = ValidateAccount.SharingDetected.LocationRequest(
                    locationRequest.title,
                    locationRequest.description,
                    mapper.map(locationRequest.homeLocationAction),
                    locationRequest.laterAction?.let { laterAction ->
                        ValidateAccount.Action.Server(
                            laterAction.label,
                            laterAction.action,
                        )
                    },
                )
                // Confirmation and completion use the DefaultActionMapper stored in the secondary
                // value's own primaryValue, passed to Data.Companion.map.
                val confirmation = Data.Companion.map(with.primaryValue as DefaultActionMapper, it.locationConfirm)
                val completion = Data.Companion.map(with.primaryValue as DefaultActionMapper, it.locationComplete)
                val sharingDetected = ValidateAccount.SharingDetected(
                    it.backgroundImageUrl,
                    mappedIntro,
                    mappedLocationRequest,
                    confirmation,
                    completion,
                )

                Either.Left(sharingDetected)
            }
        }
    }

    public fun mapAudioTrackToLfvpAudioTrack(audioTrack: PopcornPlayer.AudioTrack): PlayerState.AudioTrack {
        // The name is the language code rendered in the secondary locale, falling back to the
        // label and then to the id. The label is used only when the track reports no language.
        val name = audioTrack.getLanguage()?.let {
            val locale = Locale(it)
            locale.getDisplayLanguage(this.secondaryValue as Locale)
        } ?: audioTrack.getLabel() ?: audioTrack.getId()
        // Only six and eight channels get a layout suffix; any other channel count adds nothing.
        val audioChannelType = when (audioTrack.getChannelCount()) {
            6 -> "(5.1)"
            8 -> "(7.1)"
            else -> null
        }
        val audioDescription =
            if (audioTrack.getDescriptive()) "- ${(this.primaryValue as Resources).getString(R.string.player_audiodescription)}" else null
        // Null parts are dropped before joining with single spaces. Example: language "nl" shown
        // in an English locale, six channels and a descriptive track give "Dutch (5.1) - "
        // followed by the audio-description string. A track with only an id and two channels is
        // named by its id alone.
        val nameItems = arrayOf(name, audioChannelType, audioDescription).filterNotNull()
        val readableName = nameItems.joinToString(" ")
        return PlayerState.AudioTrack(
            audioTrack.getId(),
            readableName,
        )
    }

    public fun onIsInMyListChanged(inMyList: Boolean) {
        val model = this.primaryValue as LfvpVideoPlayerFragmentViewModel
        // MutableStateFlow.update may run its lambda more than once under contention, so the
        // lambda only derives the new state from its input. The recommendation is rebuilt field by
        // field with inMyList replaced, then passed to showRecommendation with false.
        model._state.update { state ->
            val newRecommendationState = with(this.secondaryValue as Recommendation) {
                Recommendation(
                    backgroundImageUrl,
                    title,
                    synopsis,
                    inMyList,
                    trackingMetaData,
                    detailId,
                    playableId,
                    autoPlayAfterSeconds,
                    titleArtImageUrl,
                    labels,
                )
            }
            model.viewStateMaker.showRecommendation(
                state,
                newRecommendationState,
                false,
            )
        }
    }

    override fun perform(view: View): Boolean {
        // Returning true tells the accessibility framework that the action was performed. classId
        // 17 treats the primary value as a single download item; any other classId reads a program
        // item and its view holder instead.
        when (classId) {
            17 -> {
                val downloadSection =
                    this.primaryValue as DownloadSection.DownloadItem
                val downloadId = downloadSection.id
                val thumbnailButtonState = downloadSection.thumbnailButtonState

                val listener = (this.secondaryValue as DownloadItemViewHolder.Item).listener as DownloadItemListener
                // No thumbnail button means a plain click. With a button, edit mode turns the
                // action into a delete request and otherwise it is a click. Example: isEditing
                // true with a null thumbnailButtonState still opens the item.
                if (thumbnailButtonState == null) {
                    listener.onDownloadItemClicked(downloadId)
                } else if (downloadSection.isEditing) {
                    listener.onDeleteItemClicked(
                        downloadId,
                    )
                } else {
                    listener.onDownloadItemClicked(downloadId)
                }

                return true
            }

            else -> {
                val section =
                    this.secondaryValue as DownloadSection.ProgramItem
                ((this.primaryValue as DownloadItemViewHolder.ProgramItem).listener as DownloadItemListener)
                    .onDownloadProgramItemClicked(
                        section.programId,
                    )

                return true
            }
        }
    }

    public fun performLogoutActions(it: ComponentActivity) {
        // Six named keys are removed from the auth store, then a second preferences file is
        // cleared entirely, and only then are the login callbacks told that logout succeeded.
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the callback already sees the removed values.
        val authStore = (this.primaryValue as EditProcessor).mBufferState as SharedPreferences
        val authStoreEditor = authStore.edit()
        authStoreEditor.remove("idtoken")
        authStoreEditor.remove("auth_data_token_expired_timestamp")
        authStoreEditor.remove("auth_data_user_name")
        authStoreEditor.remove("auth_data_user_gender")
        authStoreEditor.remove("auth_data_user_birthdate")
        authStoreEditor.remove("auth_data_user_email")
        authStoreEditor.apply()

        // Unlike the auth store, which keeps any keys not listed above, this file loses every
        // entry.
        val tokenPrefsFile = (zzbf(it, 24).zzb as Lazy<*>).value as SharedPreferences
        tokenPrefsFile.edit().apply {
            clear()
            apply()
        }

        (this.secondaryValue as DelegatingLoginCallbacks).onLogoutSucceeded()
    }

    public fun presentMarketingOverlay(
        fragment: Fragment,
        hostController: NavHostController,
        marketingOverlay: MarketingOverlay,
        overlaySubmit: MarketingTrackingMetaData,
    ) {
        // Pop-ups are navigated to through the host controller with the tracking metadata.
        // Snackbars need the fragment instead, because they are shown from a coroutine tied to it.
        when (marketingOverlay) {
            is MarketingOverlay.PopUp -> {
                (this.primaryValue as StreamzLandingPageNavigator).navigator.navigateToMarketingPopUp(
                    hostController,
                    marketingOverlay,
                    overlaySubmit,
                )
            }
            is MarketingOverlay.Snackbar -> {
                val presenter = this.secondaryValue as NavDeepLinkBuilder
                // The screen name comes from the tracking metadata; the id, message and campaign
                // id come from the overlay.
                val props = MarketingOverlayProps(
                    overlaySubmit.screenName,
                    marketingOverlay.id,
                    marketingOverlay.message,
                    marketingOverlay.campaignId,
                    0,
                )
                // The snackbar presenter's coroutine runs in the fragment's lifecycle scope.
                fragment.lifecycleScope.launch(
                    block = `SnackbarMarketingOverlayPresenter$present$1`(
                        presenter,
                        fragment,
                        marketingOverlay,
                        props,
                        null,
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
        }
    }

    public fun provideGraph(navController: NavHostController, graphMode: GraphMode): NavGraph {
        // TV and mobile graphs are built separately. TV always starts at "home_store_front";
        // mobile picks its start from graphMode. A start destination string must equal a route
        // registered in the same graph, and each start string here matches a route added below.
        val isTv = (this.primaryValue as PreviewChannelHelper).isTv()
        val moshi = this.secondaryValue as Moshi
        val graph = if (isTv) {
            navController.createGraph(startDestination = "home_store_front") {
                Data.Companion.addTvodUpsellRoute(this, moshi)
                fragment<StreamzLandingPageFragment>("landing_page")
                addLoginPersuasion()

                addTvStoreFrontRoute("home_store_front", StreamzStorefrontIdentifiers.MAIN.getId())
                addTvStoreFrontRoute("movies_store_front", StreamzStorefrontIdentifiers.MOVIES.getId())
                addTvStoreFrontRoute("series_store_front", StreamzStorefrontIdentifiers.SERIES.getId())
                addTvStoreFrontRoute("kids_store_front", StreamzStorefrontIdentifiers.KIDS.getId())
                // The placeholder in braces and the argument name must be spelled the same for the
                // value to be read from the route. This holds for every route with a braced
                // segment below.
                fragment<StorefrontFragment>(
                    "standalone_storefront/{be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}",
                ) {
                    argument("be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID") {
                        type = NavType.StringType
                    }
                }
                fragment<MyListStorefrontFragment>("my_list")
                addDetailsRoute(moshi)
                addSwimlaneDetailRoute(moshi)
                addCollectionRoute()
                fragment<ProfileFragment>("profile")
                // The profile-form argument type combines Moshi with a ParcelableType of
                // ProfileFormFragmentArguments and its class. The mobile graph registers the same
                // route with the same type.
                fragment<ProfileFormFragment>(
                    "profile_form/{be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS}",
                ) {
                    argument("be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS") {
                        type = JsonSerializedParcelableType(
                            moshi,
                            NavType.ParcelableType(ProfileFormFragmentArguments::class.java),
                            ProfileFormFragmentArguments::class.java,
                        )
                    }
                }
                // The external-link dialog takes its url as a plain string segment of the route.
                dialog<TvExternalLinkDialog>("external_url/{url}") {
                    argument("url") {
                        type = NavType.StringType
                    }
                }
                addSearchRoute()
                addSubscriptionRoute(moshi)
                addPlayerRoute(moshi)
                addMarketingPopUpDialogRoute(moshi)
                addFunctionalPopUpDialogRoute(moshi)
                addErrorRoute(moshi)
                addProfileSwitcherRoute()
                WorkManager.addPreTiramisuNotificationRequestRoute(this)
                fragment<StreamzLandingPageFragment>("landing_page")
                addErrorRoute(moshi)
                fragment<LimitAccountSharingFragment>(
                    "limit-account-sharing/{be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment#ARG}",
                ) {
                    // Unlike the other custom-typed arguments, this one is also marked
                    // non-nullable explicitly.
                    argument(
                        "be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment#ARG",
                    ) {
                        type = JsonSerializedParcelableType(
                            moshi,
                            NavType.ParcelableType(ValidateAccount.Invalid::class.java),
                            ValidateAccount.Invalid::class.java,
                        )
                        nullable = false
                    }
                }
                // The flag passed to addLoginRoute is true here and false in the mobile graph.
                addLoginRoute(true)
            }
        } else {
            // The ONLINE start string includes the storefront-id query placeholder, so it matches
            // the home route registered below character for character.
            val startDestination = when (graphMode) {
                GraphMode.START_UP -> "startup"
                GraphMode.ONLINE ->
                    "home_store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID={be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}"
                GraphMode.OFFLINE -> "offline"
            }
            navController.createGraph(startDestination = startDestination) {
                addLoginPersuasion()
                Data.Companion.addTvodUpsellRoute(this, moshi)
                fragment<StartUpFragment>("startup")
                WorkManager.addPreTiramisuNotificationRequestRoute(this)
                addMobileStoreFrontRoute(
                    "home_store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID={be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}",
                    StorefrontContext.Home,
                )
                addMobileStoreFrontRoute(
                    "kids_store_front",
                    StorefrontContext.Kids,
                )
                fragment<TrendingFragment>("trending") {
                    // firstItemId is nullable with a null default, so navigating to plain
                    // "trending" works and leaves it null.
                    argument("firstItemId") {
                        nullable = true
                        type = NavType.StringType
                        defaultValue = null
                    }
                }
                fragment<TrendingFilteredFragment>("trending_filtered/{filteredTrendingParameters}") {
                    argument("filteredTrendingParameters") {
                        type = JsonSerializedParcelableType(
                            moshi,
                            NavType.ParcelableType(TrendingFilteredCallerParameters::class.java),
                            TrendingFilteredCallerParameters::class.java,
                        )
                    }
                }
                fragment<ProfileFragment>("profile")
                fragment<ProfileFormFragment>(
                    "profile_form/{be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS}",
                ) {
                    argument("be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS") {
                        type = JsonSerializedParcelableType(
                            moshi,
                            NavType.ParcelableType(ProfileFormFragmentArguments::class.java),
                            ProfileFormFragmentArguments::class.java,
                        )
                    }
                }
                fragment<SettingsFragment>("settings")
                dialog<NotificationSettingsRedirectionFragment>("settings_notification_settings_redirection")
                addSearchRoute()
                addDetailsRoute(moshi)
                addSwimlaneDetailRoute(moshi)
                addCollectionRoute()
                addMarketingPopUpDialogRoute(moshi)
                addFunctionalPopUpDialogRoute(moshi)
                addSubscriptionRoute(moshi)
                addPlayerRoute(moshi)
                addDownloadsRoute(moshi, DownloadConnectionMode.Online)
                fragment<DownloadRedirectionFragment>("downloads_redirection")
                addDownloadsProgramFragment(moshi)
                // The prefix and both placeholders are concatenated into one route. The dialog
                // variant below declares the same two arguments under "upsell_dialog".
                fragment<UpsellFragment>(
                    "upsell" + "/{upsellViewStateFragmentArgs}/{upsellScreenNameFragmentArgs}",
                ) {
                    argument("upsellViewStateFragmentArgs") {
                        type = JsonSerializedParcelableType(
                            moshi,
                            NavType.ParcelableType(UpsellViewState::class.java),
                            UpsellViewState::class.java,
                        )
                    }
                    argument("upsellScreenNameFragmentArgs") {
                        type = NavType.StringType
                    }
                }
                dialog<UpsellDialogFragment>(
                    "upsell_dialog" + "/{upsellViewStateFragmentArgs}/{upsellScreenNameFragmentArgs}",
                ) {
                    argument("upsellViewStateFragmentArgs") {
                        type = JsonSerializedParcelableType(
                            moshi,
                            NavType.ParcelableType(UpsellViewState::class.java),
                            UpsellViewState::class.java,
                        )
                    }
                    argument("upsellScreenNameFragmentArgs") {
                        type = NavType.StringType
                    }
                }
                addErrorRoute(moshi)
                dialog<DropdownFragment>("dropdown/{be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.ARG}") {
                    argument("be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.ARG") {
                        type = JsonSerializedParcelableType(
                            moshi,
                            NavType.ParcelableType(DropdownArgs::class.java),
                            DropdownArgs::class.java,
                        )
                    }
                }
                fragment<OfflineFragment>("offline")
                addProfileSwitcherRoute()
                addLoginRoute(false)
            }
        }
        return graph
    }

    /**
     * True only off TV and when either the kids zone is active or the mode is Edit. Example:
     * mobile in Select mode outside the kids zone gives false; on TV the result is always false.
     */
    public fun shouldShowBack(newMode: ProfileSwitcherViewState.Profiles.ProfileSwitcherMode): Boolean {
        return !(this.primaryValue as zzi).isTv() && ((this.secondaryValue as SharedPrefManager).isKidsZone() || newMode == ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Edit)
    }

    /**
     * Inside the kids zone, takeUnless turns the Select check into null, and null == true is
     * false. So this is true only in Select mode, outside the kids zone and off TV.
     */
    public fun shouldShowManageProfiles(it: ProfileSwitcherViewState.Profiles.ProfileSwitcherMode): Boolean {
        return (it == ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Select).takeUnless { (this.primaryValue as CanEditProfileInteractorLambda0).primaryValue.isKidsZone() } == true && !(this.secondaryValue as zzi).isTv()
    }

    /**
     * Choosing a non-kid profile inside the kids zone returns ExitKids without activating
     * anything. Every other choice activates the profile first and then returns SwitchProfile.
     */
    public fun switchProfile(profile: SelectedProfile): SwitchProfileInteractor.Result {
        return if ((this.primaryValue as SharedPrefManager).isKidsZone() && !profile.isKid) {
            SwitchProfileInteractor.Result.ExitKids
        } else {
            (this.secondaryValue as `FragmentTransitionSupport$$ExternalSyntheticLambda0`).activateProfile(profile)
            SwitchProfileInteractor.Result.SwitchProfile
        }
    }

    /**
     * Builds the variant makeViewState expects: classId 19, the lambda as primaryValue and the
     * CallResult as secondaryValue.
     */
    public constructor(lambda: RedownloadFailureMessageProviderKtLambda0, castValue: zzay, result: CallResult) : this(19, lambda, result)

    override fun invoke(p1: Any?) {
        // Each listed classId pairs the stored EventTime with one changed value and calls the
        // matching AnalyticsListener method. Any id not listed falls through to
        // onAvailableCommandsChanged.
        when (classId) {
            1 -> (p1 as AnalyticsListener).onPlaybackParametersChanged(
                this.primaryValue as AnalyticsListener.EventTime,
                this.secondaryValue as PlaybackParameters,
            )
            3 -> (p1 as AnalyticsListener).onAudioAttributesChanged(
                this.primaryValue as AnalyticsListener.EventTime,
                this.secondaryValue as AudioAttributes,
            )
            4 -> (p1 as AnalyticsListener).onTracksChanged(
                this.primaryValue as AnalyticsListener.EventTime,
                this.secondaryValue as Tracks,
            )
            5 -> (p1 as AnalyticsListener).onMetadata(
                this.primaryValue as AnalyticsListener.EventTime,
                this.secondaryValue as Metadata,
            )
            6 -> (p1 as AnalyticsListener).onCues(
                this.primaryValue as AnalyticsListener.EventTime,
                this.secondaryValue as List<*>,
            )
            7 -> (p1 as AnalyticsListener).onCues(
                this.primaryValue as AnalyticsListener.EventTime,
                this.secondaryValue as CueGroup,
            )
            // Both the VideoSize overload and the older width/height overload are called, so
            // listeners that override either one receive the change; 0 fills the
            // unapplied-rotation position.
            8 -> (p1 as AnalyticsListener).also {
                val eventTime = this.primaryValue as AnalyticsListener.EventTime
                val videoSize = this.secondaryValue as VideoSize
                it.onVideoSizeChanged(eventTime, videoSize)
                it.onVideoSizeChanged(
                    eventTime,
                    videoSize.width,
                    videoSize.height,
                    0,
                    videoSize.pixelWidthHeightRatio,
                )
            }
            9 -> (p1 as AnalyticsListener).onMediaMetadataChanged(
                this.primaryValue as AnalyticsListener.EventTime,
                this.secondaryValue as MediaMetadata,
            )
            else -> (p1 as AnalyticsListener).onAvailableCommandsChanged(
                this.primaryValue as AnalyticsListener.EventTime,
                this.secondaryValue as Player.Commands,
            )
        }
    }

    /**
     * Builds the executor variant with classId 15. attachCompleter sends it to its Function0
     * branch, because only 14 takes the other branch.
     */
    public constructor(executor: Executor, function: Function0<*>) : this(15, executor, function)

    public fun map(it: ProfilesResponse): Either<ProfileError, Profiles> {
        val constraintsMapper = this.primaryValue as PremiumProductLogoLambda0
        val profileMapper = this.secondaryValue as DetermineNextCompatibilityModeInteractorKtLambda0
        // Inside either, raise and bind end the block at the first failure. Constraints are mapped
        // first so NoProfiles can carry them. toNonEmptyListOrNull returns null for an empty list,
        // which raises NoProfiles, and the first profile whose mapping is Left ends the block with
        // that error. Example: a response with no profiles gives Left(NoProfiles(constraints)).
        return either {
            val constraints = constraintsMapper.map(it.constraints)
            val profiles = it.profiles
                .toNonEmptyListOrNull()
                ?: raise(ProfileError.NoProfiles(constraints))
            Profiles(
                profiles.map { profileResponse -> profileMapper.map(profileResponse).bind() },
                constraints,
            )
        }
    }
}
