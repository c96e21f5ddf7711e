/*
 * Serializable swimlane with its id, a title and a list of teasers.
 */
package garnolin.lfvp.api.components.integrations.home.channel

import kotlinx.serialization.Serializable

@Serializable
data class SwimlaneResponse(
    val id: String,
    val title: String,
    val teasers: List<TeaserResponse>,
)
