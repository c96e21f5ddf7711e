/*
 * Maps NavigationTargetResponse.Upsell.Data.Current to and from a JSON object whose three keys,
 * name, byline and logoUrl, must all hold non-null strings. A single string adapter serves all
 * three keys, for both reading and writing.
 */
package be.pellatix.lfvp.navigation.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NavigationTargetResponse_Upsell_Data_CurrentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTargetResponse.Upsell.Data.Current>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "byline", "logoUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): NavigationTargetResponse.Upsell.Data.Current {
        var name: String? = null
        var byline: String? = null
        var logoUrl: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. A key seen twice keeps its last value, and unknown keys
            // are skipped along with their values.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)

                1 -> byline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("byline", "byline",
                    reader)

                // logoUrl is required here, unlike in Needed, so a JSON null for it throws at
                // once.
                2 -> logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
                    "logoUrl", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught here, after endObject. For example, {"name":"A","byline":"B"}
        // throws for logoUrl.
        return NavigationTargetResponse.Upsell.Data.Current(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            byline = byline ?: throw Util.missingProperty("byline", "byline", reader),
            logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader)
        )
    }

    /**
     * Writes all three keys on every call, in constructor order.
     */
    override fun toJson(writer: JsonWriter, value_: NavigationTargetResponse.Upsell.Data.Current?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(NavigationTargetResponse.Upsell.Data.Current)"
        }
