/*
 * Serializable share data: a URL, plus an image URL that may be null.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class ShareResponse(
    val url: String,
    val imageUrl: String?,
)
