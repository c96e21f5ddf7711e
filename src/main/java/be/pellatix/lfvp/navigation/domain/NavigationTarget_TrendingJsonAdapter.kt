/*
 * Maps NavigationTarget.Trending to and from an empty JSON object. Reading skips every key and
 * returns a new Trending; writing emits {}.
 */
package be.pellatix.lfvp.navigation.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NavigationTarget_TrendingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTarget.Trending>() {
    /**
     * No names are registered, so selectName yields -1 for every key and only the skip branch
     * applies.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): NavigationTarget.Trending {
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
        // The returned value ignores the input, so {"page":2} and {} parse alike. A non-object
        // input fails at beginObject.
        return NavigationTarget.Trending()
    }

    override fun toJson(writer: JsonWriter, value_: NavigationTarget.Trending?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("NavigationTarget.Trending").append(')')
        }
}
