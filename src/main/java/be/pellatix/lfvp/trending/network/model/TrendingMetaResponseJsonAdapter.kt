/*
 * Converts TrendingMetaResponse to and from a JSON object with "provider", "requestId" and
 * "abGroup" keys through Moshi. provider must be present and non-null. requestId and abGroup may
 * be null or absent and are then passed to the constructor as null. toJson writes the three keys
 * in the same order.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrendingMetaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingMetaResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("provider", "requestId",
        "abGroup")

    /**
     * Used only for provider. A JSON null comes back as null and is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "provider")

    /**
     * Serves both requestId and abGroup, keeping JSON null as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "requestId")

    override fun toString(): String = "GeneratedJsonAdapter(TrendingMetaResponse)"

    /**
     * A null provider fails at the key with Util.unexpectedNull. A missing provider fails after
     * endObject with Util.missingProperty. For repeated keys the last value wins.
     */
    override fun fromJson(reader: JsonReader): TrendingMetaResponse {
        var provider: String? = null
        var requestId: String? = null
        var abGroup: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> provider = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("provider", "provider", reader)
                1 -> requestId = nullableStringAdapter.fromJson(reader)
                2 -> abGroup = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is left unread after selectName returns -1, so it and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return TrendingMetaResponse(
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
            requestId = requestId,
            abGroup = abGroup,
        )
    }

    /**
     * Throws for a null value rather than writing JSON null, and nullSafe() covers that case.
     */
    override fun toJson(writer: JsonWriter, value: TrendingMetaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value.requestId)
        writer.name("abGroup")
        nullableStringAdapter.toJson(writer, value.abGroup)
        writer.endObject()
    }
}
