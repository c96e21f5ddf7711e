/*
 * Converts a billboard background image between JSON and
 * RowResponse.MarketingBillboard.BackgroundImage, which holds three URL strings under the keys
 * url800x240, url1000x320 and url2000x400. All three are required and non-null. fromJson reads
 * them in any order, skips unknown keys and throws once the object is closed if any is missing.
 * toJson writes them back in the same fixed order.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RowResponse_MarketingBillboard_BackgroundImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.MarketingBillboard.BackgroundImage>() {

    /**
     * Positions 0, 1 and 2 here are the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url800x240", "url1000x320", "url2000x400")

    /**
     * One String adapter serves all three URLs.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url800x240")

    override fun fromJson(reader: JsonReader): RowResponse.MarketingBillboard.BackgroundImage {
        var url800x240: String? = null
        var url1000x320: String? = null
        var url2000x400: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three URLs fails immediately with unexpectedNull,
                // before the rest of the object is read.
                0 -> url800x240 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url800x240", "url800x240", reader)
                1 -> url1000x320 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url1000x320", "url1000x320", reader)
                2 -> url2000x400 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url2000x400", "url2000x400", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with only url800x240 and url1000x320 fails with missingProperty for
        // url2000x400; a repeated key keeps its last value.
        return RowResponse.MarketingBillboard.BackgroundImage(
            url800x240 = url800x240 ?: throw Util.missingProperty("url800x240", "url800x240", reader),
            url1000x320 = url1000x320 ?: throw Util.missingProperty("url1000x320", "url1000x320", reader),
            url2000x400 = url2000x400 ?: throw Util.missingProperty("url2000x400", "url2000x400", reader),
        )
    }

    /**
     * A null image throws rather than being written; wrap in nullSafe for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: RowResponse.MarketingBillboard.BackgroundImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url800x240")
        stringAdapter.toJson(writer, value_.url800x240)
        writer.name("url1000x320")
        stringAdapter.toJson(writer, value_.url1000x320)
        writer.name("url2000x400")
        stringAdapter.toJson(writer, value_.url2000x400)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.MarketingBillboard.BackgroundImage)"
}
