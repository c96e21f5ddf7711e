/*
 * Builds updated view states for the non-home-location wizard; here only the retry of code entry.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

internal class DefaultNonHomeLocationStateMapper(val sharingDetectedViewStateMapper: DefaultSharingDetectedViewStateMapper) {

    /**
     * The nested copies clear only enterCode.error, and currentStep is rebuilt from codeStep
     * rather than read from state.
     */
    fun onTryAgainCodeClicked(
        state: NonHomeLocationDetectedViewModel.State,
        codeStep: NonHomeLocationDetectedStep.CodeEntry,
    ): NonHomeLocationDetectedViewModel.State {
        return state.copy(
            currentStep = codeStep.copy(
                state = codeStep.state.copy(
                    step = codeStep.state.step.copy(
                        enterCode = codeStep.state.step.enterCode.copy(error = null)
                    )
                )
            )
        )
    }
}
