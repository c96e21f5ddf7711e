/*
 * Reads and writes an explore target, which has no fields. fromJson consumes the whole object,
 * skipping every name and value, and returns a fresh instance, while toJson writes an empty
 * object.
 */
package be.pellatix.lfvp.navigation.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class ExploreNavigationTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExploreNavigationTargetResponse>() {
    /**
     * An empty options table makes selectName return -1 for every name, so each name/value pair
     * goes to the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): ExploreNavigationTargetResponse {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name (the "type" label among them), skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExploreNavigationTargetResponse()
    }

    override fun toJson(writer: JsonWriter, value_: ExploreNavigationTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExploreNavigationTargetResponse)"
}
