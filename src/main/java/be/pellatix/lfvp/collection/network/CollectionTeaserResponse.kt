package be.pellatix.lfvp.collection.network

import com.squareup.moshi.JsonClass

/**
 * title and detailId are required; the images and the coming-soon label default to null.
 */
@JsonClass(generateAdapter = true)
data class CollectionTeaserResponse(
    val title: String,
    val detailId: String,
    val imageUrl: String? = null,
    val overlayImageUrl: String? = null,
    val comingSoon: CollectionComingSoonResponse? = null,
)

/**
 * fromLabel is required; topLabel defaults to null.
 */
@JsonClass(generateAdapter = true)
data class CollectionComingSoonResponse(
    val fromLabel: String,
    val topLabel: String? = null,
)
