/*
 * A class that implements several navigator, listener and overlay interfaces and routes almost
 * every call through one stored object, externalLinkNav, cast to the type that method needs. Each
 * constructor sets classId and keeps one of its arguments as that object, dropping the others. The
 * splash method sets up the splash screen and hands its exit to SplashExitAnimationListener. The
 * pop-up methods forward only when every call-to-action target passes canNavigateToTv, and
 * onComplete resumes a waiting coroutine with an Either. The other methods map domain data to view
 * states or read values off the stored object, so each works only when that object has the type it
 * casts to.
 */
package be.pellatix.lfvp.features.upsell

import android.app.Application
import android.content.res.Resources
import androidx.compose.ui.graphics.TransformShader
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavTypeKt
import androidx.room.concurrent.CloseBarrier
import androidx.transition.`Transition$1`
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.raise.nullable
import be.garnolin.streamz.R
import be.pellatix.lfvp.analytics.tracking.api.DefaultTrackingSdk
import be.pellatix.lfvp.common.provider.AppModeAwarePlayerZoneProvider
import be.pellatix.lfvp.components.navigation.FunctionalPopUpNavigator
import be.pellatix.lfvp.components.navigation.MarketingNavigator
import be.pellatix.lfvp.components.player.PlayerSettingsDataSource
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewState
import be.pellatix.lfvp.features.SharedPrefsFeatureFlagManager
import be.pellatix.lfvp.features.storefront.CanPlayVideoAdapter
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.libs.player.Player
import be.pellatix.lfvp.libs.player.api.Config
import be.pellatix.lfvp.libs.player.domain.DefaultPlayerStateMaker
import be.pellatix.lfvp.libs.player.domain.PlayerError
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState
import be.pellatix.lfvp.marketingmessages.di.MarketingContext
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.network.LfvpDns
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.domain.LfvpBirthDateUtil
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewListViewState
import be.pellatix.lfvp.push.api.RemoteNotificationContentExtractor
import be.pellatix.lfvp.splash.presentation.SplashScreenOverlay
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.streamz.components.navigation.StreamzCanNavigateToKnownTvNavigationTarget
import coil3.Extras
import coil3.request.AndroidRequestService
import coil3.util.LimitedFileDescriptorHardwareBitmapService
import com.google.android.gms.internal.gtm.zzbv
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import garnolin.lfvp.OidcParams
import garnolin.lfvp.OidcTokens
import garnolin.lfvp.analytics.AnalyticsEventTracker
import garnolin.lfvp.analytics.UpsellScreenName
import garnolin.lfvp.api.components.marketing.FeedbackRequest
import garnolin.lfvp.api.components.marketing.FeedbackType
import io.ktor.events.Events
import io.ktor.utils.io.WriterJob
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlin.time.TimeSource
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Dispatcher
import timber.log.Timber

