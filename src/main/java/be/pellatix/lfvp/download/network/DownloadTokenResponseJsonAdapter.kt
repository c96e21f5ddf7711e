/*
 * Reads and writes DownloadTokenResponse through Moshi. It maps the required "playerToken" key to
 * and from a non-null string; any other key is ignored on read.
 */
package be.pellatix.lfvp.download.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DownloadTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadTokenResponse>() {
    /**
     * playerToken is the only entry, so selectName returns 0 for it and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playerToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "playerToken")

    public override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(DownloadTokenResponse)") }

    public override fun fromJson(reader: JsonReader): DownloadTokenResponse {
        reader.beginObject()
        var playerToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null, as in {"playerToken":null}, throws at once.
                0 -> playerToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playerToken", "playerToken", reader)
            }
        }
        reader.endObject()
        // A missing key, as in {"other":1}, reaches this point with playerToken still null and
        // throws.
        return DownloadTokenResponse(playerToken ?: throw Util.missingProperty("playerToken", "playerToken", reader))
    }

    public override fun toJson(writer: JsonWriter, value: DownloadTokenResponse?) {
        if (value == null) {
            // Rejects null values; nullSafe must wrap this adapter for it to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playerToken")
        stringAdapter.toJson(writer, value.playerToken)
        writer.endObject()
    }
}
