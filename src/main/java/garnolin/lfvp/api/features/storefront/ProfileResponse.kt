/*
 * Serializable profile record with string id and name plus a nested ColorResponse value.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class ProfileResponse(
    val id: String,
    val name: String,
    val color: ColorResponse,
)
