/*
 * Reads and writes a row-detail target made of two required strings, "storefront" and "rowId". One
 * string adapter serves both. Options maps storefront to 0 and rowId to 1, so input order does not
 * matter. fromJson builds the response after endObject and throws if either value is absent or
 * null. toJson writes storefront, then rowId.
 */
package be.pellatix.lfvp.navigation.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util


class RowDetailNavigationTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowDetailNavigationTargetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("storefront", "rowId")

    /**
     * Looked up under the "storefront" name but reused for rowId; the name only labels the lookup
     * for error reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "storefront")

    override fun fromJson(reader: JsonReader): RowDetailNavigationTargetResponse {
        var storefront: String? = null
        var rowId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> storefront = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storefront", "storefront", reader)
                1 -> rowId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowId", "rowId", reader)
                -1 -> {
                    // Unknown name (the "type" label among them), skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input order does not matter. For example, {"rowId":"r","storefront":"s"} reads rowId
        // first, then storefront, and yields storefront = "s", rowId = "r".
        return RowDetailNavigationTargetResponse(
            storefront = storefront ?: throw Util.missingProperty("storefront", "storefront", reader),
            rowId = rowId ?: throw Util.missingProperty("rowId", "rowId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RowDetailNavigationTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storefront")
        stringAdapter.toJson(writer, value_.storefront)
        writer.name("rowId")
        stringAdapter.toJson(writer, value_.rowId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowDetailNavigationTargetResponse)"
}
