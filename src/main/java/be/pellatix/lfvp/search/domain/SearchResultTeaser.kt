/*
 * One teaser in a search section. Its detailId is the key the interactor matches when it looks a
 * teaser up.
 */
package be.pellatix.lfvp.search.domain

data class SearchResultTeaser(
    val detailId: String,
    val title: String,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val comingSoon: ComingSoon?,
    val genre: String?,
) {
    data class ComingSoon(
        val topLabel: String?,
        val fromLabel: String,
    )
}
