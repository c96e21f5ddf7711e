package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

/** A banner between the episodes that offers a product. */
@JsonClass(generateAdapter = true)
data class UpsellBannerResponse(
    val position: Int,
    val imageUrl: String,
    val title: String,
    val subTitle: String?,
    val callToAction: CallToActionResponse,
    val secondaryCallToAction: CallToActionResponse?,
    val highlighted: Boolean,
)
