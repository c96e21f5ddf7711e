package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if order or season is missing, as neither has a default.
 */
@Serializable
@SerialName("be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Metadata.Episode")
internal data class Episode(
    val order: Int,
    val season: Season
)
