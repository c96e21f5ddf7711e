/*
 * Converts Episode to and from a JSON object with keys "order" and "season". Both values are
 * nullable, so neither a JSON null nor a missing key is an error; each leaves that field null.
 * fromJson always builds the Episode directly from what it read, and toJson writes both keys every
 * time.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import net.pellatix.popcorn.player.Player

internal class EpisodeJsonAdapter(moshi: Moshi) : JsonAdapter<Episode>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("order", "season")

    /**
     * Uses the boxed Integer type, matching the nullable order field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "order")

    private val nullableSeasonAdapter: JsonAdapter<Player.Video.Info.Episode.Season?> =
        moshi.adapter(Player.Video.Info.Episode.Season::class.java, emptySet(), "season")

    override fun toString(): String = "GeneratedJsonAdapter(Episode)"

    override fun fromJson(reader: JsonReader): Episode? {
        var order: Int? = null
        var season: Player.Video.Info.Episode.Season? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and an explicit null clears it.
                0 -> order = nullableIntAdapter.fromJson(reader)
                1 -> season = nullableSeasonAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is skipped first because selectName leaves an unmatched name
                    // unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Episode(
            order = order,
            season = season
        )
    }

    override fun toJson(writer: JsonWriter, value_: Episode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("order")
        nullableIntAdapter.toJson(writer, value_.order)

        writer.name("season")
        nullableSeasonAdapter.toJson(writer, value_.season)

        writer.endObject()
    }
}
