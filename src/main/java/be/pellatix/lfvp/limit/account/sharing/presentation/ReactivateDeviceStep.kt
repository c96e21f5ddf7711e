/*
 * Models device reactivation as three wizard steps, each wrapping the screen state shown at that
 * point and reporting a fixed ordinal: 0 for Intro, 1 for CodeEntry, 2 for CodeEntrySuccess.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.ClientConfirmationScreen
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState.EnterCodeScreen
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState.ReactivateDevice

internal sealed class ReactivateDeviceStep : WizardStep {

    data class Intro(
        val intro: ReactivateDevice
    ) : ReactivateDeviceStep() { override val ordinal: Int get() = 0 }

    /**
     * Carries the Intro step it follows together with the code-entry screen state, so both stay
     * available at ordinal 1.
     */
    data class CodeEntry(
        val enterCode: EnterCodeScreen,
        val previousStep: Intro
    ) : ReactivateDeviceStep() { override val ordinal: Int get() = 1 }

    data class CodeEntrySuccess(
        val success: ClientConfirmationScreen
    ) : ReactivateDeviceStep() { override val ordinal: Int get() = 2 }

}
