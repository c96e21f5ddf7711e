package be.pellatix.lfvp.common.presentation

import android.content.Intent
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.features.offline.ShouldNavigateToOfflineMode
import be.pellatix.lfvp.limit.account.sharing.domain.InvalidAccountResult
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountInteractor
import be.pellatix.lfvp.navigation.DeeplinkTrackingInfoExtractor
import be.pellatix.lfvp.profile.domain.DefaultShouldSelectProfileInteractor
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import garnolin.lfvp.api.LfvpError
import garnolin.lfvp.deeplinking.DeeplinkPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Decides what the launcher activity does at start: the start-up config first (an update the
 * config demands, or a config that can't be had, ends the sequence with the error), the TV menu on
 * TV, then the device check and the graph for a
 * signed-in user (or the profile switcher when the selected profile must be chosen again, and the
 * notification permission where it is still to be asked) or the landing page for a signed-out one,
 * then the deeplink the intent carries.
 */
class StartUpSequenceInteractor(
    private val isTv: Boolean,
    private val authRepository: DefaultAuthenticationRepository,
    private val intentToDeeplinkAction: (Intent) -> Action.Deeplink?,
    private val shouldSelectProfileInteractor: DefaultShouldSelectProfileInteractor,
    private val pushHelper: DefaultPushHelper?,
    private val shouldForceUpdateInteractor: ShouldForceUpdateInteractor,
    private val shouldNavigateToOfflineMode: ShouldNavigateToOfflineMode,
    private val validateAccountInteractor: ValidateAccountInteractor,
) {

    fun getStartupActions(intent: Intent?, isColdLaunch: Boolean): Flow<Action> = flow {
        // A warm launch only brings a new deeplink; the graph is already there.
        if (isColdLaunch) {
            shouldForceUpdateInteractor.shouldUpdate().onLeft {
                // A start-up config that can't be had (no network) sends a user who has downloads
                // to the offline mode instead.
                val offline = it !is LfvpError.ForcedUpdate && shouldNavigateToOfflineMode.shouldNavigateToOfflineMode()
                emit(if (offline) Action.Offline else Action.Error(it))
                return@flow
            }
            // The consent wall: the privacy gate shows it while the user's choice is still to be
            // collected.
            emit(Action.LaunchPrivacyGate)
            if (isTv) emit(Action.InitializeTvMenu)
            if (!authRepository.isUserAuthenticated()) {
                emit(Action.LaunchLandingPage)
            } else {
                // A device the account may not be used on starts the account-sharing flow, which
                // loads the graph in place of the storefront; a failed validation blocks nothing.
                validateAccountInteractor.validateAccount().onLeft {
                    if (it is InvalidAccountResult.Invalid) {
                        emit(Action.AccountSharerDetected(it.invalid))
                        return@flow
                    }
                }
                emit(if (shouldSelectProfileInteractor.shouldSelectProfile(true)) Action.SelectProfile else Action.LoadGraph)
                // Push is registered under the account, so only a signed-in user is asked.
                if (pushHelper?.pushNotificationState?.shouldRequestPermission == true) emit(Action.RequestNotificationPermission)
            }
        }
        intent?.let(intentToDeeplinkAction)?.let { emit(it) }
    }

    sealed interface Action {

        /**
         * Start-up action; page and tracking info may be null.
         */
        data class Deeplink(
            val intent: Intent,
            val deeplinkPage: DeeplinkPage?,
            val trackingInfo: DeeplinkTrackingInfoExtractor.TrackingInfo?,
        ) : Action

        data object LaunchPrivacyGate : Action

        data object LoadGraph : Action

        data object SelectProfile : Action

        data object LaunchLandingPage : Action

        /**
         * Start-up action wrapping an LfvpError for the caller.
         */
        data class Error(
            val lfvpError: LfvpError,
        ) : Action

        data object Offline : Action

        data object RequestNotificationPermission : Action

        data object InitializeTvMenu : Action

        /**
         * Start-up action carrying the invalid account validation result.
         */
        data class AccountSharerDetected(
            val invalidateAccount: ValidateAccount.Invalid,
        ) : Action
    }
}
