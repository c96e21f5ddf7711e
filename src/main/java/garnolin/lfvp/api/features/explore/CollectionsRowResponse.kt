/*
 * Serializable explore row that pairs a title and meta provider with its list of links.
 */
package garnolin.lfvp.api.features.explore

import kotlinx.serialization.Serializable

@Serializable
data class CollectionsRowResponse(
    val type: String,
    val metaProvider: String,
    val title: String,
    val links: List<LinkResponse>
) : RowResponse
