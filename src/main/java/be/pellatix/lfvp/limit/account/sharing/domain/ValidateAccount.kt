package be.pellatix.lfvp.limit.account.sharing.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

class ValidateAccount {
    @Parcelize
    @Serializable
    data class EnterCodeScreen(
        val title: String,
        val description: List<String>,
        val action: String,
        val codeLength: Int
    ) : Parcelable

    @Parcelize
    @Serializable
    data class ClientConfirmationScreen(
        val title: String,
        val description: List<String>,
        val confirmationAction: Action.Client
    ) : Parcelable

    /**
     * Only a namespace; Client carries just a label, Server also carries an action string.
     */
    class Action {
        @Parcelize
        @Serializable
        data class Client(
            val label: String
        ) : Parcelable

        @Parcelize
        @Serializable
        data class Server(
            val label: String,
            val action: String
        ) : Parcelable
    }
}
