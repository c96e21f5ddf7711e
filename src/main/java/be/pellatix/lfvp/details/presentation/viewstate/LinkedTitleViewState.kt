package be.pellatix.lfvp.details.presentation.viewstate

/**
 * A title linked from the details page; targetId is the details id it opens.
 */
data class LinkedTitleViewState(
    val targetId: String,
    val thumbnailUrl: String?,
    val title: String,
    val description: String?,
    val thumbnailOverlayImageUrl: String? = null,
)
