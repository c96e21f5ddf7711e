package be.pellatix.lfvp.authentication.presentation.qr

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.garnolin.streamz.R

class QrLoginFragment {

    /**
     * Steps and refresh must always be passed; only brandLogo has a default resource.
     */
    data class LoginPageResource(
        val brandLogo: Int = R.drawable.ico_streamz,
        val step1: Step,
        val step2: Step,
        val step3: Step,
        val refresh: Refresh
    ) {
        /**
         * number is a plain value, not a resource ID.
         */
        data class Step(
            val number: Int,
            @StringRes val instruction: Int
        )

        data class Refresh(
            @DrawableRes val icon: Int = R.drawable.ic_streamz_refresh,
            @StringRes val instruction: Int
        )
    }

}
