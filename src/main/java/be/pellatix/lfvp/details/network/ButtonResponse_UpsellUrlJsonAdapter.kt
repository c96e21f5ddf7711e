/*
 * Converts JSON objects to and from ButtonResponse.UpsellUrl with Moshi. label and url are read
 * with the String adapter and content with the adapter Moshi supplies for
 * ButtonResponse.UpsellUrl.Content, so this adapter only handles the outer object. All three names
 * are required and must be non-null; unknown names are skipped. toJson writes label, url and
 * content in that order.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ButtonResponse.UpsellUrl.
 */
class ButtonResponse_UpsellUrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButtonResponse.UpsellUrl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "url", "content")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * How a Content object is read or written is left entirely to the adapter Moshi has registered
     * or generated for that type; this class only asks for it once, at construction.
     */
    private val contentAdapter: JsonAdapter<ButtonResponse.UpsellUrl.Content> =
        moshi.adapter(ButtonResponse.UpsellUrl.Content::class.java, emptySet(), "content")

    /**
     * 46 is the exact length: 21 for the prefix, 24 for ButtonResponse.UpsellUrl and 1 for ')'.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ButtonResponse.UpsellUrl").append(')')
    }

    override fun fromJson(reader: JsonReader): ButtonResponse.UpsellUrl {
        var label: String? = null
        var url: String? = null
        var content: ButtonResponse.UpsellUrl.Content? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                // Unlike the string properties, content is a nested object; a null from its
                // adapter is treated the same way, as a failure.
                2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // None of the three properties has a default, so a JSON object lacking any of them cannot
        // produce an UpsellUrl.
        return ButtonResponse.UpsellUrl(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButtonResponse.UpsellUrl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
