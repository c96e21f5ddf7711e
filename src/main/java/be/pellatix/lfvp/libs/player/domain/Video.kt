/*
 * Holds one playable video as immutable data: its stream, an optional next item, subtitles,
 * analytics identifiers and a duration. The sealed Stream type lets callers branch over Dash, Hls
 * and Mp4 while reading the shared url on any of them.
 */
package be.pellatix.lfvp.libs.player.domain

import be.pellatix.lfvp.libs.player.network.ButterConfigResponse
import kotlinx.serialization.json.JsonElement

internal data class Video(
    val id: String,
    val title: String,
    val stream: Stream,
    val nextPlayable: NextPlayable?,
    val subtitles: List<Subtitle>,
    val analytics: Analytics,
    val duration: ULong,
) {

    sealed class Stream {
        internal abstract val url: String

        /**
         * DRM data is typed from ButterConfigResponse for Dash, kept as raw JSON for Hls, and
         * absent for Mp4.
         */
        data class Dash(override val url: String, val drm: ButterConfigResponse.Video.Stream.Dash.Drm?) : Stream()
        data class Hls(override val url: String, val drm: JsonElement?) : Stream()
        data class Mp4(override val url: String) : Stream()
    }

    data class Subtitle(val languageCode: String, val describesVideo: Boolean, val url: String)

    data class NextPlayable(val id: String, val title: String, val subtitle: String?, val imageUrl: String?)

    data class Analytics(
        val playbackSessionId: String,
        val cim: CIMData?,
    ) {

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
}
