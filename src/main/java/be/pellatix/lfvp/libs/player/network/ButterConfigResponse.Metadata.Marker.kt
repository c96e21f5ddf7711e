package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * type, start and end are required; an absent skipTo or countDown decodes as null.
 */
@Serializable
@SerialName("be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Metadata.Marker")
internal data class Marker(
    val type: String,
    val start: Long,
    val end: Long,
    val skipTo: Long? = null, // Optional field
    val countDown: Long? = null // Optional field
)
