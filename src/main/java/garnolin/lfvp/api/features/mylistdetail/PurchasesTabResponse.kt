/*
 * Tab payload with a name, a nullable empty state, and teasers whose concrete types must be
 * registered for polymorphic serialization.
 */
package garnolin.lfvp.api.features.mylistdetail

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
data class PurchasesTabResponse(
    val tabName: String,
    val emptyState: PurchasesEmptyStateResponse?,
    val teasers: List<@Polymorphic Any>,
)
