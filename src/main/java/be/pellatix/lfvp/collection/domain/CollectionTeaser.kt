/*
 * One teaser pointing at a detail id; either image URL may be null.
 */
package be.pellatix.lfvp.collection.domain

data class CollectionTeaser(
    val detailId: String,
    val title: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val comingSoon: ComingSoon?,
) {
    /**
     * Coming-soon labels, where only topLabel may be null.
     */
    data class ComingSoon(
        val topLabel: String?,
        val fromLabel: String,
    )
}
