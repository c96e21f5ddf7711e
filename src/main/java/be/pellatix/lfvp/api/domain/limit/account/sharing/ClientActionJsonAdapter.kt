/*
 * Maps a ClientAction to and from a JSON object whose only key is the required string "label".
 * fromJson walks every key, reads "label" through the string adapter Moshi supplies at
 * construction, and drops any other key together with its value. toJson writes that one key back.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientActionJsonAdapter(moshi: Moshi) : JsonAdapter<ClientAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label")

    private val stringAdapter: JsonAdapter<String>

    init {
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "label")
    }

    override fun fromJson(reader: JsonReader): ClientAction {
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"label":null} this throws here. For {} the loop ends with label still null,
                // and the missing-property check below throws instead.
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "label", "label", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClientAction(label = label ?: throw Util.missingProperty("label", "label", reader))
    }

    /**
     * A null value is refused rather than written as JSON null, so callers that need null must use
     * the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: ClientAction?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ClientAction)"
    }
}
