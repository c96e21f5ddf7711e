/*
 * Converts DetailAvailabilityResponse to and from a JSON object with a string label and a boolean
 * emphasized, both required. fromJson matches each key against options and hands its value to the
 * String or Boolean adapter from the Moshi instance. It builds the object only after the closing
 * brace. toJson writes both keys in a fixed order.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * [JsonAdapter] for [DetailAvailabilityResponse].
 */
internal class DetailAvailabilityResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<DetailAvailabilityResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("label", "emphasized")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "label")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "emphasized")

    override fun fromJson(reader: JsonReader): DetailAvailabilityResponse {
        reader.beginObject()
        var label: String? = null
        var emphasized: Boolean? = null

        while (reader.hasNext()) {
            // selectName gives the key's index in options, 0 for label and 1 for emphasized, or -1
            // for any other key; that key's name and value are skipped, so unknown fields are
            // ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once; a repeated key simply overwrites the
                    // earlier value.
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }
                1 -> {
                    emphasized = booleanAdapter.fromJson(reader)
                    if (emphasized == null) {
                        throw Util.unexpectedNull("emphasized", "emphasized", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Checked after endObject, so a key that never appeared is reported as missing; for {} the
        // error names label, because label is checked first.
        if (label == null) {
            throw Util.missingProperty("label", "label", reader)
        }
        if (emphasized == null) {
            throw Util.missingProperty("emphasized", "emphasized", reader)
        }

        return DetailAvailabilityResponse(
            label = label!!,
            emphasized = emphasized!!
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailAvailabilityResponse?) {
        if (value == null) {
            // Null values must be handled by a nullSafe wrapper around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("emphasized")
        booleanAdapter.toJson(writer, value.emphasized)
        writer.endObject()
    }

    /**
     * 48 is the exact length of GeneratedJsonAdapter(DetailAvailabilityResponse): 21 + 26 + 1.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("DetailAvailabilityResponse")
        append(')')
    }
}
