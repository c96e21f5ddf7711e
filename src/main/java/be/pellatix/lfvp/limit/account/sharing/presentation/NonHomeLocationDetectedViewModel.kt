/*
 * Drives the non-home-location wizard: init turns the detected result and the user's info into one
 * view state and starts on the Intro step. The current step lives in _state and changes through
 * moveTo, as the screen calls onCodeOption or onNewAccount from Intro, onSendCode from CodeIntro
 * and onTryAgainCode from CodeEntry. One-off outcomes go out on actions, a shared flow with no
 * replay, so only collectors subscribed at that moment receive them.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.lifecycle.ViewModel
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingCallbacks
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountActionInteractor
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class NonHomeLocationDetectedViewModel(
    detected: ValidateAccount.NonHomeLocationDetected,
    val stateMapper: DefaultNonHomeLocationStateMapper,
    val validateAccountActionInteractor: ValidateAccountActionInteractor,
    private val callbacks: AccountSharingCallbacks
) : ViewModel() {

    /**
     * moveTo replaces only currentStep; onTryAgainCode alone hands the whole State to the mapper,
     * which may change more.
     */
    data class State(
        val state: ValidateAccountViewState.NonHomeLocationDetected,
        val currentStep: NonHomeLocationDetectedStep
    )

    sealed interface Event {

        /**
         * Emitted only for Lfvp failures from sending the code action.
         */
        data class Error(val error: LfvpError) : Event

        /** Back on the first step leaves the app. */
        data object CloseApp : Event

        /** The wizard is through: the app starts again at home. */
        data object Done : Event
    }

    /**
     * Written through update, which retries on concurrent changes instead of losing one.
     */
    val _state: MutableStateFlow<State>
    val actions: MutableSharedFlow<Event>

    init {
        // This inner mapper both maps the holiday and new-home-location actions and supplies the
        // user info.
        val sharingDetectedViewStateMapper =
            stateMapper.sharingDetectedViewStateMapper
        val externalLinkNav = sharingDetectedViewStateMapper.userInfoProvider
        val state = ValidateAccountViewState.NonHomeLocationDetected(
            backgroundImageUrl = detected.backgroundImageUrl,
            title = detected.title,
            description = detected.description,
            userId = externalLinkNav.userInfo.accountId,
            // Left empty when the user has no e-mail address
            email = either {
                // If the email is null, the empty lambda raises, the either is Left and getOrNull
                // gives null; otherwise the prompt and email are joined with one space, so prompt
                // P and email E give "P E".
                val email = ensureNotNull(
                    externalLinkNav.userInfo.email
                ) {
                }
                "${detected.isThisYourAccount} $email"
            }.getOrNull(),
            actions = ValidateAccountViewState.NonHomeLocationDetected.Actions(
                logout = detected.actions.logout,
                holiday =
                    either {
                        // Same pattern: a null holiday action leaves the holiday option null;
                        // otherwise it is mapped and tagged Holiday.
                        val holiday = ensureNotNull(
                            detected.actions.holiday
                        ) {
                        }
                        ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps(
                            sharingDetectedViewStateMapper.map(holiday),
                            ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.Type.Holiday
                        )
                    }
                        .getOrNull(),
                newAccount = detected.actions.newAccount.let { newAccount ->
                    ValidateAccountViewState.NonHomeLocationDetected.Actions.NewAccount(
                        title = newAccount.title,
                        label = newAccount.label,
                        description = newAccount.description,
                        url = newAccount.url,
                        loginAction = newAccount.loginAction
                    )
                },
                newHomeLocation =
                    either {
                        // Same pattern as holiday, tagged NewHomeLocation.
                        val newHomeLocation = ensureNotNull(
                            detected.actions.newHomeLocation
                        ) {
                        }
                        ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps(
                            sharingDetectedViewStateMapper.map(newHomeLocation),
                            ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.Type.NewHomeLocation
                        )
                    }
                        .getOrNull()
            )
        )
        // Intro wraps the same view state that State holds.
        _state = MutableStateFlow(
            State(
                state = state,
                currentStep = NonHomeLocationDetectedStep.Intro(state)
            )
        )
        // With no replay or buffer, emit waits until every current collector takes the event, and
        // an event sent while nothing collects is dropped.
        actions = MutableSharedFlow()
    }

    private fun moveTo(step: NonHomeLocationDetectedStep) = _state.update { it.copy(currentStep = step) }

    /**
     * The intro is stored so that back from CodeIntro returns to it.
     */
    fun onCodeOption(option: ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps, intro: NonHomeLocationDetectedStep.Intro) =
        moveTo(NonHomeLocationDetectedStep.CodeIntro(option, intro))

    /**
     * Reads newAccount from the intro's state, not from _state.
     */
    fun onNewAccount(intro: NonHomeLocationDetectedStep.Intro) =
        moveTo(NonHomeLocationDetectedStep.NewAccount(intro.state.actions.newAccount, intro))

    // The intro's action mails the code; the code is entered next.
    suspend fun onSendCode(codeIntro: NonHomeLocationDetectedStep.CodeIntro) {
        // On Left, failures other than Lfvp emit nothing and the step stays on CodeIntro; on Right
        // the wizard moves to CodeEntry, keeping codeIntro so back returns to it.
        validateAccountActionInteractor.sendAction(codeIntro.state.step.intro.confirmationScreen.confirmationAction.action)
            .onLeft { if (it is ValidateAccountActionInteractor.Failure.Lfvp) actions.emit(Event.Error(it.lfvpError)) }
            .onRight { moveTo(NonHomeLocationDetectedStep.CodeEntry(codeIntro.state, codeIntro)) }
    }

    /**
     * The mapper receives the whole current State and its result replaces it.
     */
    fun onTryAgainCode(codeEntry: NonHomeLocationDetectedStep.CodeEntry) =
        _state.update { stateMapper.onTryAgainCodeClicked(it, codeEntry) }

    suspend fun onComplete() = actions.emit(Event.Done)

    /**
     * Back on CodeEntrySuccess finishes the wizard instead of returning to an earlier step; as
     * this when covers the sealed steps with no else, a new step needs a branch here.
     */
    suspend fun onBackPressed() = when (val step = _state.value.currentStep) {
        is NonHomeLocationDetectedStep.Intro -> actions.emit(Event.CloseApp)
        is NonHomeLocationDetectedStep.CodeIntro -> moveTo(step.intro)
        is NonHomeLocationDetectedStep.NewAccount -> moveTo(step.intro)
        is NonHomeLocationDetectedStep.CodeEntry -> moveTo(step.intro)
        is NonHomeLocationDetectedStep.CodeEntrySuccess -> actions.emit(Event.Done)
    }
}
