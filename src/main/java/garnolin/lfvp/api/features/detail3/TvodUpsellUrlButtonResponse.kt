/*
 * Decodable ButtonResponse holding a button's label, title, price label, and detail and shop URLs;
 * the accessibility label, icon and original retail price may be null.
 */
package garnolin.lfvp.api.features.detail3

import garnolin.lfvp.api.LabelResponse
import kotlinx.serialization.Serializable

@Serializable
data class TvodUpsellUrlButtonResponse(
    val type: String,
    val label: String,
    val accessibilityLabel: String?,
    val icon: ButtonIcon?,
    val title: String,
    val detailUrl: String,
    val priceLabel: String,
    val originalRetailPriceLabel: LabelResponse?,
    val shopUrl: String,
) : ButtonResponse
