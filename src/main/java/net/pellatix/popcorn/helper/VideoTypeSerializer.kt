package net.pellatix.popcorn.helper

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import net.pellatix.popcorn.player.Player

/**
 * In order to serialize and parse the values to Json format, Moshi uses predefined rules.
 * With the custom type adapters below we are able to define how our values should be (de)serialized.
 */
internal class VideoTypeSerializer {
    /**
     * Moshi uses this annotated method to turn a JSON string into Player.Video.Type, and a JSON
     * null stays null.
     */
    @FromJson
    @Suppress("unused")
    fun deserialize(string: String?): Player.Video.Type? {
        return if (string != null) {
            Player.Video.Type.from(string)
        } else null
    }
    
    /**
     * Writes the type's value string, which deserialize turns back into the type.
     */
    @ToJson
    fun serialize(type: Player.Video.Type?): String? {
        return type?.value
    }
}
