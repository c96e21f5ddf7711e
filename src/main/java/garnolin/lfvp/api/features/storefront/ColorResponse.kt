/*
 * Decodable named color with a numeric id and start and end string values.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class ColorResponse(
    val id: Int,
    val start: String,
    val end: String,
    val name: String
)
