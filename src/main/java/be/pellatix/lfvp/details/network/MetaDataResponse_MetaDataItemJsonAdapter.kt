/*
 * Maps MetaDataResponse.MetaDataItem to and from a JSON object holding one required string
 * "value", skipping any other key when reading. A null "value" fails as soon as it is read, and a
 * missing one fails after the closing brace. toJson writes the single field and throws on a null
 * item.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaDataResponse_MetaDataItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetaDataResponse.MetaDataItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "value")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("MetaDataResponse.MetaDataItem").append(')')
    }

    override fun fromJson(reader: JsonReader): MetaDataResponse.MetaDataItem {
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The two arguments are the property name and the JSON key, and the thrown error
                // reports both.
                0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a "value" key, such as {}, leaves value_ null and throws here.
        return MetaDataResponse.MetaDataItem(
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetaDataResponse.MetaDataItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
