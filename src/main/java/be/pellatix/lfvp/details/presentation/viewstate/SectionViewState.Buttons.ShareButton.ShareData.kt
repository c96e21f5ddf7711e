package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.StringRes

import be.garnolin.streamz.R

/**
 * Only name and url are required; label defaults to the same string as ShareButton.label.
 */
data class ShareData(
    val name: String,
    val url: String,
    @StringRes val label: Int = R.string.detail_share,
    @StringRes val defaultText: Int = R.string.detail_share_default_text,
)
