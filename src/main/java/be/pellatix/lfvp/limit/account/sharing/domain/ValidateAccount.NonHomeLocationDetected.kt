package be.pellatix.lfvp.limit.account.sharing.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

sealed interface ValidateAccount {
    /**
     * Every property type must be both Parcelable and serializable, since this class is written to
     * a Parcel and through kotlinx.serialization.
     */
    @Parcelize
    @Serializable
    data class NonHomeLocationDetected(
        val backgroundImageUrl: String,
        val title: String,
        val description: List<String>,
        val isThisYourAccount: String,
        val actions: Actions
    ) : Invalid() {
        /**
         * Both holiday and newHomeLocation may be null, while logout and newAccount are always
         * present.
         */
        @Parcelize
        @Serializable
        data class Actions(
            val logout: Action.Client,
            val newAccount: NewAccount,
            val holiday: EnterCodeSteps?,
            val newHomeLocation: EnterCodeSteps?,
        ) : Parcelable {
            @Parcelize
            @Serializable
            data class NewAccount(
                val label: String,
                val title: String,
                val description: List<String>,
                val url: String,
                val loginAction: Action.Client,
            ) : Parcelable
        }
    }

    /**
     * Only serializable, not Parcelable.
     */
    @Serializable
    data class ReactivateDevice(
        val backgroundImageUrl: String,
        val title: String,
        val description: List<String>,
        val logoutAction: Action.Client,
        val enterCodeAction: Action.Server,
        val enterCode: EnterCodeScreen,
        val success: ClientConfirmationScreen,
        val error: InvalidCodeScreen,
    )
}
