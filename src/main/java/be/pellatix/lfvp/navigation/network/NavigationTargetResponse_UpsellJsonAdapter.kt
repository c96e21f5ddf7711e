/*
 * Reads and writes an upsell navigation target: a required string "url" and a required nested
 * "upsell" object. The nested object is handed to whatever adapter Moshi supplies for
 * NavigationTargetResponse.Upsell.Data, so this adapter only handles the outer object's names.
 * fromJson collects both values in any order, constructs the result after endObject, and fails if
 * either is missing or null. toJson writes url, then upsell.
 */
package be.pellatix.lfvp.navigation.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util


class NavigationTargetResponse_UpsellJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTargetResponse.Upsell>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "upsell")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Resolved once, when this adapter is constructed, so an adapter for Data must be obtainable
     * from the Moshi instance at that point, or construction throws.
     */
    private val dataAdapter: JsonAdapter<NavigationTargetResponse.Upsell.Data> =
        moshi.adapter(NavigationTargetResponse.Upsell.Data::class.java, emptySet(), "upsell")

    override fun fromJson(reader: JsonReader): NavigationTargetResponse.Upsell {
        var url: String? = null
        var upsell: NavigationTargetResponse.Upsell.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                // The Data adapter consumes the whole nested object, leaving the reader positioned
                // at the next outer name.
                1 -> upsell = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upsell", "upsell", reader)
                -1 -> {
                    // Unknown name (the "type" label among them), skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavigationTargetResponse.Upsell(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            upsell = upsell ?: throw Util.missingProperty("upsell", "upsell", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavigationTargetResponse.Upsell?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("upsell")
        dataAdapter.toJson(writer, value_.upsell)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NavigationTargetResponse.Upsell)"
}
