/*
 * Models the JSON shape of a player configuration response that kotlinx.serialization decodes into
 * one video entry. The entry holds its stream type, duration, candidate streams, optional ads and
 * subtitles, analytics identifiers, content metadata and thumbnail sprites. Decoding works
 * top-down from the outer class through the nested data classes. Stream is a sealed hierarchy
 * whose concrete variant is chosen by the serial names dash, hls and mp4.
 */
package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class ButterConfigResponse(val video: Video) {

    @Serializable
    data class Video(
        val streamType: String,
        val durationInSeconds: Long,
        val streams: List<Stream>,
        val ads: ButterConfigResponseVideoAds?,
        val analytics: Analytics,
        val subtitles: List<Subtitle>?,
        val metadata: Metadata,
        val thumbnails: List<Thumbnail>
    ) {
        /**
         * The cim default of null lets the key be absent entirely, while playbackSessionId must
         * always be present.
         */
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

        /**
         * Polymorphic decoding reads a class discriminator key from each stream object (by default
         * named type unless the Json instance changes it); a value other than dash, hls or mp4
         * makes decoding of the whole response fail.
         */
        @Serializable
        sealed class Stream {
            @Serializable
            @SerialName("dash")
            data class Dash(val url: String, val drm: Drm?) : Stream() {
                /**
                 * The JSON key com.widevine.alpha is mapped onto widevine; having no default, the
                 * key must appear even if its value is null.
                 */
                @Serializable
                data class Drm(
                    @SerialName("com.widevine.alpha")
                    val widevine: ButterConfigResponseVideoStreamDashDrmWidevine?,
                )
            }

            /**
             * Here drm stays a raw JsonElement, so any JSON shape is accepted without a typed
             * model.
             */
            @Serializable
            @SerialName("hls")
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

    /**
     * Only program and episode have defaults, so by default only they may be absent.
     */
    @Serializable
    data class Metadata(
        val id: String,
        val geoBlocked: Boolean,
        val availability: Int?,
        val assetType: String,
        val title: String,
        val creator: String?,
        val videoType: String,
        val program: Program? = null,
        val episode: Episode? = null,
        val createdAt: String?,
        val markers: List<Marker>,
        val synopsis: Synopsis?,
        val posterImages: List<PosterImage>?
    ) {
        /**
         * Both start and end are required numbers, while skipTo and countDown can be omitted.
         */
        @Serializable
        @SerialName("be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Metadata.Marker")
        data class Marker(
            val type: String,
            val start: Long,
            val end: Long,
            val skipTo: Long? = null, // Optional field
            val countDown: Long? = null // Optional field
        )

        @Serializable
        @SerialName("be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Metadata.PosterImage")
        data class PosterImage(
            val height: Int,
            val url: String
        )

        @Serializable
        @SerialName("be.pellatix.lfvp.libs.player.network.ButterConfigResponse.Metadata.Program")
        data class Program(
            val id: String,
            val title: String
        )

        /**
         * Each of the three fields is nullable but has no default, so all three keys are still
         * expected in the JSON.
         */
        @Serializable
        data class Synopsis(
            val xs: String?,
            val s: String?,
            val m: String?
        )

        /**
         * Episode position is carried as its own order plus a nested Season holding the season
         * order.
         */
        @Serializable
        data class Episode(
            val order: Int,
            val season: Season
        ) {
            @Serializable
            data class Season(val order: Int)
        }
    }

    /**
     * All five sizes are required integers with no defaults, so a thumbnail missing any of them
     * fails to decode.
     */
    @Serializable
    data class Thumbnail(
        val url: String,
        val thumbnailWidth: Int,
        val thumbnailHeight: Int,
        val spriteWidth: Int,
        val spriteHeight: Int
    )
}
