package be.pellatix.lfvp.common

import android.content.Context
import be.garnolin.streamz.R

enum class FormFactorType {
    PHONE,
    TABLET_SW600,
    TV,
}

/**
 * R.bool.is_tv wins; otherwise a smallestScreenWidthDp of 600 or more is a tablet.
 */
fun Context.formFactor(): FormFactorType = when {
    resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
    resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
    else -> FormFactorType.PHONE
}
