/*
 * Reads and writes an AnvatoStream as a JSON object with a type key and a nested anvato object
 * holding the stream fields. fromJson starts from an all-default stream and has parseAnvatoObject
 * fill it in place when the nested object is met, skipping unknown keys. A type other than the
 * Anvato MCP value makes parsing fail, but a missing type or anvato key does not.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import net.pellatix.popcorn.player.Player

class AnvatoStreamJsonAdapter  : JsonAdapter<AnvatoStream>() {
    /**
     * Overwrites only the fields whose keys appear, so absent ones keep their defaults of empty
     * strings and a null configurationUrl; a JSON null in any of the four string fields makes
     * nextString throw.
     */
    private fun parseAnvatoObject(stream: AnvatoStream, reader: JsonReader) {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "video" -> stream.video = reader.nextString()
                "mcp" -> stream.mcp = reader.nextString()
                "accessKey" -> stream.accessKey = reader.nextString()
                "token" -> stream.token = reader.nextString()
                "configurationUrl" -> stream.configurationUrl = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String>() else reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
    }

    override fun fromJson(reader: JsonReader): AnvatoStream {
        val stream = AnvatoStream()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "type" -> {
                    val typeStr = reader.nextString()

                    // check the type
                    if (typeStr != Player.Video.Stream.Type.ANVATO_MCP.value) {
                        throw IllegalStateException("Type value is not Anvato")
                    }
                }
                "anvato" -> parseAnvatoObject(stream, reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return stream
    }

    override fun toJson(writer: JsonWriter, value: AnvatoStream?) {
        // A null value writes a JSON null.
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("type")
        writer.value(value.type.value)
        writer.name("anvato")
        writer.beginObject()
        writer.name("video")
        writer.value(value.video)
        writer.name("mcp")
        writer.value(value.mcp)
        writer.name("accessKey")
        writer.value(value.accessKey)
        writer.name("token")
        writer.value(value.token)
        // A null configurationUrl is left out rather than written as null; reading treats both
        // cases the same.
        value.configurationUrl?.let {
            writer.name("configurationUrl")
            writer.value(it)
        }
        writer.endObject()
        writer.endObject()
    }
}
