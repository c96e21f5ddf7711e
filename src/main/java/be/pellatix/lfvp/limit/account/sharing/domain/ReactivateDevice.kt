/*
 * Models the content of a device-reactivation step as one of the ValidateAccount.Invalid cases,
 * serializable with kotlinx.serialization and passable between Android components as a Parcelable.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Pairs a client-side logout action with a server-side enter-code action, and carries the screens
 * for code entry, success and an invalid code.
 */
@Serializable @Parcelize
data class ReactivateDevice(
    val backgroundImageUrl: String,
    val title: String,
    val description: List<String>,
    val logoutAction: ValidateAccount.Action.Client,
    val enterCodeAction: ValidateAccount.Action.Server,
    val enterCode: ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen,
    val success: ValidateAccount.ClientConfirmationScreen,
    val error: ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps.InvalidCodeScreen,
) : ValidateAccount.Invalid(), Parcelable
