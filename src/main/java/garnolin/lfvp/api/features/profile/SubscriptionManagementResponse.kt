/*
 * Serializable model holding current products and other products, both as CurrentProductResponse
 * lists.
 */
package garnolin.lfvp.api.features.profile

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionManagementResponse(
    val currentProducts: List<CurrentProductResponse>,
    val other: List<CurrentProductResponse>
)
