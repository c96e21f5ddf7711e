package garnolin.lfvp.api.features.explore

import kotlinx.serialization.Serializable

/**
 * Both fields are non-null without defaults, so decoding fails if either is missing.
 */
@Serializable
data class LinkResponse(
    internal val id: String,
    internal val name: String,
)
