package be.pellatix.lfvp.collection.domain

import garnolin.lfvp.api.LfvpError

/**
 * A failed load of the collection, or a click on an item that cannot be found.
 */
sealed interface CollectionError {

    /**
     * Wraps an API LfvpError; unlike the ItemClick errors, it names no collection.
     */
    data class Remote(
        val error: LfvpError,
    ) : CollectionError

    sealed interface ItemClick : CollectionError

    /**
     * ItemClick error that carries only the collection id, with no item id.
     */
    data class UnknownCollection(
        val collectionId: String,
    ) : ItemClick

    /**
     * ItemClick error that names both the collection id and the item id.
     */
    data class UnknownTeaser(
        val collectionId: String,
        val itemId: String,
    ) : ItemClick
}
