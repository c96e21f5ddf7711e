package be.pellatix.lfvp.details.api

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The brand's texts and icons for the details page. Int members are resource ids.
 */
interface DetailsResourceProvider {
    val allEpisodesLabel: String
    val catchUpEpisodeLabel: String
    val linkedTitleLabel: String
    @get:StringRes val moreLikeThisPanelName: Int
    val comingSoonMiddleLabel: String
    val comingSoonTopLabelFallback: String
    @get:StringRes val trailerButtonLabel: Int
    @get:StringRes val myListAddToListResId: Int
    @get:StringRes val myListRemoveFromListResId: Int
    val ratingIcons: RatingIcons

    fun currentSeasonLabel(seasonNumber: Int): String

    /**
     * The icon and label of each rating the details page shows.
     */
    data class RatingIcons(
        val productPlacement: RatingIcon,
        val pg6: RatingIcon,
        val pg10: RatingIcon,
        val pg12: RatingIcon,
        val pg16: RatingIcon,
        val badLanguage: RatingIcon,
        val discrimination: RatingIcon,
        val drugs: RatingIcon,
        val fear: RatingIcon,
        val sex: RatingIcon,
        val violence: RatingIcon,
    ) {
        data class RatingIcon(@DrawableRes val icon: Int, @StringRes val label: Int)
    }
}
