/*
 * Serializable id and name pair; both are required non-null strings when decoded.
 */
package garnolin.lfvp.api.features.explore

import kotlinx.serialization.Serializable

@Serializable
data class LinkResponse(
    val id: String,
    val name: String,
)
