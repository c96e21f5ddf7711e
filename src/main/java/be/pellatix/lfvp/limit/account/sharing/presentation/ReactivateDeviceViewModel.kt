/*
 * Runs a device-reactivation wizard. It builds a State once from the current user's info and the
 * device data, and that State holds the view state together with the current step: Intro,
 * CodeEntry or CodeEntrySuccess. Screens read `state` and collect one-off events from `actions`.
 * onSendCode moves from Intro to CodeEntry only after the send succeeds. onBackPressed steps back
 * or emits CloseApp or Done, depending on the step. Code checking happens in the onCodeEntered
 * extension.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.lifecycle.ViewModel
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingCallbacks
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountActionInteractor
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * `device` is read only while building the initial state and is not kept as a property.
 */
internal class ReactivateDeviceViewModel(
    device: ValidateAccount.ReactivateDevice,
    val stateMapper: DefaultNonHomeLocationStateMapper,
    val callbacks: AccountSharingCallbacks,
    val validateAccountActionInteractor: ValidateAccountActionInteractor,
) : ViewModel() {

    /**
     * moveTo and onCodeEntered only replace currentStep, so `state` keeps the values built at
     * construction.
     */
    data class State(
        val state: ValidateAccountViewState.ReactivateDevice,
        val currentStep: ReactivateDeviceStep,
    )

    /**
     * Built once at construction, with the current user's info.
     */
    val state = MutableStateFlow(
        stateMapper.sharingDetectedViewStateMapper.userInfoProvider.userInfo.let { userInfo ->
            val viewState = ValidateAccountViewState.ReactivateDevice(
                userInfo.accountId,
                userInfo.email,
                device.backgroundImageUrl,
                device.title,
                device.description,
                device.logoutAction,
                device.enterCodeAction,
                ValidateAccountViewState.EnterCodeScreen(
                    device.enterCode,
                    false,
                    null,
                ),
                device.success,
                device.error,
            )
            /**
             * The wizard starts on Intro, which carries the same view state so later steps can
             * reach its actions and enter-code screen.
             */
            State(
                state = viewState,
                currentStep = ReactivateDeviceStep.Intro(viewState),
            )
        }
    )

    /**
     * With no replay or buffer, emit suspends until every current collector receives the event,
     * and an event emitted while nothing collects is dropped.
     */
    val actions = MutableSharedFlow<Event>()

    sealed class Event {
        // Only Lfvp failures become this event; a wrong code is shown on the code step instead.
        data class Error(val error: LfvpError) : Event()

        /** Back on the first step leaves the app. */
        data object CloseApp : Event()

        /** The wizard is through: the app starts again at home. */
        data object Done : Event()
    }

    /**
     * `update` applies the copy atomically against the current value.
     */
    private fun moveTo(step: ReactivateDeviceStep) = state.update { it.copy(currentStep = step) }

    // The intro's action mails the code; the code is entered next.
    suspend fun onSendCode(intro: ReactivateDeviceStep.Intro) {
        // A non-Lfvp failure emits nothing and leaves the step on Intro; on success CodeEntry
        // keeps the intro as previousStep, so back returns to it.
        validateAccountActionInteractor.sendAction(intro.intro.enterCodeAction.action)
            .onLeft { if (it is ValidateAccountActionInteractor.Failure.Lfvp) actions.emit(Event.Error(it.lfvpError)) }
            .onRight { moveTo(ReactivateDeviceStep.CodeEntry(intro.intro.enterCode, intro)) }
    }

    /**
     * The step is rebuilt from the passed entry, not from state.value, with only the error
     * cleared.
     */
    fun onTryAgainCode(entry: ReactivateDeviceStep.CodeEntry) =
        moveTo(entry.copy(enterCode = entry.enterCode.copy(error = null)))

    suspend fun onComplete() = actions.emit(Event.Done)

    /**
     * Back on the success step finishes like onComplete instead of returning to code entry.
     */
    suspend fun onBackPressed() = when (val step = state.value.currentStep) {
        is ReactivateDeviceStep.Intro -> actions.emit(Event.CloseApp)
        is ReactivateDeviceStep.CodeEntry -> moveTo(step.previousStep)
        is ReactivateDeviceStep.CodeEntrySuccess -> actions.emit(Event.Done)
    }
}
