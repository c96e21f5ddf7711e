/*
 * Display values for a channel entry: target id, image URL, title and link.
 */
package be.pellatix.lfvp.tv.channels.domain

data class HomeScreenChannelItemViewState(
    val targetId: String,
    val imageUrl: String,
    val title: String,
    val link: String,
)
