/*
 * Both makers start from a base URI and append the same three fixed utm parameters, then
 * utm_campaign from the channel title. Item links also get utm_content set to the item id.
 * Uri.Builder encodes each value, so titles with other special characters still give a well-formed
 * link.
 */
package be.pellatix.lfvp.tv.channels.domain

import android.net.Uri
import be.pellatix.streamz.components.navigation.StreamzInternalDeeplinkHelper

/**
 * Builds the view states of the TV home screen channels: each item links to its detail page, the
 * channel itself to home, both tagged with the channel's campaign parameters.
 */
class HomeScreenChannelViewStateMaker(private val internalDeeplinkHelper: StreamzInternalDeeplinkHelper) {

    fun makeItemViewState(item: HomeScreenChannelItem, channel: HomeScreenChannel): HomeScreenChannelItemViewState {
        val id = item.id
        val imageUrl = item.imageUrl
        val title = item.title
        // The helper's detail link for the item id, with false as its second argument, is the
        // base. appendQueryParameter adds to any query already on it rather than replacing it.
        val builder = Uri.parse(internalDeeplinkHelper.createDetailLink(id, false)).buildUpon()
        builder.appendQueryParameter("utm_source", "android-tv")
            .appendQueryParameter("utm_medium", "tv-recommended-channels")
            .appendQueryParameter("utm_keyword", "engager-android-tv")
        // Only spaces are replaced, e.g. "Top films deze week" becomes "Top-films-deze-week";
        // other characters are left to URI encoding.
        builder.appendQueryParameter("utm_campaign", channel.title.replace(" ", "-"))
        val link = builder.appendQueryParameter("utm_content", id).build().toString()
        return HomeScreenChannelItemViewState(id, imageUrl, title, link)
    }

    /**
     * The flag is only passed into the view state; the link is the same for the default channel
     * and the others.
     */
    fun makeViewState(channel: HomeScreenChannel, useForRecommendations: Boolean): HomeScreenChannelViewState {
        val id = channel.id
        val title = channel.title
        // The channel link opens home, not a detail page, so it carries no utm_content.
        val builder = Uri.parse("exampleapp://".plus("home/")).buildUpon()
        builder.appendQueryParameter("utm_source", "android-tv")
            .appendQueryParameter("utm_medium", "tv-recommended-channels")
            .appendQueryParameter("utm_keyword", "engager-android-tv")
        builder.appendQueryParameter("utm_campaign", title.replace(" ", "-"))
        val link = builder.build().toString()
        return HomeScreenChannelViewState(id, title, useForRecommendations, link)
    }
}
