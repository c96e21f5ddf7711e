/*
 * Converts an AccountValidationSaveResponse to and from a JSON object whose only required key is
 * the boolean "success". Moshi supplies the boolean adapter once, at construction. Reading scans
 * every key, keeps the last "success" value seen and skips all others, and builds the response
 * only after the object closes. Writing emits that single key.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountValidationSaveResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountValidationSaveResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val booleanAdapter: JsonAdapter<Boolean>

    init {
        // This adapter is resolved once here and reused by every read and write. The last argument
        // only labels the field in lookup errors.
        booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "success")
    }

    override fun fromJson(reader: JsonReader): AccountValidationSaveResponse {
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, while a missing key is caught only after
                // the loop. A repeated key overwrites the earlier value.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "success", "success", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccountValidationSaveResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountValidationSaveResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountValidationSaveResponse)"
    }
}
