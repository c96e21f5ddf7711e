/*
 * Serializable root object whose swimlanes list decodes into SwimlaneResponse entries.
 */
package garnolin.lfvp.api.components.integrations.home.channel

import kotlinx.serialization.Serializable

@Serializable
data class HomeScreenChannelSwimlaneResponse(
    val swimlanes: List<SwimlaneResponse>
)
