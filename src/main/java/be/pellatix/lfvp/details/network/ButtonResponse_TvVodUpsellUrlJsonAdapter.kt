/*
 * Converts JSON objects to and from ButtonResponse.TvVodUpsellUrl with Moshi. fromJson reads four
 * known names in any order into locals, skipping anything else, then requires label, title and
 * detailUrl and leaves icon null when it is missing or null. toJson writes the four properties in
 * the order label, title, detailUrl, icon. Both String adapters come from the same Moshi instance
 * and differ only in whether a null is accepted.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ButtonResponse.TvVodUpsellUrl.
 */
class ButtonResponse_TvVodUpsellUrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButtonResponse.TvVodUpsellUrl>() {
    /**
     * Index order here drives the branches in fromJson: label 0, title 1, detailUrl 2, icon 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "title", "detailUrl", "icon")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * 51 is the exact length: 21 for the prefix, 29 for ButtonResponse.TvVodUpsellUrl and 1 for
     * ')'.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ButtonResponse.TvVodUpsellUrl").append(')')
    }

    override fun fromJson(reader: JsonReader): ButtonResponse.TvVodUpsellUrl {
        var label: String? = null
        var title: String? = null
        var detailUrl: String? = null
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                // An explicit JSON null for title fails here through unexpectedNull; a missing
                // title passes the loop and fails after endObject instead.
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> detailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailUrl", "detailUrl", reader)
                3 -> icon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are named, so their order need not match options; every required one throws
        // missingProperty when its key never came.
        return ButtonResponse.TvVodUpsellUrl(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            detailUrl = detailUrl ?: throw Util.missingProperty("detailUrl", "detailUrl", reader),
            icon = icon,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButtonResponse.TvVodUpsellUrl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("detailUrl")
        stringAdapter.toJson(writer, value_.detailUrl)
        // When icon is null a null value is handed to the writer; whether "icon": null then
        // appears depends on the writer's serializeNulls setting.
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }
}
