package be.pellatix.lfvp.collection.domain

/**
 * Wraps any CollectionError, whether a Remote failure or an ItemClick lookup error.
 */
data class HandleError(
    val error: CollectionError,
) : CollectionAction()
