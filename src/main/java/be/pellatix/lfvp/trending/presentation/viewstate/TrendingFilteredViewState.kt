/*
 * Holds what the filtered trending screen renders: the loading flag, rows, header texts and
 * images, and the my-list and play button resources. Only myListLabel has a default, and
 * playButtonLabel may be null.
 */
package be.pellatix.lfvp.trending.presentation.viewstate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.garnolin.streamz.R

data class TrendingFilteredViewState(
    val loading: Boolean,
    val items: List<TrendingFilteredItemViewState>,
    val title: String,
    val metadataText: List<String>,
    val headerImageUrl: String?,
    @DrawableRes val myListIcon: Int,
    @StringRes val myListLabel: Int = R.string.my_list,
    @StringRes val myListContentDescriptionLabel: Int,
    @StringRes val playButtonLabel: Int?,
    @DrawableRes val playButtonIcon: Int,
    val backgroundImageUrl: String?,
    val description: String?,
)