class TvUpsellNavigator :
    FunctionalPopUpNavigator,
    MarketingNavigator,
    UpsellNavigator,
    OnCompleteListener<String>,
    SplashScreenOverlay {

    /**
     * Set by every constructor: each one fixes a constant, except the (Int, Any?) constructor,
     * which takes the value from its caller.
     */
    @JvmField
    val classId: Int

    // Dependency handed in by the constructor; every member casts it to the type it works with.
    @JvmField
    var externalLinkNav: Any? = null

    /**
     * Only externalLinkNav is kept, and none of the other arguments are stored.
     */
    constructor(
        application: Application?,
        config: Config?,
        provider: AppModeAwarePlayerZoneProvider,
        shader: TransformShader?,
        dns: LfvpDns?,
        source: PlayerSettingsDataSource?,
        navigator: TvUpsellNavigator?,
        tracker: AnalyticsEventTracker,
        externalLinkNav: CloseBarrier?,
    ) {
        classId = 6
        this.externalLinkNav = externalLinkNav
    }

    /**
     * Lets the caller pair any classId with any dependency object.
     */
    constructor(classId: Int, externalLinkNav: Any?) {
        this.classId = classId
        this.externalLinkNav = externalLinkNav
    }

    constructor(externalLinkNav: DefaultTrackingSdk) {
        classId = 9
        this.externalLinkNav = externalLinkNav
    }

    constructor(externalLinkNav: Events) {
        classId = 21
        this.externalLinkNav = externalLinkNav
    }

    constructor(externalLinkNav: Player.Listener, maker: DefaultPlayerStateMaker?) {
        classId = 17
        this.externalLinkNav = externalLinkNav
    }

    /**
     * externalLinkNav stays null here, so each member that casts it cannot work on an instance
     * made this way.
     */
    constructor() {
        classId = 13
    }

    /**
     * configParser is not stored, and deviceTypeProvider becomes the shared dependency.
     */
    constructor(deviceTypeProvider: Any?, configParser: Any?) {
        classId = 24
        this.externalLinkNav = deviceTypeProvider
    }

    /**
     * Only the bitmap service argument is kept, which is the type updateIsKidProfile casts to,
     * while util and currentDateProvider are dropped.
     */
    constructor(
        externalLinkNav: LimitedFileDescriptorHardwareBitmapService?,
        util: LfvpBirthDateUtil?,
        currentDateProvider: Any?,
    ) {
        classId = 23
        this.externalLinkNav = externalLinkNav
    }

    constructor(externalLinkNav: NavController) {
        classId = 28
        this.externalLinkNav = externalLinkNav
    }

    /**
     * The splash stays on screen while onCreateListener returns true. The exit listener gets the
     * time mark taken just before it is registered, so it can measure how long the splash was
     * shown. Any exception is logged rather than rethrown, so a failed setup does not stop the
     * caller's startup.
     */
    override suspend fun present(
        activity: FragmentActivity,
        needsToAuthorize: Boolean,
        shouldSkipLaunchScreen: Boolean,
        onCreateListener: () -> Boolean,
    ) {
        try {
            val splashScreen = activity.installSplashScreen()
            val start = TimeSource.Monotonic.markNow()
            splashScreen.setKeepOnScreenCondition(SplashScreen.KeepOnScreenCondition(onCreateListener))
            // Set up an OnExitAnimationListener that is called when the splash screen is about to close.
            splashScreen.setOnExitAnimationListener(
                SplashExitAnimationListener(
                    splashStart = start,
                    activity = activity,
                    needsToAuthorize = needsToAuthorize,
                    shouldSkipLaunchScreen = shouldSkipLaunchScreen,
                    canPlayVideoAdapter = externalLinkNav as CanPlayVideoAdapter,
                ),
            )
        } catch (e: Exception) {
            // Wrapping the exception gives the logged stack trace a frame at this catch site as
            // well as the original cause.
            Timber.e(Exception(e))
        }
    }

    override fun navigateToUpsell(
        navController: NavController,
        state: UpsellViewState,
        screen: UpsellScreenName,
    ) {
        // error() always throws IllegalStateException, so TV code paths must never route here.
        error("There is no upsell functionality on TV")
    }

    /**
     * The link goes on unchanged, and state and screen are ignored on TV.
     */
    override fun navigateToUpsellDialog(
        activity: FragmentActivity,
        navController: NavController,
        link: String,
        state: UpsellViewState,
        screen: UpsellScreenName,
    ) {
        (externalLinkNav as `Transition$1`).openUrlExternally(activity, navController, link)
    }

    override fun navigateToFunctionalPopUp(
        navController: NavController,
        popUp: FunctionalPopUp,
        trackingMetaData: FunctionalPopUpTrackingMetaData?,
    ) {
        // A missing secondary call-to-action, or one with no target, counts as navigable through
        // ?: true, so only targets that are present can block. For example, a navigable primary
        // with a null secondary is forwarded, but a navigable primary with a secondary target that
        // fails the check is dropped without a log.
        val targetCanNavigate = StreamzCanNavigateToKnownTvNavigationTarget.canNavigateToTv(popUp.callToAction.target)
        val secondaryTargetCanNavigate = popUp.secondaryCallToAction?.target
            ?.let { StreamzCanNavigateToKnownTvNavigationTarget.canNavigateToTv(it) }
            ?: true
        if (targetCanNavigate && secondaryTargetCanNavigate) {
            (externalLinkNav as `Transition$1`).navigateToFunctionalPopUp(navController, popUp, trackingMetaData)
        }
    }

    override fun navigateToMarketingPopUp(
        navController: NavController,
        popUp: MarketingOverlay.PopUp,
        trackingData: MarketingTrackingMetaData,
    ) {
        // Follows the same check as the functional pop-up, but forwards to a different dependency
        // type.
        val targetCanNavigate = StreamzCanNavigateToKnownTvNavigationTarget.canNavigateToTv(popUp.callToAction.target)
        val secondaryTargetCanNavigate = popUp.secondaryCallToAction?.target
            ?.let { StreamzCanNavigateToKnownTvNavigationTarget.canNavigateToTv(it) }
            ?: true
        if (targetCanNavigate && secondaryTargetCanNavigate) {
            (externalLinkNav as SharedPrefsFeatureFlagManager).navigateToMarketingPopUp(navController, popUp, trackingData)
        }
    }

    /**
     * The Resources used for every label are read from the dependency's executorServiceOrNull, so
     * that value must be a Resources instance.
     */
    fun make(status: DownloadStatus): DownloadViewState {
        val resources = (externalLinkNav as Dispatcher).executorServiceOrNull as Resources

        return when (status) {
            is DownloadStatus.Progress, is DownloadStatus.WaitingForRequirements -> {
                // Both branch types carry a progress value, and it falls back to 0 when neither
                // yields one. The fraction is scaled by 100 and rounded, so 0.456 becomes 46,
                // which is used both as the numeric progress and in the formatted text.
                val progress = (status as? DownloadStatus.Progress)?.progress
                    ?: (status as? DownloadStatus.WaitingForRequirements)?.progress
                    ?: 0f
                val percentage = (progress * 100).roundToInt()
                val progressText = resources.getString(R.string.download_progress, percentage)
                DownloadViewState.Downloading(
                    progress = percentage,
                    progressText = progressText
                )
            }

            is DownloadStatus.Finished -> {
                DownloadViewState.Finished(
                    text = resources.getString(R.string.download_button_available)
                )
            }

            is DownloadStatus.Removing -> {
                DownloadViewState.Removing(
                    text = resources.getString(R.string.download_movie)
                )
            }

            is DownloadStatus.Error -> {
                // Removing, Error and the fallback branch share the same text, and only the state
                // type tells them apart.
                DownloadViewState.Error(
                    text = resources.getString(R.string.download_movie)
                )
            }

            else -> {
                // Covers every status not matched above, including any added later to
                // DownloadStatus.
                DownloadViewState.NotDownloaded(
                    text = resources.getString(R.string.download_movie)
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: Task<String>) {
        // The dependency must be the continuation of the coroutine waiting for the token, and each
        // path resumes it exactly once.
        val continuation = externalLinkNav as CancellableContinuation<Either<String, String>>
        if (task.isSuccessful) {
            val pushToken = either {
                // A token that is empty or only whitespace becomes Either.Left with this message,
                // and any other token is returned as Right.
                ensure(!task.result.isBlank()) { "Push token is empty" }
                task.result
            }
            continuation.resume(pushToken)
            return
        }
        task.exception?.let { Timber.e(Exception(it)) }
        // When the task has no exception, the string template inserts the text "null" after the
        // newline.
        continuation.resume(Either.Left("Could not fetch the push token.\n${task.exception?.message}"))
    }

    fun map(steps: ValidateAccount.EnterCodeSteps): ValidateAccountViewState.EnterCodeSteps {
        // The email shown in the intro comes from the dependency's userInfo, not from the steps,
        // and the enter-code screen always starts from the same fixed values.
        val emailAddress = (externalLinkNav as Events).userInfo.email
        return ValidateAccountViewState.EnterCodeSteps(
            steps.label,
            ValidateAccountViewState.EnterCodeSteps.Intro(emailAddress, steps.intro),
            ValidateAccountViewState.EnterCodeScreen(steps.enterCode, false, null),
            steps.success,
            steps.error,
        )
    }

    fun updateIsKidProfile(
        state: ProfileForm.State,
        isKidProfile: Boolean,
        profileType: NavTypeKt,
    ): ProfileForm.State {
        // When the profile type is locked, the state comes back unchanged even if isKidProfile
        // differs from it.
        if (!state.canChangeProfileType) return state
        val labels = state.labels
        val labelConfig = (externalLinkNav as LimitedFileDescriptorHardwareBitmapService).labelConfigFromMode(
            mode = profileType,
            isKidsProfile = isKidProfile,
        )
        // The male and female labels depend on both the mode and the kid flag, while the undefined
        // label is always the same string. Title, commit and delete labels are carried over from
        // the current state.
        val genderLabels: Map<Gender, Int?> = mapOf(
            Gender.MALE to labelConfig.genderMale,
            Gender.FEMALE to labelConfig.genderFemale,
            Gender.UNDEFINED to R.string.gender_undefined,
        )
        return state.copy(
            isKidsProfile = isKidProfile,
            labels = ProfileForm.State.Labels(labels.title, genderLabels, labels.commit, labels.delete),
        )
    }

    /**
     * Only the error side is rewrapped as PlayerError.Lfvp, and a successful playable passes
     * through untouched.
     */
    suspend fun provide(videoId: String) =
        (externalLinkNav as TransformShader).shader.fetchPlayable(videoId).mapLeft {
            PlayerError.Lfvp(it)
        }

    suspend fun sendFeedback(
        notificationId: String,
        feedbackType: FeedbackType,
    ) {
        val request = FeedbackRequest(feedbackType)
        val response = (externalLinkNav as MarketingContext).api.sendMarketingNotificationFeedback(
            notificationId,
            request,
        )

        // The response is always passed to the logging helper. A Left is also logged with its
        // value, but it is not thrown, so callers cannot tell whether sending the feedback failed.
        TextViewCompat.logError(response)
        if (response is Either.Left) {
            Timber.e("An error occurred when marking a marketing message as read. ${response.value}")
        }
    }

    /**
     * Blank strings are turned into null, so a title of "  " becomes null, while message is copied
     * as-is even when blank.
     */
    fun extractPushContent(data: Map<String, String>): RemoteNotificationContentExtractor.Content? = nullable {
        val content = (externalLinkNav as Extras.Key<*>).extractPushContent(data)
        RemoteNotificationContentExtractor.Content(
            title = content.title?.takeIf(String::isNotBlank),
            message = content.message,
            deepLink = content.deepLink?.takeIf(String::isNotBlank),
            campaignId = content.campaignId?.takeIf(String::isNotBlank),
            imageUrl = content.imageUrl?.takeIf(String::isNotBlank),
        )
    }

    fun getOidcTokens(): OidcTokens? {
        val tokenRepo = externalLinkNav as WriterJob
        return nullable {
            // If no tokens are stored, ensureNotNull ends the nullable block early and the method
            // returns null.
            val oidcTokens = ensureNotNull(tokenRepo.oidcTokens)
            OidcTokens(oidcTokens.accessToken, oidcTokens.refreshToken)
        }
    }

    /**
     * Only the client id and extra parameters come from the dependency. The token endpoint, scope
     * string and device-code endpoint are fixed strings.
     */
    fun getParams(): OidcParams {
        val params = (externalLinkNav as AndroidRequestService).params
        return OidcParams(
            params.clientId,
            "https://login.service.example/oauth/token/",
            "openid email profile offline_access",
            "https://login.service.example/oauth/device/code",
            params.additionalParameters,
        )
    }

    /**
     * The flag is read through two casts, first on the dependency and then on its zzb field, which
     * must be a Dispatcher.
     */
    fun getTrailerSoundEnabled(): Boolean =
        ((externalLinkNav as zzbv).zzb as Dispatcher).trailerSoundEnabled

    companion object {
        /**
         * Main.immediate runs the function without re-dispatching when the caller is already on
         * the main thread, and suspends the caller until the result is ready.
         */
        @JvmStatic
        suspend fun <T> onMainThread(function: () -> T): T =
            withContext(Dispatchers.Main.immediate) { function() }

        /**
         * Only the Items state can show the dialog, and Loading is returned as it is, so a request
         * made while loading is dropped.
         */
        @JvmStatic
        fun showMathCodeDialog(
            profile: SelectedProfile,
            state: ProfileOverviewListViewState,
        ): ProfileOverviewListViewState =
            when (state) {
                is ProfileOverviewListViewState.Items ->
                    state.copy(dialog = ProfileOverviewListViewState.Items.MathCodeDialog(profile))

                ProfileOverviewListViewState.Loading -> state
            }
    }
}
