/*
 * Converts `BroadcastsResponse` to and from a JSON object with one required "broadcasts" array,
 * passing the array to Moshi's adapter for `List<PlayerBroadcast>`. Reading skips every other key,
 * and writing emits only that field.
 */
package net.pellatix.popcorn.butter.domain.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import net.pellatix.popcorn.helper.PlayerBroadcast

class BroadcastsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BroadcastsResponse>() {

    /**
     * `selectName` returns the index of the key in this list, so "broadcasts" maps to 0 and any
     * other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("broadcasts")

    private val listOfPlayerBroadcastAdapter: JsonAdapter<List<PlayerBroadcast>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PlayerBroadcast::class.java
            ),
            emptySet(),
            "broadcasts"
        )

    override fun fromJson(reader: JsonReader): BroadcastsResponse {
        var broadcasts: List<PlayerBroadcast>? = null
        reader.beginObject()
        // A null "broadcasts" value fails at once with `unexpectedNull`, and if the key repeats,
        // the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> broadcasts = listOfPlayerBroadcastAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull(
                    "broadcasts", "broadcasts", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "broadcasts" key ends in `missingProperty` once the object has been read, so
        // an empty object is rejected.
        return BroadcastsResponse(
            broadcasts = broadcasts ?: throw Util.missingProperty(
                "broadcasts",
                "broadcasts",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BroadcastsResponse?
    ) {
        // Null input is refused; callers that need nulls must wrap this adapter with `nullSafe()`.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("broadcasts")
        listOfPlayerBroadcastAdapter.toJson(writer, value.broadcasts)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BroadcastsResponse").append(')')
    }
}
