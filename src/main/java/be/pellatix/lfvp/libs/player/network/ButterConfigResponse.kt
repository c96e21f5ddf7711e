package be.pellatix.lfvp.libs.player.network

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

sealed class ButterConfigResponse {
    /**
     * Only program and episode have defaults, so by default only they may be absent. Decoding
     * markers or posterImages needs a contextual serializer for Any registered in the Json module.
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
        val markers: List<@Contextual Any?>,
        val synopsis: Synopsis?,
        val posterImages: List<@Contextual Any?>?
    ) {
        @Serializable
        data class Synopsis(
            val xs: String?,
            val s: String?,
            val m: String?
        )
    }

    @Serializable
    data class Thumbnail(
        val url: String,
        val thumbnailWidth: Int,
        val thumbnailHeight: Int,
        val spriteWidth: Int,
        val spriteHeight: Int
    )
}
