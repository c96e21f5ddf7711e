/*
 * Parses and writes the player settings object, which holds a single integer interval. Parsing
 * starts from the default of 10 and replaces it when the key is present with a non-null number,
 * ignoring any other keys. Writing always emits the interval.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamzPlayerConfigResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<StreamzPlayerConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("updateIntervalSeconds")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "updateIntervalSeconds")

    public override fun fromJson(reader: JsonReader): StreamzPlayerConfigResponse {
        // Seeding with 10 makes a missing key produce the default: {} gives 10, while
        // {"updateIntervalSeconds":30} gives 30.
        var updateIntervalSeconds: Int? = 10
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null for the interval throws instead of falling back to 10.
                0 -> updateIntervalSeconds = this.intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("updateIntervalSeconds",
                        "updateIntervalSeconds", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StreamzPlayerConfigResponse(
            updateIntervalSeconds = updateIntervalSeconds ?: 10)
    }

    /**
     * Null input throws, so wrap the adapter with nullSafe to write JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: StreamzPlayerConfigResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("updateIntervalSeconds")
        this.intAdapter.toJson(writer, value_.updateIntervalSeconds)
        writer.endObject()
    }

    public override fun toString(): String =
            "GeneratedJsonAdapter(StreamzPlayerConfigResponse)".toString()}
