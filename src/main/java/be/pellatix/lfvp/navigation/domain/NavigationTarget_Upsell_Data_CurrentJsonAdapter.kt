/*
 * Converts NavigationTarget.Upsell.Data.Current to and from a JSON object with three required
 * string keys: "name", "byline" and "logoUrl". A single String adapter reads and writes all three
 * values.
 */
package be.pellatix.lfvp.navigation.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NavigationTarget_Upsell_Data_CurrentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTarget.Upsell.Data.Current>() {
    /**
     * These positions give selectName's 0, 1 and 2, which the when branches map to name, byline
     * and logoUrl in that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "byline", "logoUrl")

    /**
     * Although it is requested with "name" as its last argument, this adapter is used for byline
     * and logoUrl too, since all three share the String type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    override fun fromJson(reader: JsonReader): NavigationTarget.Upsell.Data.Current {
        var name: String? = null
        var byline: String? = null
        var logoUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // Only a JSON null throws here. A later duplicate of a key replaces the earlier
                // value.
                1 -> byline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("byline",
                        "byline", reader)
                2 -> logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
                        "logoUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped name and value together, so extra keys never cause
                    // an error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in the order name, byline, logoUrl, so {"name":"A"} fails on
        // "byline".
        return NavigationTarget.Upsell.Data.Current(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            byline = byline ?: throw Util.missingProperty("byline", "byline", reader),
            logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader)
        )
    }

    /**
     * Output always holds all three keys in options order. Passing null throws instead of writing
     * a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: NavigationTarget.Upsell.Data.Current?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("byline")
        stringAdapter.toJson(writer, value_.byline)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value_.logoUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("NavigationTarget.Upsell.Data.Current").append(')')
        }
}
