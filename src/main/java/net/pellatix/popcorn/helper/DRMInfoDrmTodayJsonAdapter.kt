/*
 * Reads and writes DRMInfoDrmToday as a JSON object whose only recognized name is authToken,
 * delegating the value to a String adapter from Moshi and skipping any other name on read.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class DRMInfoDrmTodayJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DRMInfoDrmToday>() {

    private val options = JsonReader.Options.of("authToken")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "authToken",
    )

    /**
     * A missing authToken throws missingProperty only after the whole object is consumed, while an
     * explicit null throws unexpectedNull at once; a repeated name keeps the last value.
     */
    override fun fromJson(reader: JsonReader): DRMInfoDrmToday {
        var authToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> authToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "authToken",
                    "authToken",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DRMInfoDrmToday(
            authToken = authToken ?: throw missingProperty(
                "authToken",
                "authToken",
                reader,
            ),
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; the output always holds exactly
     * the one authToken name.
     */
    override fun toJson(writer: JsonWriter, value: DRMInfoDrmToday?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("authToken")
        stringAdapter.toJson(writer, value.authToken)
        writer.endObject()
    }

    /**
     * 37 is the length of the built string: the 21-character prefix, 15 characters of class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 37) {
        append("GeneratedJsonAdapter(").append("DRMInfoDrmToday").append(')')
    }
}
