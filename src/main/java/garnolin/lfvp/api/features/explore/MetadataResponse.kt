/*
 * Serializable metadata with three nullable strings, all internal, so only code in this module can
 * read them.
 */
package garnolin.lfvp.api.features.explore

import kotlinx.serialization.Serializable

@Serializable
data class MetadataResponse(
    internal val requestId: String?,
    internal val abGroup: String?,
    internal val version: String?,
)
