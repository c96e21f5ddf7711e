/*
 * Checks an entered code for the two wizard view models and advances their state. Each version
 * calls validateCode. An Lfvp failure becomes an Error event, and a wrong code puts an error
 * screen onto the entry step. A correct code first clears the error, waits one second, then shows
 * the success step. The reactivate version takes its error and success texts from the State's view
 * state, while the non-home version takes them from the entry's own step state; both build the
 * next step from the passed entry.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountActionInteractor.Failure
import kotlinx.coroutines.delay

/**
 * The `entry` argument, not the current step in `state`, is the base for every step emitted here.
 */
internal suspend fun ReactivateDeviceViewModel.onCodeEntered(
    action: String,
    code: String,
    entry: ReactivateDeviceStep.CodeEntry,
) {
    validateAccountActionInteractor.validateCode(action, code)
        .onLeft { failure ->
            when (failure) {
                is Failure.Lfvp -> {
                    // The step is left as it was, so the code screen keeps its input.
                    actions.emit(ReactivateDeviceViewModel.Event.Error(failure.lfvpError))
                }

                // The four fields of the view state's error are copied into the code screen's
                // error, which onTryAgainCode later clears.
                Failure.WrongCode -> {
                    val old = state.value
                    // On a MutableStateFlow, emit sets the value without suspending, replacing the
                    // whole State read just above.
                    state.emit(
                        old.copy(
                            currentStep = entry.copy(
                                enterCode = entry.enterCode.copy(
                                    error = ValidateAccountViewState.EnterCodeScreen.Error(
                                        old.state.error.title,
                                        old.state.error.description,
                                        old.state.error.tryAgainCodeAction,
                                        old.state.error.tryAgainNewMailAction,
                                    ),
                                ),
                            ),
                        )
                    )
                }
            }
        }
        .onRight {
            // Clearing any earlier error first shows the code screen without an error during the
            // pause.
            val old = state.value
            state.emit(
                old.copy(
                    currentStep = entry.copy(
                        enterCode = entry.enterCode.copy(
                            error = null,
                        ),
                    ),
                )
            )
            // If the calling coroutine is cancelled during this wait, the success step is never
            // shown.
            delay(1000L)
            // State is read again after the wait, so changes made meanwhile to other fields are
            // kept and only currentStep is replaced.
            val new = state.value
            state.emit(
                new.copy(
                    currentStep = ReactivateDeviceStep.CodeEntrySuccess(
                        new.state.success,
                    ),
                )
            )
        }
}

/**
 * Same flow for the non-home wizard, writing to `_state`; its error texts come from the entry's
 * step rather than the view model's state.
 */
internal suspend fun NonHomeLocationDetectedViewModel.onCodeEntered(
    action: String,
    code: String,
    entry: NonHomeLocationDetectedStep.CodeEntry,
) {
    validateAccountActionInteractor.validateCode(action, code)
        .onLeft { failure ->
            when (failure) {
                is Failure.Lfvp -> {
                    // The step is left as it was.
                    actions.emit(NonHomeLocationDetectedViewModel.Event.Error(failure.lfvpError))
                }

                Failure.WrongCode -> {
                    val old = _state.value
                    // Taken from the entry as passed in, not from `_state`.
                    val error = entry.state.step.error
                    _state.emit(
                        old.copy(
                            currentStep = entry.copy(
                                state = entry.state.copy(
                                    step = entry.state.step.copy(
                                        enterCode = entry.state.step.enterCode.copy(
                                            error = ValidateAccountViewState.EnterCodeScreen.Error(
                                                error.title,
                                                error.description,
                                                error.tryAgainCodeAction,
                                                error.tryAgainNewMailAction,
                                            ),
                                        ),
                                    ),
                                ),
                            ),
                        )
                    )
                }
            }
        }
        .onRight {
            val old = _state.value
            _state.emit(
                old.copy(
                    currentStep = entry.copy(
                        state = entry.state.copy(
                            step = entry.state.step.copy(
                                enterCode = entry.state.step.enterCode.copy(
                                    error = null,
                                ),
                            ),
                        ),
                    ),
                )
            )
            // Same one-second pause; cancellation here skips the success step.
            delay(1000L)
            val new = _state.value
            // CodeEntrySuccess takes entry.state as passed in, not the copy with the cleared error
            // emitted above.
            _state.emit(
                new.copy(
                    currentStep = NonHomeLocationDetectedStep.CodeEntrySuccess(
                        state = entry.state,
                    ),
                )
            )
        }
}
