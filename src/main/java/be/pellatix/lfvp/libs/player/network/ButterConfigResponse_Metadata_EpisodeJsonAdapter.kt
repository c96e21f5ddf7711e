/*
 * Reads and writes the JSON object for an episode, made of an integer "order" and a nested
 * "season" object. Decoding walks the keys once, hands each known value to the adapter built for
 * its type in the constructor, and skips unknown keys. Only after the closing brace does it check
 * that both values were seen. Encoding always writes both keys in a fixed order.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NoNameShadowing")
internal class ButterConfigResponse_Metadata_EpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<ButterConfigResponse.Metadata.Episode>() {

    /**
     * Key positions here must match the when branches in fromJson: "order" is 0 and "season" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "season")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")
    private val seasonAdapter: JsonAdapter<ButterConfigResponse.Metadata.Episode.Season> = moshi.adapter(ButterConfigResponse.Metadata.Episode.Season::class.java, emptySet(), "season")
    override fun fromJson(reader: JsonReader): ButterConfigResponse.Metadata.Episode {
        var order: Int? = null
        reader.beginObject()
        var season: ButterConfigResponse.Metadata.Episode.Season? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> order =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                // An explicit JSON null for either key fails here, while a key that never appears
                // fails later as a missing property; a repeated key keeps its last value.
                1 -> season = seasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("season", "season", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ButterConfigResponse.Metadata.Episode(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            season = season ?: throw Util.missingProperty("season", "season", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButterConfigResponse.Metadata.Episode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("season")
        seasonAdapter.toJson(writer, value_.season)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButterConfigResponse.Metadata.Episode)"
}
