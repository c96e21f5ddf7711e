package be.pellatix.lfvp.collection.domain

/**
 * Carries only the id of the detail to open, nothing else.
 */
data class NavigateToDetail(
    val detailId: String,
) : CollectionAction()
