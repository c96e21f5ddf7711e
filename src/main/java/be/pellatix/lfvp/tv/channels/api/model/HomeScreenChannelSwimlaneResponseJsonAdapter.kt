/*
 * Converts between JSON objects and HomeScreenChannelSwimlaneResponse by handing the swimlanes
 * array to a list adapter. That list adapter uses whatever adapter Moshi supplies for each
 * HomeScreenChannelResponse. fromJson requires the swimlanes key with a non-null value and ignores
 * every other key. toJson writes an object with that single key.
 */
package be.pellatix.lfvp.tv.channels.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HomeScreenChannelSwimlaneResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeScreenChannelSwimlaneResponse>() {
    private val options = JsonReader.Options.of("swimlanes")

    /**
     * The list type is built as a parameterized type because List::class.java alone carries no
     * element type, and Moshi needs it to choose the element adapter.
     */
    private val listOfHomeScreenChannelResponseAdapter =
        moshi.adapter<List<HomeScreenChannelResponse>>(
            Types.newParameterizedType(
                List::class.java,
                HomeScreenChannelResponse::class.java,
            ),
            emptySet(),
            "swimlanes",
        )

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): HomeScreenChannelSwimlaneResponse {
        var swimlanes: List<HomeScreenChannelResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull, while an empty array gives an empty list
                // and is accepted.
                0 ->
                    swimlanes =
                        listOfHomeScreenChannelResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "swimlanes",
                            "swimlanes",
                            reader,
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without swimlanes, such as {}, reaches this point with a null local and throws
        // missingProperty.
        return HomeScreenChannelSwimlaneResponse(
            swimlanes = swimlanes ?: throw Util.missingProperty("swimlanes", "swimlanes", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HomeScreenChannelSwimlaneResponse?,
    ) {
        // Rejects a null value rather than writing JSON null; the message tells callers to wrap
        // the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("swimlanes")
        listOfHomeScreenChannelResponseAdapter.toJson(writer, value_.swimlanes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HomeScreenChannelSwimlaneResponse)"
}
