/*
 * Declares the brand-specific drawable and string resource ids that the detail page reads, grouped
 * by screen element into nested data classes that an implementation fills in.
 */
package be.pellatix.lfvp.detail.api

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The brand's icons and texts for the detail page.
 */
interface DetailResourceProvider {
    val buttonIcons: ButtonIcons
    val episodeThumbnail: EpisodeThumbnail
    val myListNotification: MyListNotification
    val userRating: UserRating

    /**
     * One drawable id per kind of detail button, from play and restart to upsell and passport.
     */
    data class ButtonIcons(
        @DrawableRes val playIcon: Int,
        @DrawableRes val tvodIcon: Int,
        @DrawableRes val activateIcon: Int,
        @DrawableRes val restartIcon: Int,
        @DrawableRes val seriesIcon: Int,
        @DrawableRes val infoIcon: Int,
        @DrawableRes val upsellIcon: Int,
        @DrawableRes val passportIcon: Int,
    )

    data class EpisodeThumbnail(
        @DrawableRes val playIcon: Int,
        @StringRes val playTitleLabel: Int,
    )

    /**
     * Texts and icon for the my-list action and its notifications, with a separate string for the
     * already-added case.
     */
    data class MyListNotification(
        @StringRes val myList: Int,
        @StringRes val addedToMyList: Int,
        @StringRes val alreadyAddedToMyList: Int,
        @DrawableRes val addToMyListIcon: Int,
    )

    data class UserRating(
        @StringRes val rateLabel: Int,
        val like: Icon,
        val dislike: Icon,
        val superLike: Icon,
    ) {
        /**
         * Each rating choice holds two drawables so the page can show whether that choice is the
         * selected one.
         */
        data class Icon(
            @DrawableRes val selected: Int,
            @DrawableRes val unselected: Int,
        )
    }
}
