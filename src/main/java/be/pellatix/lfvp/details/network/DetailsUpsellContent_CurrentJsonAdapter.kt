/*
 * Converts DetailsUpsellContent.Current to and from a JSON object with three required string keys:
 * name, byline and logoUrl. A single String adapter reads and writes all three values. For each
 * key, fromJson rejects both an explicit null and an absent key, and it skips any other keys.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * [JsonAdapter] for [DetailsUpsellContent.Current].
 */
internal class DetailsUpsellContent_CurrentJsonAdapter(moshi: Moshi) :
        JsonAdapter<DetailsUpsellContent.Current>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "byline", "logoUrl")
    /**
     * Shared by all three fields, since each one is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    override fun fromJson(reader: JsonReader): DetailsUpsellContent.Current {
        reader.beginObject()
        var name: String? = null
        var byline: String? = null
        var logoUrl: String? = null

        while (reader.hasNext()) {
            // Per options, 0 is name, 1 is byline and 2 is logoUrl; -1 is any other key, skipped
            // with its value so extra keys do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    byline = stringAdapter.fromJson(reader)
                    if (byline == null) {
                        throw Util.unexpectedNull("byline", "byline", reader)
                    }
                }
                2 -> {
                    // An empty string is accepted; only a JSON null fails.
                    logoUrl = stringAdapter.fromJson(reader)
                    if (logoUrl == null) {
                        throw Util.unexpectedNull("logoUrl", "logoUrl", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Checked in declaration order, so an object holding only logoUrl is reported as missing
        // name.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (byline == null) {
            throw Util.missingProperty("byline", "byline", reader)
        }
        if (logoUrl == null) {
            throw Util.missingProperty("logoUrl", "logoUrl", reader)
        }

        return DetailsUpsellContent.Current(
            name = name!!,
            byline = byline!!,
            logoUrl = logoUrl!!
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailsUpsellContent.Current?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are written in the same order as options, and all three are always present because
        // none can be null.
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("byline")
        stringAdapter.toJson(writer, value.byline)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.endObject()
    }

    /**
     * 50 is the length of GeneratedJsonAdapter(DetailsUpsellContent.Current): 21 + 28 + 1.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("DetailsUpsellContent.Current")
        append(')')
    }
}
