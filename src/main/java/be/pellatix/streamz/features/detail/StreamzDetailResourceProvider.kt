/*
 * Supplies the detail page's drawable and string resource ids to the shared detail module, as one
 * object implementing DetailResourceProvider.
 */
package be.pellatix.streamz.features.detail

import be.garnolin.streamz.R
import be.pellatix.lfvp.detail.api.DetailResourceProvider

/**
 * The detail page's icons and texts for this brand.
 */
object StreamzDetailResourceProvider : DetailResourceProvider {
    /**
     * The play drawable here is the same one the episode thumbnail uses below.
     */
    override val buttonIcons = DetailResourceProvider.ButtonIcons(
        playIcon = R.drawable.ic_streamz_play,
        tvodIcon = R.drawable.ic_streamz_ticket,
        activateIcon = R.drawable.ic_streamz_no_globe,
        restartIcon = R.drawable.ic_streamz_replay,
        seriesIcon = R.drawable.ic_streamz_series,
        infoIcon = R.drawable.ic_streamz_info,
        upsellIcon = R.drawable.ic_streamz_shopping_bag,
        passportIcon = R.drawable.ic_streamz_id,
    )

    override val episodeThumbnail = DetailResourceProvider.EpisodeThumbnail(
        playIcon = R.drawable.ic_streamz_play,
        playTitleLabel = R.string.play_title,
    )

    /**
     * Three strings and the toast icon for adding to my list, including one for when the item was
     * already there.
     */
    override val myListNotification = DetailResourceProvider.MyListNotification(
        myList = R.string.my_list,
        addedToMyList = R.string.confirmation_added_to_my_list,
        alreadyAddedToMyList = R.string.confirmation_already_added_to_my_list,
        addToMyListIcon = R.drawable.ic_add_to_list_toast,
    )

    /**
     * Each Icon pairs the _active drawable first with the plain one second; super like uses the
     * star drawables without the brand prefix.
     */
    override val userRating = DetailResourceProvider.UserRating(
        rateLabel = R.string.rate,
        like = DetailResourceProvider.UserRating.Icon(R.drawable.ic_streamz_like_active, R.drawable.ic_streamz_like),
        dislike = DetailResourceProvider.UserRating.Icon(R.drawable.ic_streamz_dislike_active, R.drawable.ic_streamz_dislike),
        superLike = DetailResourceProvider.UserRating.Icon(R.drawable.ic_star_active, R.drawable.ic_star),
    )
}
