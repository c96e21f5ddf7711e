/*
 * Converts a teaser label, a text plus an emphasized flag, between JSON and LabelResponse for
 * Moshi. Both keys are required: fromJson throws on a JSON null at once and on an absent key after
 * the object ends. There are no defaults and no copy step. toJson writes text, then emphasized.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RowResponse_TvGuide_ChannelResponse_DayResponse_TeaserResponse_LabelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse.LabelResponse>() {

    /**
     * Index 0 is text and 1 is emphasized, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "emphasized")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * emphasized has no default, so a label such as {"text":"New"} fails with a missing property
     * error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "emphasized")

    override fun fromJson(reader: JsonReader): RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse.LabelResponse {
        var text: String? = null
        var emphasized: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> emphasized = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emphasized", "emphasized", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the value of an unknown key, keeping the reader in step with the
                    // object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // text is checked first, so an object lacking both keys reports text as missing.
        return RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse.LabelResponse(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            emphasized = emphasized ?: throw Util.missingProperty("emphasized", "emphasized", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse.LabelResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("emphasized")
        booleanAdapter.toJson(writer, value_.emphasized)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.TvGuide.ChannelResponse.DayResponse.TeaserResponse.LabelResponse)"
}
