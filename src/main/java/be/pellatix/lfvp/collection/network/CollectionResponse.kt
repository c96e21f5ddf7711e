/*
 * Holds a collection's id, title and teasers, with a Moshi-generated JSON adapter.
 */
package be.pellatix.lfvp.collection.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionResponse(
    val id: String,
    val title: String,
    val teasers: List<CollectionTeaserResponse>
)
