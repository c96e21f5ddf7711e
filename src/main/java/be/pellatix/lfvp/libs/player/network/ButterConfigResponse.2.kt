package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class ButterConfigResponse {
    @Serializable
    class Video(val analytics: Analytics, val streams: List<Stream>) {
        @Serializable
        data class Analytics(val playbackSessionId: String, val cim: CIMData? = null) {
            @Serializable
            data class CIMData(
                val identifier: String,
                val materialId: String,
                val sourceType: String,
                val contentType: String,
                val name: String,
                val linkTv: String,
                val channel: String?
            )
        }

        @Serializable
        sealed class Stream {
            @Serializable
            @SerialName("dash")
            data class Dash(val url: String, val drm: Drm?) : Stream() {
                @Serializable
                data class Drm(
                    @SerialName("com.widevine.alpha")
                    val widevine: Widevine?,
                )
            }
        }
    }
}
