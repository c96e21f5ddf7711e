package be.pellatix.lfvp.collection.domain

/**
 * What the collection screen asks its fragment to do.
 */
sealed class CollectionAction {

    /**
     * Wraps any CollectionError, whether a Remote failure or an ItemClick lookup error.
     */
    data class HandleError(
        val error: CollectionError,
    ) : CollectionAction()

    /**
     * Carries only the id of the detail to open, nothing else.
     */
    data class NavigateToDetail(
        val detailId: String,
    ) : CollectionAction()
}
