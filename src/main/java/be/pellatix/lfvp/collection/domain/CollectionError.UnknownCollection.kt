package be.pellatix.lfvp.collection.domain

/**
 * ItemClick error that carries only the collection id, with no item id.
 */
data class UnknownCollection(
    val collectionId: String,
) : CollectionError.ItemClick
