/*
 * Reads and writes the JSON object for a storefront target with one required string, "storefront".
 * fromJson matches names against options, reads "storefront" through the string adapter, skips any
 * other name, and constructs the response after endObject. toJson writes that one field back.
 */
package be.pellatix.lfvp.navigation.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util


class StorefrontNavigationTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StorefrontNavigationTargetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("storefront")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "storefront")

    override fun fromJson(reader: JsonReader): StorefrontNavigationTargetResponse {
        var storefront: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "storefront" fails here. A repeated key keeps the last value.
                // For example, {"storefront":"a","storefront":"b"} yields "b".
                0 -> storefront = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storefront", "storefront", reader)
                -1 -> {
                    // Unknown name (the "type" label among them), skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with storefront still null when the key never appeared, for example in {}, which
        // throws a missing-property error.
        return StorefrontNavigationTargetResponse(
            storefront = storefront ?: throw Util.missingProperty("storefront", "storefront", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StorefrontNavigationTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storefront")
        stringAdapter.toJson(writer, value_.storefront)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StorefrontNavigationTargetResponse)"
}
