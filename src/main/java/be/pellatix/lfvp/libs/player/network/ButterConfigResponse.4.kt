/*
 * Describes the JSON of a player configuration response as kotlinx.serialization classes whose
 * root holds one video. Video has flat display fields plus an optional metadata block that repeats
 * title, geoBlocked, createdAt and markers in a richer form. A property with a default may be
 * missing from the JSON and then takes that default.
 */
package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.Serializable

@Serializable
internal data class ButterConfigResponse(val video: Video) {

    /**
     * Only geoBlocked and createdAt lack defaults here, so decoding a video needs both keys.
     */
    @Serializable
    data class Video(
        val title: String? = null,
        val synopsis: String? = null,
        val geoBlocked: Boolean,
        val seasonNumber: String? = null,
        val episodeNumber: String? = null,
        val createdAt: String,
        val brand: Brand? = null,
        val markers: List<Marker> = emptyList(),
        val imageUrl: Map<String, String> = emptyMap(),
        val endpoints: Endpoints? = null,
        val metadata: Metadata? = null
    )

    @Serializable
    data class Brand(val logo: String? = null)

    @Serializable
    data class Endpoints(val xmlUrl: String? = null)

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
        val posterImages: List<PosterImage>?,
    ) {

        /**
         * Program is optional in Metadata; when it is present, name is its only property without a
         * default.
         */
        @Serializable
        data class Program(
            val name: String,
            val jwId: String? = null,
            val programType: String? = null
        )

        /**
         * The episode number comes from order, and the season number from the nested season's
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

        @Serializable
        data class Synopsis(
            val short: String? = null,
            val medium: String? = null,
            val long: String? = null,
        )

        @Serializable
        data class PosterImage(
            val width: Int,
            val height: Int,
            val url: String,
        )
    }

    /**
     * Markers are read and written by a custom serializer, so their JSON need not match these
     * property names.
     */
    @Serializable(with = ButterConfigResponseMarkerSerializer::class)
    data class Marker(
        val time: Int,
        val title: String? = null,
        val type: MarkerPosition? = null
    ) {
        enum class MarkerPosition { START, END }
    }
}
