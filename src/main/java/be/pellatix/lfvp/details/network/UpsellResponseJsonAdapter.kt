/*
 * Reads and writes UpsellResponse through Moshi. It maps the one required "webUrl" key to and from
 * a non-null string, using a delegate string adapter taken from the Moshi instance.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class UpsellResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpsellResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("webUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "webUrl")

    public override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(UpsellResponse)") }

    public override fun fromJson(reader: JsonReader): UpsellResponse {
        reader.beginObject()
        var webUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key other than webUrl is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for webUrl throws at once instead of being stored.
                0 -> webUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webUrl", "webUrl", reader)
            }
        }
        reader.endObject()
        // If the object ends without a webUrl key, construction fails with a missing-property
        // error, so {} is rejected.
        return UpsellResponse(webUrl ?: throw Util.missingProperty("webUrl", "webUrl", reader))
    }

    public override fun toJson(writer: JsonWriter, value: UpsellResponse?) {
        if (value == null) {
            // Writing null throws; wrap the adapter with nullSafe to emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("webUrl")
        stringAdapter.toJson(writer, value.webUrl)
        writer.endObject()
    }
}
