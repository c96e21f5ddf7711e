package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import be.garnolin.streamz.R

/**
 * Only share must be given; label defaults to the same share string used by ShareData.
 */
data class ShareButton(
    @StringRes val label: Int = R.string.detail_share,
    // Drawable resource id of the share icon
    @DrawableRes val icon: Int = 2131231444,
    val share: ShareData,
)
