/*
 * Converts ComingSoonResponse to and from a JSON object with an optional topLabel and a required
 * fromLabel. fromJson matches each key against prebuilt options by index and collects values into
 * locals. It builds the response only after the object closes. toJson writes both keys in a fixed
 * order.
 */
package be.pellatix.lfvp.common.domain.comingsoon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ComingSoonResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ComingSoonResponse>() {
    /**
     * The positions of the names here are the indices that selectName returns, and they must match
     * the branches 0 and 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("topLabel", "fromLabel")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "topLabel",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "fromLabel",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ComingSoonResponse)"

    override fun fromJson(reader: JsonReader): ComingSoonResponse {
        var topLabel: String? = null
        var fromLabel: String? = null
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one. With
        // {"fromLabel":"a","fromLabel":"b"}, fromLabel ends as "b".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    topLabel = nullableStringAdapter.fromJson(reader)
                }

                // An explicit JSON null for fromLabel fails right away with unexpectedNull. A key
                // that is absent is caught only after the loop, by missingProperty.
                1 -> {
                    fromLabel =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "fromLabel",
                                "fromLabel",
                                reader,
                            )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ComingSoonResponse(
            topLabel =
                topLabel,
            fromLabel =
                fromLabel
                    ?: throw Util.missingProperty("fromLabel", "fromLabel", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ComingSoonResponse?,
    ) {
        // This adapter rejects a null response, and only a nullSafe wrapper accepts one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topLabel")
        nullableStringAdapter.toJson(writer, value_.topLabel)
        writer.name("fromLabel")
        stringAdapter.toJson(writer, value_.fromLabel)
        writer.endObject()
    }
}
