package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both id and title have no defaults, so both keys must be present.
 */
@Serializable
@SerialName("be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Metadata.Program")
internal data class Program(
    val id: String,
    val title: String
)
