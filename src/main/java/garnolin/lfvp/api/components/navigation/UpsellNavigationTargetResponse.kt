/*
 * Serializable navigation target holding a type, a url and upsell data;
 * eosSellingProductIdentifier may be null.
 */
package garnolin.lfvp.api.components.navigation

import garnolin.lfvp.api.components.upsell.UpsellResponse

import kotlinx.serialization.Serializable

@Serializable
data class UpsellNavigationTargetResponse(
    val type: String,
    val url: String,
    val upsell: UpsellResponse,
    val eosSellingProductIdentifier: String?,
) : NavigationTargetResponse
