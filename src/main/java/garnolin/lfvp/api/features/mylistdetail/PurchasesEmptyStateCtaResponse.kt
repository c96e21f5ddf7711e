/*
 * Holds a call-to-action label and storefront id, serialized with kotlinx.serialization.
 */
package garnolin.lfvp.api.features.mylistdetail

import kotlinx.serialization.Serializable

@Serializable
data class PurchasesEmptyStateCtaResponse(
    val label: String,
    val storefrontId: String,
)
