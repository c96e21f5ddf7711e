/*
 * Moshi adapter for the stateless Explore target: reading discards every member of a JSON object
 * and returns a fresh instance, and writing emits {}.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarketingTarget_ExploreJsonAdapter(moshi: Moshi) : JsonAdapter<`MarketingTarget$Explore`>() {
    /**
     * An empty option list means selectName never finds a match, so every field falls to the skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    /**
     * 45 is the exact result length: 21 for the prefix, 23 for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("MarketingTarget.Explore").append(')')
    }

    override fun fromJson(reader: JsonReader): `MarketingTarget$Explore` {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return `MarketingTarget$Explore`()
    }

    override fun toJson(writer: JsonWriter, value_: `MarketingTarget$Explore`?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
