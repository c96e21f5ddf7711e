/*
 * Holds a confirmation screen's title and description lines together with the server-side action
 * that confirming triggers.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable @Parcelize
data class ServerConfirmationScreen(
    val title: String,
    val description: List<String>,
    val confirmationAction: ValidateAccount.Action.Server
) : Parcelable
