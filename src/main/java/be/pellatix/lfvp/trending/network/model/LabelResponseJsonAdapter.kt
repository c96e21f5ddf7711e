/*
 * Reads and writes LabelResponse as a JSON object with a required string label and a required
 * boolean emphasized, through Moshi. fromJson collects each key into a nullable local, so that an
 * absent key and a JSON null can be told apart. Each case is reported with a different error.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LabelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LabelResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "emphasized"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "label"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "emphasized"
    )

    override fun fromJson(reader: JsonReader): LabelResponse {
        var label: String? = null
        // Boxed Boolean, so null means the key was never seen; a primitive would hide a missing
        // emphasized.
        var emphasized: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> emphasized = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("emphasized", "emphasized", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required and have no defaults, so no bitmask or reflective constructor
        // is needed. A missing key throws here, only after the whole object has been consumed.
        return LabelResponse(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            emphasized = emphasized ?: throw Util.missingProperty("emphasized", "emphasized",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LabelResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("emphasized")
        booleanAdapter.toJson(writer, value_.emphasized)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LabelResponse").append(')')
    }
}
