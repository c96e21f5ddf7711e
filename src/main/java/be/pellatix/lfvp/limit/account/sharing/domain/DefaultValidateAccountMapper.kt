/*
 * Converts a validate-account API response into either a Valid result or an Invalid result
 * carrying a wizard model. Each of the three invalid response kinds yields the model for one
 * wizard: non-home location, sharing detected or reactivate device. The private map overloads
 * convert the nested actions and screens. Success and completion screens go through
 * DefaultActionMapper.INSTANCE instead.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import arrow.core.Either
import garnolin.lfvp.api.features.limit.account.sharing.ClientActionResponse
import garnolin.lfvp.api.features.limit.account.sharing.EnterCodeScreenResponse
import garnolin.lfvp.api.features.limit.account.sharing.EnterCodeStepsResponse
import garnolin.lfvp.api.features.limit.account.sharing.InvalidCodeScreenResponse
import garnolin.lfvp.api.features.limit.account.sharing.NonHomeLocationAccountResponse
import garnolin.lfvp.api.features.limit.account.sharing.OkResponse
import garnolin.lfvp.api.features.limit.account.sharing.RejectedDeviceResponse
import garnolin.lfvp.api.features.limit.account.sharing.ServerActionResponse
import garnolin.lfvp.api.features.limit.account.sharing.ServerConfirmationScreenResponse
import garnolin.lfvp.api.features.limit.account.sharing.SetHomeLocationAccountResponse
import garnolin.lfvp.api.features.limit.account.sharing.ValidateAccountResponse
import garnolin.lfvp.api.features.limit.account.sharing.ValidateAccountResponseUnknown

/**
 * Only non-home, set-home and rejected responses produce Left. Unknown responses are treated like
 * OK, so an unrecognised type never blocks the account.
 */
object DefaultValidateAccountMapper : ValidateAccountMapper {

    /**
     * The result is Right only for OK and unknown responses. Every other recognised response
     * yields an Invalid model on the Left.
     */
    override fun map(response: ValidateAccountResponse): Either<InvalidAccountResult, ValidateAccount.Valid> =
        when (response) {
            is NonHomeLocationAccountResponse -> {
                // Logout and new-account actions are always mapped. Holiday and new-home-location
                // actions are optional and stay null when the response omits them, so the wizard
                // can leave those options out.
                val actions = response.actions
                val newAccount = actions.newAccount
                // The new account keeps its URL and login action, which the new-account step shows
                // and acts on.
                val account = ValidateAccount.NonHomeLocationDetected.Actions.NewAccount(newAccount.label,
                    newAccount.title, newAccount.description, newAccount.url, map(newAccount.loginAction))
                val detectedActions = ValidateAccount.NonHomeLocationDetected.Actions(map(actions.logout), account,
                    actions.holiday?.let { map(it) }, actions.newHomeLocation?.let { map(it) })
                Either.Left(InvalidAccountResult.Invalid(ValidateAccount.NonHomeLocationDetected(
                    response.backgroundImageUrl, response.title, response.description, response.isThisYourAccount,
                    detectedActions)))
            }
            is SetHomeLocationAccountResponse -> {
                val intro = response.intro
                // The intro's continue action is a client action, so only its label is carried
                // over.
                val detectedIntro = ValidateAccount.SharingDetected.Intro(intro.logoImageUrl, intro.title,
                    intro.description, map(intro.continueAction))
                val locationRequest = response.locationRequest
                // The later action is optional. A missing one stays null, which hides the Later
                // button on the location request step.
                val request = ValidateAccount.SharingDetected.LocationRequest(locationRequest.title,
                    locationRequest.description, map(locationRequest.homeLocationAction),
                    locationRequest.laterAction?.let { map(it) })
                // The confirm screen uses this file's server-confirmation mapper, while the
                // completion screen goes through DefaultActionMapper.INSTANCE.
                Either.Left(InvalidAccountResult.Invalid(ValidateAccount.SharingDetected(response.backgroundImageUrl,
                    detectedIntro, request, map(response.locationConfirm),
                    DefaultActionMapper.INSTANCE.map(response.locationComplete))))
            }
            is RejectedDeviceResponse -> Either.Left(InvalidAccountResult.Invalid(ValidateAccount.ReactivateDevice(
                response.backgroundImageUrl, response.title, response.description, map(response.logoutAction),
                map(response.enterCodeAction), map(response.enterCode),
                DefaultActionMapper.INSTANCE.map(response.success), map(response.error))))
            // An unknown response and an OK response give the same Valid object, so callers cannot
            // tell them apart.
            ValidateAccountResponseUnknown, is OkResponse -> Either.Right(ValidateAccount.Valid)
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * A client action keeps only its label; what it does is decided on the device.
     */
    private fun map(action: ClientActionResponse) = ValidateAccount.Action.Client(action.label)

    /**
     * A server action keeps both its label and its action value, which is sent back when the user
     * picks it.
     */
    private fun map(action: ServerActionResponse) = ValidateAccount.Action.Server(action.label, action.action)

    /**
     * The confirm action is mapped as a server action, so confirming triggers a server call.
     */
    private fun map(screen: ServerConfirmationScreenResponse) =
        ValidateAccount.ServerConfirmationScreen(screen.title, screen.description, map(screen.confirmAction))

    /**
     * The code length is passed through unchanged for the code entry field.
     */
    private fun map(screen: EnterCodeScreenResponse) =
        ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen(screen.title,
            screen.description, screen.action, screen.codeLength)

    /**
     * The invalid-code screen offers two retries: entering the code again or having a new mail
     * sent.
     */
    private fun map(screen: InvalidCodeScreenResponse) =
        ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.InvalidCodeScreen(screen.title,
            screen.description, map(screen.tryAgainCodeAction), map(screen.tryAgainNewMailAction))

    /**
     * Both code flows, holiday and new home location, use this mapping. It combines the intro, the
     * entry screen, the success screen and the error screen.
     */
    private fun map(steps: EnterCodeStepsResponse) = ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps(
        steps.label, map(steps.intro), map(steps.enterCode), DefaultActionMapper.INSTANCE.map(steps.success),
        map(steps.error))
}
