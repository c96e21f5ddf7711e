/*
 * Maps a premium product logo JSON object with two required strings, url and name, to
 * PremiumProductLogoResponse and back. One String adapter serves both members in both directions.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class PremiumProductLogoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumProductLogoResponse>() {

    /**
     * Index 0 is url and index 1 is name, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): PremiumProductLogoResponse {
        var url: String? = null
        var name: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)

                // An explicit JSON null for either member throws at once instead of being treated
                // as absent.
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing member throws missingProperty after the whole object has been read. For
        // example, {"url":"u"} fails here naming name.
        return PremiumProductLogoResponse(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PremiumProductLogoResponse?) {

        // Writing a null logo throws; wrap this adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PremiumProductLogoResponse)"
}
