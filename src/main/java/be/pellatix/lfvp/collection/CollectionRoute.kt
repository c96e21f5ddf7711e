/*
 * Serializable value holding one collection id, encodable via kotlinx.serialization.
 */
package be.pellatix.lfvp.collection

import kotlinx.serialization.Serializable

@Serializable
data class CollectionRoute(
    val collectionId: String,
)
