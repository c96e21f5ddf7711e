/*
 * Reads and writes a trending target, which has no fields. fromJson consumes the whole object,
 * skipping every name and value, and returns a fresh instance. toJson writes an empty object.
 */
package be.pellatix.lfvp.navigation.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class TrendingNavigationTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingNavigationTargetResponse>() {
    /**
     * An empty options table makes selectName return -1 for every name, so every pair is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): TrendingNavigationTargetResponse {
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
        return TrendingNavigationTargetResponse()
    }

    override fun toJson(writer: JsonWriter, value_: TrendingNavigationTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TrendingNavigationTargetResponse)"
}
