/*
 * Converts ButterConfigRequestBody to and from a JSON object with the keys deviceType, zone and
 * ads. The child adapters are fetched from Moshi once, when the adapter is built, and reused on
 * every call. fromJson reads the keys in any order, skips unknown keys, and builds the body only
 * after the object closes. toJson writes the three keys in a fixed order.
 */
package net.pellatix.popcorn.butter.domain.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ButterConfigRequestBody JSON adapter
 *
 * @param moshi Moshi instance to use
 */
internal class ButterConfigRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ButterConfigRequestBody>() {

    /**
     * The key order here sets the indices that selectName returns: 0 is deviceType, 1 is zone and
     * 2 is ads.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("deviceType", "zone", "ads")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "deviceType")

    /**
     * zone uses a separate nullable adapter, so an explicit JSON null becomes a null zone instead
     * of an error.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "zone")

    private val butterConfigRequestAdsAdapter = moshi.adapter<ButterConfigRequestAds>(ButterConfigRequestAds::class.java,
        emptySet(), "ads")

    override fun fromJson(reader: JsonReader): ButterConfigRequestBody {
        var deviceType: String? = null
        var zone: String? = null
        var ads: ButterConfigRequestAds? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A deviceType or ads value that is present but null throws unexpectedNull at once. A
            // key that is missing is caught after endObject.
            when (reader.selectName(options)) {
                0 -> deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
                    "deviceType", reader)
                1 -> zone = nullableStringAdapter.fromJson(reader)
                2 -> ads = butterConfigRequestAdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ads", "ads", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // For an unknown key, the name and its value are both skipped so the reader
                    // stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing deviceType or ads throws missingProperty. A missing zone simply stays null.
        return ButterConfigRequestBody(
            deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader),
            zone = zone,
            ads = ads ?: throw Util.missingProperty("ads", "ads", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButterConfigRequestBody?) {
        // The root value cannot be null. A nullable value must go through nullSafe(), which
        // handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("zone")
        // Whether a null zone appears in the output depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value_.zone)
        writer.name("ads")
        butterConfigRequestAdsAdapter.toJson(writer, value_.ads)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ButterConfigRequestBody)"
    }
}
