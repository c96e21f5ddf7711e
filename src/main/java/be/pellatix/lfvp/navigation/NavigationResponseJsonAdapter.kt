/*
 * Reads and writes NavigationResponse as a JSON object holding one "disabledStorefronts" array of
 * strings. A List<String> adapter taken from the Moshi instance decodes and encodes that array,
 * and any other key is skipped while reading.
 */
package be.pellatix.lfvp.navigation

import com.squareup.moshi.JsonAdapter
import garnolin.lfvp.api.components.navigation.NavigationResponse
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NavigationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("disabledStorefronts")

    /**
     * Types.newParameterizedType keeps the String element type, so Moshi supplies an adapter for a
     * list of strings rather than for a raw List.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "disabledStorefronts")

    override fun fromJson(reader: JsonReader): NavigationResponse {
        var disabledStorefronts: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array throws unexpectedNull, while an empty array [] passes and
                // yields an empty list.
                0 -> disabledStorefronts = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("disabledStorefronts", "disabledStorefronts",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The key is required, so {"other":1} leaves the local null after the loop and throws
        // missingProperty here.
        return NavigationResponse(
            disabledStorefronts = disabledStorefronts ?: throw Util.missingProperty("disabledStorefronts", "disabledStorefronts", reader)
        )
    }

    /**
     * Output always holds exactly one key; passing null throws rather than writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: NavigationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("disabledStorefronts")
        listOfStringAdapter.toJson(writer, value_.disabledStorefronts)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("NavigationResponse").append(')')
        }
}
