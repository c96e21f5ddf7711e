package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

/** A banner between the episodes that points at the same content elsewhere. */
@JsonClass(generateAdapter = true)
data class DuplicateContentBannerResponse(
    val position: Int,
    val imageUrl: String,
    val title: String,
    val subTitle: String?,
    val callToAction: CallToActionResponse,
    val highlighted: Boolean,
)
