/*
 * Holds immutable view states for the account-validation screens: a non-home-location flow, a
 * device-reactivation flow and a sharing-detected flow. Each state wraps domain types from
 * ValidateAccount (client and server actions, confirmation screens) together with display text and
 * image URLs. The shared code-entry types EnterCodeScreen and EnterCodeSteps are reused by the
 * larger states. Description fields are untyped lists.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount

object ValidateAccountViewState {

    /**
     * Pairs the domain enter-code screen with a validity flag and a nullable error;
     * ReactivateDevice and EnterCodeSteps both embed it.
     */
    data class EnterCodeScreen(
        val enterCode: ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen,
        val codeIsValid: Boolean,
        val error: Error?
    ) {
        /**
         * Offers two retries: a client-side action to try the code again and a server-side action
         * to request a new mail.
         */
        data class Error(
            val title: String,
            val description: List<*>,
            val tryAgainCodeAction: ValidateAccount.Action.Client,
            val tryAgainNewMailAction: ValidateAccount.Action.Server,
        )
    }

    /**
     * Bundles one code flow: an intro, the code entry, a client confirmation for success and the
     * domain invalid-code screen.
     */
    data class EnterCodeSteps(
        val label: String,
        val intro: Intro,
        val enterCode: EnterCodeScreen,
        val success: ValidateAccount.ClientConfirmationScreen,
        val error: ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.InvalidCodeScreen
    ) {
        data class Intro(
            val email: String?,
            val confirmationScreen: ValidateAccount.ServerConfirmationScreen
        )
    }

    data class NonHomeLocationDetected(
        val backgroundImageUrl: String,
        val email: String?,
        val userId: String?,
        val title: String,
        val description: List<*>,
        val actions: Actions
    ) {

        /**
         * Inside Actions, holiday and newHomeLocation resolve to the nested
         * Actions.EnterCodeSteps, which shadows the outer class; either option may be null.
         */
        data class Actions(
            val logout: ValidateAccount.Action.Client,
            val newAccount: NewAccount,
            val holiday: EnterCodeSteps?,
            val newHomeLocation: EnterCodeSteps?
        ) {
            data class NewAccount(
                val title: String,
                val label: String,
                val description: List<*>,
                val url: String,
                val loginAction: ValidateAccount.Action.Client
            )

            /**
             * The step type is fully qualified because the simple name here would refer to this
             * class itself.
             */
            data class EnterCodeSteps(
                val step: ValidateAccountViewState.EnterCodeSteps,
                val type: Type
            ) {
                enum class Type {
                    Holiday,
                    NewHomeLocation,
                }
            }
        }
    }

    /**
     * Carries the code-entry, success and error screens directly rather than through
     * EnterCodeSteps.
     */
    data class ReactivateDevice(
        val userId: String?,
        val email: String?,
        val backgroundImageUrl: String,
        val title: String,
        val description: List<*>,
        val logoutAction: ValidateAccount.Action.Client,
        val enterCodeAction: ValidateAccount.Action.Server,
        val enterCode: EnterCodeScreen,
        val success: ValidateAccount.ClientConfirmationScreen,
        val error: ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.InvalidCodeScreen
    )

    data class SharingDetected(
        val backgroundImageUrl: String,
        val intro: Intro,
        val locationRequest: LocationRequest,
        val locationConfirm: LocationConfirm,
        val locationComplete: LocationComplete,
        val userId: String?
    ) {

        data class Intro(
            val logoImageUrl: String,
            val title: String,
            val description: List<*>,
            val continueAction: ValidateAccount.Action.Client
        )

        data class LocationComplete(
            val confirm: ValidateAccount.ClientConfirmationScreen
        )

        data class LocationConfirm(
            val confirm: ValidateAccount.ServerConfirmationScreen
        )

        /**
         * The later action is nullable.
         */
        data class LocationRequest(
            val title: String,
            val description: List<*>,
            val homeLocationAction: ValidateAccount.Action.Client,
            val laterAction: ValidateAccount.Action.Server?,
            val email: String?
        )
    }
}
