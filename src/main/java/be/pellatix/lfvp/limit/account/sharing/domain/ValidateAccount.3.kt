package be.pellatix.lfvp.limit.account.sharing.domain

import android.os.Parcel
import android.os.Parcelable
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import kotlinx.serialization.Serializable

class ValidateAccount {
    @Serializable
    class NonHomeLocationDetected(
        val backgroundImageUrl: String,
        val title: String,
        val description: List<String>,
        val isThisYourAccount: String,
        val actions: Actions,
    ) {
        /**
         * Holiday and newHomeLocation are nullable, so either code-entry option may be absent.
         */
        @Serializable
        class Actions(
            val logout: Action.Client,
            val newAccount: NewAccount,
            val holiday: EnterCodeSteps?,
            val newHomeLocation: EnterCodeSteps?,
        ) {
            @Serializable
            class NewAccount(
                val label: String,
                val title: String,
                val description: List<String>,
                val url: String,
                val loginAction: Action.Client
            )
        }
    }


    @Serializable
    data class InvalidCodeScreen(
        val title: String,
        val description: List<String>,
        val tryAgainCodeAction: Action.Client,
        val tryAgainNewMailAction: Action.Server,
    ) : Parcelable {
        companion object {
            // Shared creator; the index selects this type.
            @JvmField
            val CREATOR: Parcelable.Creator<InvalidCodeScreen> = ErrorViewData.Creator(11)
        }

        override fun describeContents(): Int = 0

        /**
         * Write order is the read order, so any change here has to be mirrored where the shared
         * creator rebuilds this screen.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeStringList(description)
            // Only the label of this action goes into the parcel; none of its other state does.
            dest.writeString(tryAgainCodeAction.label)
            tryAgainNewMailAction.writeToParcel(dest, flags)
        }
    }
}
