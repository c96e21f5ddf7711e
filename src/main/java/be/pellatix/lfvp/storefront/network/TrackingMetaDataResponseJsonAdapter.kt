/*
 * Reads and writes TrackingMetaDataResponse with Moshi, where provider and campaignId are both
 * optional strings. No field is required, so fromJson never throws for a missing or null key, and
 * an empty object yields both values as null. Unknown keys are skipped. toJson writes both names
 * in the same order they are read.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackingMetaDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackingMetaDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("provider", "campaignId")

    /**
     * This one nullable String adapter serves both fields; the name passed only labels Moshi's
     * errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "provider")

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("TrackingMetaDataResponse").append(')') }

    override fun fromJson(reader: JsonReader): TrackingMetaDataResponse {
        var provider: String? = null
        var campaignId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> provider = nullableStringAdapter.fromJson(reader)
                1 -> campaignId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the unknown key's value after skipName has consumed the
                    // name that selectName left unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrackingMetaDataResponse(
            provider = provider,
            campaignId = campaignId
        )
    }

    override fun toJson(writer: JsonWriter, value: TrackingMetaDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        nullableStringAdapter.toJson(writer, value.provider)
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value.campaignId)
        writer.endObject()
    }
}
