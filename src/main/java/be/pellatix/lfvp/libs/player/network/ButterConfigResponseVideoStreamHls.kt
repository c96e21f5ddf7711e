/*
 * An HLS stream entry, selected when the discriminator reads "hls". Unlike the DASH entry, its drm
 * stays an untyped JsonElement, so any JSON shape decodes.
 */
package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("hls")
internal data class ButterConfigResponseVideoStreamHls(
    val url: String,
    // Kept as raw JSON; may be absent
    val drm: JsonElement?,
) : ButterConfigResponseVideoStream()
