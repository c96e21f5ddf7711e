/*
 * Holds a video's descriptive fields for the player; it can be put in a Parcel and read from Json,
 * where `type` comes from the `assetType` key and missing values fall back to empty or -1.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import net.pellatix.popcorn.player.Player

@Parcelize
@JsonClass(generateAdapter = true)
data class Metadata(
    override val id: String = "",
    override val title: String? = null,
    @Json(name = "assetType") override val type: String? = null,
    override val source: String? = null,
    override val createdAt: String? = null,
    override val availability: Int = -1,
    override val videoType: String? = null
) : Player.Video.Metadata
