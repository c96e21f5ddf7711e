package be.pellatix.lfvp.details.domain

/** Another title the detail page links to. */
data class LinkedTitle(
    val overlayImageUrl: String?,
    val description: String?,
    val detailId: String,
    val title: String,
    val imageUrl: String?,
)
