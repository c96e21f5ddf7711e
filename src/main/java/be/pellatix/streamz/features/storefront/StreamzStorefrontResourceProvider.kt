/*
 * Holds resource ids for the storefront screens, exposed as JVM fields without getters.
 */
package be.pellatix.streamz.features.storefront

import be.garnolin.streamz.R

/**
 * The app's icons and texts for the storefront screens (resource ids).
 */
object StreamzStorefrontResourceProvider {
    /**
     * The same next drawable also serves as viewAllIcon.
     */
    @JvmField val nextIcon = R.drawable.ic_streamz_next
    @JvmField val previousIcon = R.drawable.ic_streamz_back
    @JvmField val dotIcon = R.drawable.ic_streamz_live_dot
    @JvmField val viewAllIcon = R.drawable.ic_streamz_next
    @JvmField val viewAllLabel = R.string.storefront_show_all
    @JvmField val nextLabel = R.string.next
    @JvmField val previousLabel = R.string.storefront_previous
    /**
     * The replay icon and label are the same ids the player controls use for seeking to the start.
     */
    @JvmField val replayIcon = R.drawable.ic_streamz_replay
    @JvmField val replayLabel = R.string.player_replay
    @JvmField val removeTeaserContentDescription = R.string.remove_from_list
    @JvmField val premiumProductAvailableInLabel = R.string.storefront_premium_available_in
    @JvmField val springboardContentDescription = R.string.storefront_springboard_content_description
    @JvmField val playTeaserContentDescription = R.string.storefront_play_teaser_content_description
    @JvmField val moreInfolabel = R.string.more_info
    @JvmField val comingSoonFromLabel = R.string.storefront_coming_soon_from

    /** The My list item's icon in the storefront top navigation. */
    @JvmField val myListIcon: Int? = R.drawable.ic_streamz_add_to_list
}
