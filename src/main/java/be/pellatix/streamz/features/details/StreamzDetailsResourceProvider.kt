/*
 * Supplies the details screen with Streamz text and icon resources through
 * DetailsResourceProvider. Most labels become strings once, at construction; some are handed over
 * as resource ids, and only the season label is formatted per call.
 */
package be.pellatix.streamz.features.details

import android.content.Context

import be.garnolin.streamz.R
import be.pellatix.lfvp.details.api.DetailsResourceProvider
import be.pellatix.lfvp.details.api.DetailsResourceProvider.RatingIcons
import be.pellatix.lfvp.details.api.DetailsResourceProvider.RatingIcons.RatingIcon

class StreamzDetailsResourceProvider(
    @JvmField val context: Context
) : DetailsResourceProvider {

    /**
     * These strings are resolved once, when the object is built, so they keep the locale in effect
     * then; a later configuration change needs a new instance.
     */
    override val allEpisodesLabel: String = context.getString(R.string.details_header_episodes)
    override val catchUpEpisodeLabel: String = context.getString(R.string.last_aired)
    override val linkedTitleLabel: String = context.getString(R.string.detail_linked_content)
    /**
     * This is a raw string resource id, not text, so the consumer resolves it.
     */
    override val moreLikeThisPanelName: Int = R.string.details_menu_more_alike
    override val comingSoonMiddleLabel: String = context.getString(R.string.coming_soon)
    override val comingSoonTopLabelFallback: String = context.getString(R.string.detail_comingsoon_available)
    override val trailerButtonLabel: Int = R.string.trailer
    override val myListAddToListResId: Int = R.string.add_to_list
    override val myListRemoveFromListResId: Int = R.string.remove_from_list
    /**
     * Each entry pairs a drawable with its description string. The arguments are positional, so
     * reordering them rebinds icons to other RatingIcons parameters.
     */
    override val ratingIcons: RatingIcons =
        RatingIcons(
            RatingIcon(R.drawable.ic_streamz_legal_pp, R.string.rating_productplacement),
            RatingIcon(R.drawable.ic_streamz_legal_pg6, R.string.rating_pg_6),
            RatingIcon(R.drawable.ic_streamz_legal_pg10, R.string.rating_pg_10),
            RatingIcon(R.drawable.ic_streamz_legal_pg12, R.string.rating_pg_12),
            RatingIcon(R.drawable.ic_streamz_legal_pg16, R.string.rating_pg_16),
            RatingIcon(R.drawable.ic_streamz_legal_bad_language, R.string.rating_bad_language),
            RatingIcon(R.drawable.ic_streamz_legal_discrimination, R.string.rating_discrimination),
            RatingIcon(R.drawable.ic_streamz_legal_drugs, R.string.rating_drugs),
            RatingIcon(R.drawable.ic_streamz_legal_anxiety, R.string.rating_fear),
            RatingIcon(R.drawable.ic_streamz_legal_sex, R.string.rating_sex),
            RatingIcon(R.drawable.ic_streamz_legal_violence, R.string.rating_violence)
        )

    /**
     * This is formatted on each call: for seasonNumber 2, the 2 is passed as the format argument
     * of R.string.detail_season.
     */
    override fun currentSeasonLabel(seasonNumber: Int): String = context.getString(R.string.detail_season,
        seasonNumber
    )
}
