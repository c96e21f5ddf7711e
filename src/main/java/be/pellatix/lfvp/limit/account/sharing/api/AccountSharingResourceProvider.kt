package be.pellatix.lfvp.limit.account.sharing.api

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.garnolin.streamz.R

/**
 * Brand resources for the account-sharing screens.
 */
interface AccountSharingResourceProvider {
    val nonHomeLocationDetected: NonHomeLocationDetected

    /**
     * Both fields must be non-null; the intro icon is the location marker.
     */
    data class NonHomeLocationDetected(
        @DrawableRes val introIcon: Int = R.drawable.ic_streamz_location_marker,
        val newAccount: NewAccount,
        val enterCodeSteps: EnterCodeSteps,
    ) {
        data class NewAccount(
            @StringRes val scanQrTitle: Int = R.string.scan_qr_code,
            @StringRes val scanQrDescription: Int = R.string.marketing_popup_qr,
        )

        /**
         * The mail icon for intro, the check icon for both code-entry icons, and the cancel string.
         */
        data class EnterCodeSteps(
            @DrawableRes val introIcon: Int = R.drawable.ic_streamz_mail,
            @DrawableRes val codeEntrySuccessIcon: Int = R.drawable.ic_streamz_check_circle_on,
            @DrawableRes val codeEntryCompleteIcon: Int = R.drawable.ic_streamz_check_circle_on,
            @StringRes val cancelButtonResId: Int = R.string.cancel,
        )
    }
}
