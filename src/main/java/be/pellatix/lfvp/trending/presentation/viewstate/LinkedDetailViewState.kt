/*
 * Holds the display fields of a linked detail; the Int fields are resource ids, and only
 * myListLabel has a default, the my list string.
 */
package be.pellatix.lfvp.trending.presentation.viewstate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import be.garnolin.streamz.R

data class LinkedDetailViewState(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val metaData: ArrayList<String>,
    @StringRes val playButtonLabel: Int,
    @DrawableRes val playButtonIcon: Int,
    @DrawableRes val myListIcon: Int,
    @StringRes val myListLabel: Int = R.string.my_list,
    @StringRes val myListContentDescriptionLabel: Int,
)
