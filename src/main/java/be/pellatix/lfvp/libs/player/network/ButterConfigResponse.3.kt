package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal class ButterConfigResponse {

    @Serializable
    data class Video(
        val streamType: String,
        val durationInSeconds: Long,
        val streams: List<Stream>,
        val ads: Ads?,
        val analytics: Analytics,
        val subtitles: List<Subtitle>?,
        val metadata: Metadata,
        val thumbnails: List<Thumbnail>
    ) {
        /**
         * Decoded polymorphically: a class discriminator (key "type" by default) in each stream
         * object selects the subclass.
         */
        @Serializable
        sealed class Stream {
            @Serializable
            data class Hls(
                val url: String,
                val drm: JsonElement?
            ) : Stream()
            @Serializable
            @SerialName("mp4")
            data class Mp4(
                val url: String
            ) : Stream()
        }

        @Serializable
        data class Subtitle(
            val language: String,
            val url: String
        )
    }
}
