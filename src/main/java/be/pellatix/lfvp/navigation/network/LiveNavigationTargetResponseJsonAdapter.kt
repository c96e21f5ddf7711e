/*
 * Reads and writes the JSON object for a live target with two required strings, "id" and "seoKey".
 * Both go through one string adapter. The options table maps "id" to 0 and "seoKey" to 1, so they
 * may arrive in either order. The response is built only after endObject, and toJson writes id
 * before seoKey.
 */
package be.pellatix.lfvp.navigation.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util


class LiveNavigationTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveNavigationTargetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "seoKey")

    /**
     * The "id" passed here is only the field name Moshi reports for this lookup; the same adapter
     * also reads and writes seoKey.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): LiveNavigationTargetResponse {
        var id: String? = null
        var seoKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> seoKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seoKey", "seoKey", reader)
                -1 -> {
                    // Unknown name (the "type" label among them), skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both values are required. For example, {"id":"x"} reaches this point with seoKey still
        // null and throws a missing-property error for seoKey.
        return LiveNavigationTargetResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            seoKey = seoKey ?: throw Util.missingProperty("seoKey", "seoKey", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveNavigationTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("seoKey")
        stringAdapter.toJson(writer, value_.seoKey)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LiveNavigationTargetResponse)"
}
