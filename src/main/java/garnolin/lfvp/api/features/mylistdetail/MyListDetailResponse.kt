/*
 * Serializable response made of purchase teasers and a purchases tab that may be null.
 */
package garnolin.lfvp.api.features.mylistdetail

import kotlinx.serialization.Serializable

@Serializable
data class MyListDetailResponse(
    val teasers: List<PurchaseTeaserResponse>,
    val purchasesTab: PurchasesTabResponse?,
)
