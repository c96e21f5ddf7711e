package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

/** The titles like this one, with the recommendation's meta data. */
@JsonClass(generateAdapter = true)
data class MoreLikeThisResponse(
    val items: List<LinkedTitleResponse>,
    val meta: MoreLikeThisMetaResponse? = null,
)
