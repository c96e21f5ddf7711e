/*
 * Converts between a LabelResponse and a JSON object holding a string "label" and a boolean
 * "emphasized", using value adapters taken from the supplied Moshi instance. fromJson reads the
 * fields in any order into locals and skips keys it does not recognise. It builds the object only
 * after the closing brace, so a missing or null field fails with an exception naming that field.
 * toJson writes both fields back in a fixed order and throws on a null value.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LabelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LabelResponse>() {
    /**
     * selectName returns an index into this list, so in fromJson 0 means "label" and 1 means
     * "emphasized"; reordering the names would swap the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "emphasized")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "label")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "emphasized")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LabelResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LabelResponse {
        var label: String? = null
        var emphasized: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                        "label", reader)
                1 -> emphasized = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emphasized", "emphasized", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys must have appeared by now; for example, {"label":"x"} on its own reaches this
        // point with emphasized still null and throws.
        return LabelResponse(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            emphasized = emphasized ?: throw Util.missingProperty("emphasized", "emphasized", reader)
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
}
