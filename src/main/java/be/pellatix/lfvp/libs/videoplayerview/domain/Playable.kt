/*
 * Holds what the player needs about one item, such as its token, resume position and whether to
 * save that position, plus an optional next item.
 */
package be.pellatix.lfvp.libs.videoplayerview.domain

data class Playable(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val playerToken: String?,
    val playerPositionSeconds: Int,
    val nextPlayable: NextPlayable?,
    val posterImageUrl: String?,
    val detailTitle: String?,
    val detailId: String?,
    val savePlayerPosition: Boolean,
) {
    data class NextPlayable(
        val id: String?,
        val title: String?,
        val subtitle: String?,
        val imageUrl: String?,
        val fullTitle: String,
    ) {
        /**
         * A next item with a null id is not playable.
         */
        val isPlayable: Boolean
            get() = id != null
    }
}
