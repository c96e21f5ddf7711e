/*
 * A teaser label: required text and emphasis flag, with an optional accessibility label.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeaserLabelResponse(
    val accessibilityLabel: String?,
    val label: String,
    val emphasized: Boolean,
)
