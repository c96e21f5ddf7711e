/*
 * Maps MetadataResponse to and from a JSON object with Moshi. All three properties are nullable
 * strings that share one adapter, so fromJson never fails on missing or null keys. Each key that
 * is never seen stays null, and unknown keys are skipped. toJson writes the three keys in the same
 * order as options.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetadataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetadataResponse>() {

    /**
     * Positions 0, 1 and 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "routingGroup", "abGroup")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "requestId")

    override fun fromJson(reader: JsonReader): MetadataResponse {
        var requestId: String? = null
        var requestIdSet = false
        var routingGroup: String? = null
        var routingGroupSet = false
        var abGroup: String? = null
        var abGroupSet = false
        reader.beginObject()
        // An empty object {} passes straight through this loop and yields a MetadataResponse with
        // all three values null. A repeated key keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    requestId = nullableStringAdapter.fromJson(reader)
                    requestIdSet = true
                }
                1 -> {
                    routingGroup = nullableStringAdapter.fromJson(reader)
                    routingGroupSet = true
                }
                2 -> {
                    abGroup = nullableStringAdapter.fromJson(reader)
                    abGroupSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MetadataResponse(
            requestId = requestId,
            routingGroup = routingGroup,
            abGroup = abGroup,
        )
    }

    /**
     * Throws for a null value_ instead of writing JSON null. Null strings inside a non-null value
     * are handed to the writer, which applies its own serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MetadataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.name("routingGroup")
        nullableStringAdapter.toJson(writer, value_.routingGroup)
        writer.name("abGroup")
        nullableStringAdapter.toJson(writer, value_.abGroup)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetadataResponse)"
}
