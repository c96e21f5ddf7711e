/*
 * Reads and writes a ValidationActionFeedbackRequest as a JSON object with the keys "action" and
 * "payload" through Moshi. fromJson accepts the keys in any order, collects them into locals and
 * skips unknown keys. It builds the object only after the JSON object closes. toJson emits both
 * keys in a fixed order. "action" must be present and non-null, while "payload" may be missing or
 * null.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidationActionFeedbackRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidationActionFeedbackRequest>() {
    /**
     * The index order here drives the when branches: selectName yields 0 for "action", 1 for
     * "payload" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "action"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "payload")
    
    override fun fromJson(reader: JsonReader): ValidationActionFeedbackRequest {
        var action: String? = null
        var payload: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "action" fails at once; an absent key is caught later, at
                // construction.
                0 -> action = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)
                1 -> payload = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ValidationActionFeedbackRequest(
            action = action ?: throw Util.missingProperty("action", "action", reader),
            payload = payload
        )
    }
    
    /**
     * A null request throws here, so callers writing optional values must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ValidationActionFeedbackRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("payload")
        nullableStringAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ValidationActionFeedbackRequest").append(')')
    }
}
