/*
 * Drives the sharing-detected wizard. It builds the whole view state once, from the domain model
 * and the user info, then moves currentStep from intro to location request, confirm and complete.
 * Each forward handler wraps the current step inside the next one, so back unwinds by reading the
 * stored earlier step. Later and confirm call the interactor first and move on only when the call
 * succeeds. Events that leave the screen go out through actions.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.lifecycle.ViewModel
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountActionInteractor
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

internal class SharingDetectedViewModel(
    sharingDetectedViewState: ValidateAccount.SharingDetected,
    private val stateMapper: DefaultNonHomeLocationStateMapper,
    private val validateAccountActionInteractor: ValidateAccountActionInteractor,
) : ViewModel() {

    data class State(
        val state: ValidateAccountViewState.SharingDetected,
        val currentStep: SharingDetectedStep,
    )

    sealed class Event {
        data class Error(val error: LfvpError) : Event()

        /** Back on the first step leaves the app. */
        data object CloseApp : Event()

        /** The wizard is through: the app starts again at home. */
        data object Done : Event()
    }

    /**
     * Built when the view model is created; the email and account id are read from the user info
     * at that moment only.
     */
    val state: MutableStateFlow<State> = run {
        val intro = sharingDetectedViewState.intro
        val introState = ValidateAccountViewState.SharingDetected.Intro(
            intro.logoImageUrl,
            intro.title,
            intro.description,
            intro.continueAction,
        )
        val locationRequest = sharingDetectedViewState.locationRequest
        // The current user's info comes through the state mapper.
        val externalLinkNavigation = stateMapper.sharingDetectedViewStateMapper.userInfoProvider
        val locationRequestState = ValidateAccountViewState.SharingDetected.LocationRequest(
            locationRequest.title,
            locationRequest.description,
            locationRequest.homeLocationAction,
            locationRequest.laterAction,
            externalLinkNavigation.userInfo.email,
        )
        val viewState = ValidateAccountViewState.SharingDetected(
            sharingDetectedViewState.backgroundImageUrl,
            introState,
            locationRequestState,
            ValidateAccountViewState.SharingDetected.LocationConfirm(sharingDetectedViewState.locationConfirm),
            ValidateAccountViewState.SharingDetected.LocationComplete(sharingDetectedViewState.locationComplete),
            externalLinkNavigation.userInfo.accountId,
        )
        MutableStateFlow(State(viewState, SharingDetectedStep.Intro(introState)))
    }

    /**
     * A default shared flow has no replay and no buffer. Emit suspends until every collector takes
     * the event, and an event emitted while nobody collects is dropped.
     */
    val actions = MutableSharedFlow<Event>()

    /**
     * Only currentStep changes; the view state built at construction stays the same.
     */
    private fun moveTo(step: SharingDetectedStep) = state.update { it.copy(currentStep = step) }

    /**
     * The given intro is stored in the new step, so back on LocationRequest returns to that same
     * instance.
     */
    fun onContinue(intro: SharingDetectedStep.Intro) =
        moveTo(SharingDetectedStep.LocationRequest(state.value.state.locationRequest, intro))

    fun onHomeLocation(request: SharingDetectedStep.LocationRequest) =
        moveTo(SharingDetectedStep.LocationConfirm(state.value.state.locationConfirm, request))

    // Later and the confirmation go to the server; a confirmed home location completes the wizard.
    suspend fun onLater(action: ValidateAccount.Action.Server) = send(action) { actions.emit(Event.Done) }

    /**
     * Sends the action held in the confirm step's state. On success the wizard shows
     * LocationComplete; on failure it stays on confirm.
     */
    suspend fun onConfirm(confirm: SharingDetectedStep.LocationConfirm) =
        send(confirm.state.confirm.confirmationAction) {
            moveTo(SharingDetectedStep.LocationComplete(state.value.state.locationComplete))
        }

    suspend fun onComplete() = actions.emit(Event.Done)

    /**
     * Example: back on LocationConfirm gives its stored LocationRequest, and a second back gives
     * that request's Intro. Back on Intro closes the app, and back on LocationComplete finishes
     * the wizard.
     */
    suspend fun onBackPressed() = when (val step = state.value.currentStep) {
        is SharingDetectedStep.Intro -> actions.emit(Event.CloseApp)
        is SharingDetectedStep.LocationRequest -> moveTo(step.intro)
        is SharingDetectedStep.LocationConfirm -> moveTo(step.locationRequest)
        is SharingDetectedStep.LocationComplete -> actions.emit(Event.Done)
    }

    /**
     * onSent runs only when sendAction returns Right. A WrongCode failure emits no event and
     * leaves the step unchanged.
     */
    private suspend fun send(action: ValidateAccount.Action.Server, onSent: suspend () -> Unit) {
        validateAccountActionInteractor.sendAction(action.action)
            .onLeft { failure ->
                when (failure) {
                    is ValidateAccountActionInteractor.Failure.Lfvp -> actions.emit(Event.Error(failure.lfvpError))
                    ValidateAccountActionInteractor.Failure.WrongCode -> Unit
                }
            }
            .onRight { onSent() }
    }
}
