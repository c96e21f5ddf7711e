/*
 * Immutable detail record for a trending entry: identity, text, optional images, my-list state,
 * item count, labels and a coming-soon flag.
 */
package be.pellatix.lfvp.trending.domain

data class TrendingDetail(
    val id: String,
    val name: String,
    val avatarImageUrl: String?,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val addedToMyList: Boolean,
    val description: String?,
    val backgroundImageUrl: String?,
    val numberOfItems: Int,
    val labels: List<Label>,
    val isComingSoon: Boolean
) {
    data class Label(val label: String, val emphasized: Boolean)
}
