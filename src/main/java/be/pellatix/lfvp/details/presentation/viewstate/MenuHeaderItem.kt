package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.StringRes

/**
 * One tab of the menu header: its label and the panel it shows.
 */
data class MenuHeaderItem(
    @StringRes val title: Int,
    val type: ViewStatePanel,
)
