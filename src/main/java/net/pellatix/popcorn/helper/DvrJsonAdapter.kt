/*
 * Converts Dvr to and from a JSON object with keys "start" and "duration", using Moshi's adapters
 * for primitive long and double. Both keys are required. fromJson fails at once on a JSON null and
 * fails after the object ends on a missing key, and toJson always writes both keys.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DvrJsonAdapter(moshi: Moshi) : JsonAdapter<Dvr>() {
    private val options: JsonReader.Options = JsonReader.Options.of("start", "duration")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "start")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "duration")

    override fun toString(): String = "GeneratedJsonAdapter(Dvr)"

    override fun fromJson(reader: JsonReader): Dvr? {
        // The nullable locals stand for "not yet seen", which lets the final check tell a missing
        // key from a present one.
        var start: Long? = null
        var duration: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    start = longAdapter.fromJson(reader)
                    if (start == null) {
                        throw Util.unexpectedNull("start", "start", reader)
                    }
                }
                1 -> {
                    duration = doubleAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed whole, name then value, so the loop stays aligned
                    // on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"start": 5, "duration": 2.5} yields Dvr(5, 2.5). Dropping "duration" throws
        // missingProperty naming it, after endObject has run.
        return Dvr(
            start = start ?: throw Util.missingProperty("start", "start", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Dvr?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("start")
        longAdapter.toJson(writer, value_.start)

        writer.name("duration")
        doubleAdapter.toJson(writer, value_.duration)

        writer.endObject()
    }
}
