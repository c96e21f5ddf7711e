/*
 * Steps of the non-home-location wizard, each holding the view state it shows and, where back
 * navigation returns somewhere, the step it came from, so going back restores that exact step.
 * ordinal gives the position: Intro 0, CodeIntro and NewAccount both 1 as alternative branches,
 * CodeEntry 2 and CodeEntrySuccess 3.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

sealed class NonHomeLocationDetectedStep : WizardStep {

    abstract override val ordinal: Int

    data class Intro(
        val state: ValidateAccountViewState.NonHomeLocationDetected
    ) : NonHomeLocationDetectedStep() {

        override val ordinal: Int
            get() = 0
    }

    data class CodeIntro(
        val state: ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps,
        val intro: Intro
    ) : NonHomeLocationDetectedStep() {

        override val ordinal: Int
            get() = 1
    }

    data class NewAccount(
        val state: ValidateAccountViewState.NonHomeLocationDetected.Actions.NewAccount,
        val intro: Intro
    ) : NonHomeLocationDetectedStep() {

        override val ordinal: Int
            get() = 1
    }

    data class CodeEntry(
        val state: ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps,
        val intro: CodeIntro
    ) : NonHomeLocationDetectedStep() {

        override val ordinal: Int
            get() = 2
    }

    /**
     * Keeps no earlier step, so there is nothing to go back to from here.
     */
    data class CodeEntrySuccess(
        val state: ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps
    ) : NonHomeLocationDetectedStep() {

        override val ordinal: Int
            get() = 3
    }
}
