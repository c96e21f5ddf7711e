/*
 * Plain value holding one channel entry's id, image URL and title.
 */
package be.pellatix.lfvp.tv.channels.domain

data class HomeScreenChannelItem(
    val id: String,
    val imageUrl: String,
    val title: String,
)
