/*
 * Reads and writes ButterConfigRequestAdsProvider as a flat JSON object of three optional string
 * keys, all going through one nullable string adapter from Moshi. Reading accepts a missing or
 * null value for each key and leaves that field null; only a null object passed to toJson is
 * rejected.
 */
package net.pellatix.popcorn.butter.domain.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class ButterConfigRequestAdsProviderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButterConfigRequestAdsProvider>() {
    /**
     * selectName returns 0, 1 or 2 following this order, or -1 for a key outside it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "advertisingNetworkUserId",
        "gdprConsentString",
        "googleAdvertisingId"
    )
    /**
     * One adapter is shared by all three fields because they have the same type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "advertisingNetworkUserId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ButterConfigRequestAdsProvider? {
        reader.beginObject()
        var advertisingNetworkUserId: String? = null
        var gdprConsentString: String? = null
        var googleAdvertisingId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is absent stays null, and a key seen twice keeps its last value; for
                // example {"gdprConsentString":null} yields all three fields null.
                0 -> advertisingNetworkUserId = nullableStringAdapter.fromJson(reader)
                1 -> gdprConsentString = nullableStringAdapter.fromJson(reader)
                2 -> googleAdvertisingId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognized keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ButterConfigRequestAdsProvider(
            advertisingNetworkUserId = advertisingNetworkUserId,
            gdprConsentString = gdprConsentString,
            googleAdvertisingId = googleAdvertisingId
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ButterConfigRequestAdsProvider?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("advertisingNetworkUserId")
        // Null fields are passed to the writer as well, so whether they appear as JSON null or are
        // left out depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.advertisingNetworkUserId)
        writer.name("gdprConsentString")
        nullableStringAdapter.toJson(writer, value_.gdprConsentString)
        writer.name("googleAdvertisingId")
        nullableStringAdapter.toJson(writer, value_.googleAdvertisingId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ButterConfigRequestAdsProvider)"
    }
}
