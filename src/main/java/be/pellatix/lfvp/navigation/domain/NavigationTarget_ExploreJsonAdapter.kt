/*
 * Maps NavigationTarget.Explore to and from an empty JSON object. Reading accepts any object and
 * discards all its keys, and writing always emits {}.
 */
package be.pellatix.lfvp.navigation.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NavigationTarget_ExploreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTarget.Explore>() {
    /**
     * With no names registered, selectName returns -1 for every key, so only the skip branch below
     * can run.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): NavigationTarget.Explore {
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
        // The input's content has no effect, so {"a":1} and {} both give a new Explore. Input that
        // is not an object fails at beginObject.
        return NavigationTarget.Explore()
    }

    override fun toJson(writer: JsonWriter, value_: NavigationTarget.Explore?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("NavigationTarget.Explore").append(')')
        }
}
