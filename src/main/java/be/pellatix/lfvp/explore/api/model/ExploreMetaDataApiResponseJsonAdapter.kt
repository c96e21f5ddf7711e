/*
 * Converts ExploreMetaDataApiResponse to and from a JSON object with two optional strings,
 * requestId and abGroup, which share one nullable string adapter. Neither value is checked, so an
 * empty object yields an instance with both fields null. Unknown keys are skipped.
 */
package be.pellatix.lfvp.explore.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExploreMetaDataApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExploreMetaDataApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestId",
        "abGroup")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "requestId")

    override fun toString(): String = "GeneratedJsonAdapter(ExploreMetaDataApiResponse)"

    override fun fromJson(reader: JsonReader): ExploreMetaDataApiResponse {
        var requestId: String? = null
        var abGroup: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An absent key and an explicit null both leave the local null, and a repeated key
                // keeps its last value.
                0 -> requestId = nullableStringAdapter.fromJson(reader)
                1 -> abGroup = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The constructor receives the locals as they stand, with no presence check.
        return ExploreMetaDataApiResponse(
                requestId = requestId,
                abGroup = abGroup
                )
    }

    override fun toJson(writer: JsonWriter, value: ExploreMetaDataApiResponse?) {
        // Null is refused rather than written; wrapping with nullSafe allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are written in a fixed order, even when their value is null.
        writer.beginObject()
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value.requestId)
        writer.name("abGroup")
        nullableStringAdapter.toJson(writer, value.abGroup)
        writer.endObject()
    }
}
