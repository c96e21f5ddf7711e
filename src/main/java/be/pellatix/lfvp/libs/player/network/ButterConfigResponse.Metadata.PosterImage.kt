package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if height or url is missing, as neither has a default.
 */
@Serializable
@SerialName("be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Metadata.PosterImage")
internal data class PosterImage(
    val height: Int,
    val url: String
)
