/*
 * Serializable empty-state content with a title, a message and one required call-to-action.
 */
package garnolin.lfvp.api.features.mylistdetail

import kotlinx.serialization.Serializable

@Serializable
data class PurchasesEmptyStateResponse(
    val title: String,
    val message: String,
    val cta: PurchasesEmptyStateCtaResponse,
)
