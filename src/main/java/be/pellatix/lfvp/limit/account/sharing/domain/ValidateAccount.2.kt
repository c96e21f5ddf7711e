package be.pellatix.lfvp.limit.account.sharing.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Nested types do not implement ValidateAccount; the interface only groups them.
 */
sealed interface ValidateAccount {
    @Serializable
    @Parcelize
    data class EnterCodeScreen(
        val title: String,
        val description: List<String>,
        val action: String,
        val codeLength: Int,
    ) : Parcelable
    
    @Serializable
    sealed class Invalid : Parcelable
    
    /**
     * Every screen here is Serializable and Parcelable, so the whole flow can be decoded and
     * passed through Android bundles.
     */
    @Serializable
    @Parcelize
    data class EnterCodeSteps(
        val label: String,
        val intro: ServerConfirmationScreen,
        val enterCode: EnterCodeScreen,
        val success: ClientConfirmationScreen,
        val error: InvalidCodeScreen,
    ) : Parcelable

    @Serializable
    @Parcelize
    data class InvalidCodeScreen(
        val title: String,
        val description: List<String>,
        val tryAgainCodeAction: Action.Client,
        val tryAgainNewMailAction: Action.Server,
    ) : Parcelable
}
