/*
 * Converts a season label object for Moshi with its two required strings, label and
 * accessibilityLabel. An explicit null for either key fails while reading. Either key being absent
 * fails after the object closes.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RowResponse_ContinueWatching_Teaser_SeasonLabelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.ContinueWatching.Teaser.SeasonLabel>() {

    /**
     * Indices 0 and 1 match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "accessibilityLabel")

    /**
     * This one non-null string adapter reads and writes both keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): RowResponse.ContinueWatching.Teaser.SeasonLabel {
        var label: String? = null
        var accessibilityLabel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> accessibilityLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessibilityLabel", "accessibilityLabel", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped with their whole value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"label":"S1"}, the accessibilityLabel check throws a missing-property error, since
        // only label was read.
        return RowResponse.ContinueWatching.Teaser.SeasonLabel(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            accessibilityLabel = accessibilityLabel ?: throw Util.missingProperty("accessibilityLabel", "accessibilityLabel", reader),
        )
    }

    /**
     * Writes label, then accessibilityLabel. A null season label throws unless this adapter is
     * wrapped in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RowResponse.ContinueWatching.Teaser.SeasonLabel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("accessibilityLabel")
        stringAdapter.toJson(writer, value_.accessibilityLabel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.ContinueWatching.Teaser.SeasonLabel)"
}
