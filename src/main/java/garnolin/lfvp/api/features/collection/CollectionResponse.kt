/*
 * Serializable record pairing an id and a title with a list of DefaultTeaserResponse entries.
 */
package garnolin.lfvp.api.features.collection

import garnolin.lfvp.api.components.defaultteaser.DefaultTeaserResponse
import kotlinx.serialization.Serializable

@Serializable
data class CollectionResponse(val id: String, val title: String, val teasers: List<DefaultTeaserResponse>)
