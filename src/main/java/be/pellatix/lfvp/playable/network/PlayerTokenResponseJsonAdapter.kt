/*
 * Converts the single-field PlayerTokenResponse to and from JSON with Moshi. fromJson scans the
 * object, keeps only `playerToken` and skips every other key, then requires that the token was
 * present and not null. toJson writes an object holding just that key.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayerTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlayerTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("playerToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "playerToken")

    override fun fromJson(reader: JsonReader): PlayerTokenResponse {
        var playerToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails immediately. If the key repeats, the last value read is kept.
                0 -> playerToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("playerToken", "playerToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: {"other":1} is read to the end, then a missing-property error is thrown because
        // playerToken was never set.
        reader.endObject()
        return PlayerTokenResponse(
            playerToken = playerToken ?: throw Util.missingProperty("playerToken",
                    "playerToken", reader)
        )
    }

    /**
     * Writing a null object is refused here. Callers that need nulls must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PlayerTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playerToken")
        stringAdapter.toJson(writer, value_.playerToken)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("PlayerTokenResponse").append(')')
        }
}
