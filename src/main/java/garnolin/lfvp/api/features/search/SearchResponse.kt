package garnolin.lfvp.api.features.search

import kotlinx.serialization.Serializable

/**
 * A response for search results.
 *
 * @property [results] The actual search results.
 * @property [metaData] Any other relevant metadata.
 */
@Serializable
data class SearchResponse(
    val userMessage: String?,
    val results: List<ResultResponse>,
    val metaData: MetadataResponse,
)
