/*
 * Reads and writes a Live navigation target, which has no fields: every JSON object reads to a new
 * Live, and writing always gives {}.
 */
package be.pellatix.lfvp.navigation.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class NavigationTarget_LiveJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTarget.Live>() {
    /**
     * With no names listed, selectName returns -1 for every key, so everything inside the object
     * is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): NavigationTarget.Live {
        // The input must still be an object; any other JSON value makes beginObject throw.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavigationTarget.Live()
    }

    override fun toJson(writer: JsonWriter, value_: NavigationTarget.Live?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NavigationTarget.Live)"
}
