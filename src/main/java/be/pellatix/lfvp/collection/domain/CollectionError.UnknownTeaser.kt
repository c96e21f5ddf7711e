package be.pellatix.lfvp.collection.domain

/**
 * ItemClick error that names both the collection id and the item id.
 */
data class UnknownTeaser(
    val collectionId: String,
    val itemId: String,
) : CollectionError.ItemClick
