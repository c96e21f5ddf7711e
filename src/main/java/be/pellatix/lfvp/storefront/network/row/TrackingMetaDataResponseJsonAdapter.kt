/*
 * Reads and writes TrackingMetaDataResponse JSON with Moshi. All five keys are optional strings.
 * fromJson fills locals with whatever is present, leaves missing or null keys as null and skips
 * unknown keys. It then calls the plain constructor, with no bitmask or reflection involved.
 * toJson writes the five keys in a fixed order through one shared nullable adapter.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class TrackingMetaDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackingMetaDataResponse>() {
    /**
     * Order must match branch indices 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider", "requestId", "routingGroup", "abGroup",
            "campaignId")

    /**
     * One nullable String adapter serves all five fields because they share the type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "provider")

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("TrackingMetaDataResponse").append(')') }

    override fun fromJson(reader: JsonReader): TrackingMetaDataResponse {
        reader.beginObject()
        var provider: String? = null
        var requestId: String? = null
        var routingGroup: String? = null
        var abGroup: String? = null
        var campaignId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
              // No null check here: a JSON null simply stores null, and a repeated key overwrites
              // the earlier value.
              0 -> provider = nullableStringAdapter.fromJson(reader)
              1 -> requestId = nullableStringAdapter.fromJson(reader)
              2 -> routingGroup = nullableStringAdapter.fromJson(reader)
              3 -> abGroup = nullableStringAdapter.fromJson(reader)
              4 -> campaignId = nullableStringAdapter.fromJson(reader)
              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
            }
        }
        // endObject requires the reader to be at the closing brace, which the hasNext loop
        // guarantees once every key is consumed.
        reader.endObject()
        return TrackingMetaDataResponse(
            provider = provider,
            requestId = requestId,
            routingGroup = routingGroup,
            abGroup = abGroup,
            campaignId = campaignId,
        )
    }

    /**
     * Rejects a null object, but writes null fields through the nullable adapter without
     * complaint.
     */
    override fun toJson(writer: JsonWriter, value: TrackingMetaDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        nullableStringAdapter.toJson(writer, value.provider)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value.requestId)
        writer.name("routingGroup")
        nullableStringAdapter.toJson(writer, value.routingGroup)
        writer.name("abGroup")
        nullableStringAdapter.toJson(writer, value.abGroup)
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value.campaignId)
        writer.endObject()
    }
}
