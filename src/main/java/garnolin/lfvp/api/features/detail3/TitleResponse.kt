/*
 * Serializable title holding a required label and a nullable imageUrl.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class TitleResponse(
    val label: String,
    val imageUrl: String?,
)
