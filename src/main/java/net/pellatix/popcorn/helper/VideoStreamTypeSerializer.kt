/*
 * Maps stream types to their string value and back for Moshi, passing null through in both
 * directions.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import net.pellatix.popcorn.player.Player

internal class VideoStreamTypeSerializer {
    @ToJson
    fun serialize(type: Player.Video.Stream.Type?): String? {
        return type?.value
    }
    
    @FromJson
    @Suppress("unused")
    fun deserialize(string: String?): Player.Video.Stream.Type? {
        return if (string != null) {
            // Finding the matching type is left to Type.from.
            Player.Video.Stream.Type.from(string)
        } else null
    }
}
