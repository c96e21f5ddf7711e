/*
 * Decodable ButtonResponse that pairs a button's label and url with an UpsellResponse content
 * block; the accessibility label, icon and eosSellingProductIdentifier may be null.
 */
package garnolin.lfvp.api.features.detail3

import garnolin.lfvp.api.components.upsell.UpsellResponse
import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default Json settings every key must be present when
 * decoding, including the nullable ones.
 */
@Serializable
data class UpsellUrlButtonResponse(
    val type: String,
    val label: String,
    val accessibilityLabel: String?,
    val icon: ButtonIcon?,
    val url: String,
    val content: UpsellResponse,
    val eosSellingProductIdentifier: String?
) : ButtonResponse
