/*
 * Reads and writes a toast overlay as a four-property JSON object. Names are matched by index and
 * unknown names are skipped. Required fields are checked once the object ends, and writing follows
 * declaration order.
 */
package be.pellatix.lfvp.marketingmodels.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarketingOverlayResponse_ToastJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingOverlayResponse.Toast>() {

    /**
     * The indices are 0 id, 1 type, 2 campaignId and 3 message, with -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "campaignId", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "campaignId")

    override fun fromJson(reader: JsonReader): MarketingOverlayResponse.Toast {
        var id: String? = null
        var type: String? = null
        var campaignId: String? = null
        var campaignIdSet = false
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id, type or message throws at once. Only campaignId may be null.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> {
                    campaignId = nullableStringAdapter.fromJson(reader)
                    campaignIdSet = true
                }
                3 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader on the next member.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // After the object closes, a missing id, type or message throws, and a missing campaignId
        // stays null.
        return MarketingOverlayResponse.Toast(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            campaignId = campaignId,
            message = message ?: throw Util.missingProperty("message", "message", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarketingOverlayResponse.Toast?) {
        // A null toast cannot be written and throws.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The four names are written in declaration order.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MarketingOverlayResponse.Toast)"
}
