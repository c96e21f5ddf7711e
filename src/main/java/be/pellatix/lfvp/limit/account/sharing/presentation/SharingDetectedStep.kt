/*
 * Defines the four wizard steps of the sharing-detected screen, numbered 0 to 3 through ordinal.
 * LocationRequest and LocationConfirm each hold the step before them, so going back can restore
 * that step without rebuilding it.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

/**
 * Represents the possible states of the sharing detected screen.
 */
internal sealed class SharingDetectedStep : WizardStep {

    abstract override val ordinal: Int

    data class Intro(val state: ValidateAccountViewState.SharingDetected.Intro) : SharingDetectedStep() {
        override val ordinal: Int = 0
    }

    data class LocationRequest(
        val state: ValidateAccountViewState.SharingDetected.LocationRequest,
        val intro: Intro,
    ) : SharingDetectedStep() {
        override val ordinal = 1
    }

    data class LocationConfirm(
        val state: ValidateAccountViewState.SharingDetected.LocationConfirm,
        val locationRequest: LocationRequest,
    ) : SharingDetectedStep() {
        override val ordinal = 2
    }

    /**
     * Holds no earlier step, so nothing here leads back to the confirm step.
     */
    data class LocationComplete(val state: ValidateAccountViewState.SharingDetected.LocationComplete) :
        SharingDetectedStep() {
        override val ordinal = 3
    }
}
