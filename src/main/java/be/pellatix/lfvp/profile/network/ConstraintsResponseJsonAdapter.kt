/*
 * Reads and writes a ConstraintsResponse as a JSON object holding a colors array and three integer
 * limits. The colors array goes through a List<ColorResponse> adapter obtained from Moshi, so
 * Moshi's adapter for ColorResponse decodes each element. All three integers share one int
 * adapter. fromJson gathers values into locals while it scans the keys in any order, and it
 * constructs the result only after endObject. toJson writes the keys in a fixed order.
 */
package be.pellatix.lfvp.profile.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class ConstraintsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConstraintsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "colors",
            "mainProfileMinimumAge",
            "maxProfileCount",
            "maximumAdultProfileCount",
        )
    /**
     * At runtime MutableList::class.java is java.util.List, so this is the same type as
     * List<ColorResponse>. An empty JSON array yields an empty list rather than a failure.
     */
    private val listOfColorResponseAdapter: JsonAdapter<List<ColorResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ColorResponse::class.java,
            ),
            emptySet(),
            "colors",
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "mainProfileMinimumAge")
    override fun fromJson(reader: JsonReader): ConstraintsResponse {
        var colors: List<ColorResponse>? = null
        // This local is called minimumAge but fills mainProfileMinimumAge. The error calls below
        // use the property and key name, not the local's name.
        var minimumAge: Int? = null
        var maxProfileCount: Int? = null
        var maximumAdultProfileCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The list adapter consumes the whole nested array, including every element
                // object. The reader then sits at the next key of this object.
                0 -> colors = listOfColorResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colors", "colors", reader)
                1 -> minimumAge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainProfileMinimumAge", "mainProfileMinimumAge", reader)
                2 -> maxProfileCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxProfileCount", "maxProfileCount", reader)
                3 -> maximumAdultProfileCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maximumAdultProfileCount", "maximumAdultProfileCount", reader)
                -1 -> {
                    // skipName and then skipValue drop an unknown key together with its value,
                    // however deeply the value is nested. For example, an extra "x":[1] next to
                    // the four known keys still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each of the four keys is required. Omitting maxProfileCount throws missingProperty
        // naming it, even when the other three are present and valid.
        return ConstraintsResponse(
            colors = colors ?: throw Util.missingProperty("colors", "colors", reader),
            mainProfileMinimumAge =
                minimumAge ?: throw Util.missingProperty(
                    "mainProfileMinimumAge",
                    "mainProfileMinimumAge",
                    reader,
                ),
            maxProfileCount =
                maxProfileCount ?: throw Util.missingProperty(
                    "maxProfileCount",
                    "maxProfileCount",
                    reader,
                ),
            maximumAdultProfileCount =
                maximumAdultProfileCount ?: throw Util.missingProperty(
                    "maximumAdultProfileCount",
                    "maximumAdultProfileCount",
                    reader,
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConstraintsResponse?) {
        // A null top-level value is refused outright. Nullable callers must go through nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("colors")
        // The colors list is written as a JSON array, and each element is written by the same
        // delegate adapter that reads it.
        listOfColorResponseAdapter.toJson(writer, value_.colors)
        writer.name("mainProfileMinimumAge")
        intAdapter.toJson(writer, value_.mainProfileMinimumAge)
        writer.name("maxProfileCount")
        intAdapter.toJson(writer, value_.maxProfileCount)
        writer.name("maximumAdultProfileCount")
        intAdapter.toJson(writer, value_.maximumAdultProfileCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConstraintsResponse)"
}
