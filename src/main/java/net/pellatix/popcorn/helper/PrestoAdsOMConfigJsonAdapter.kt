/*
 * Maps PrestoAdsOMConfig to and from a JSON object holding one required string key, `licenseKey`.
 * `fromJson` walks the object key by key, stores the string and skips anything else. It builds the
 * config only after `endObject`, and `toJson` writes the one key back. Both directions go through
 * the Moshi string adapter obtained at construction.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JsonAdapter for parsing PrestoAdsOMConfig objects from json.
 */
class PrestoAdsOMConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PrestoAdsOMConfig>() {

    private val options = JsonReader.Options.of("licenseKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "licenseKey")

    override fun fromJson(reader: JsonReader): PrestoAdsOMConfig? {
        var licenseKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value throws `unexpectedNull`, and when the key appears twice
                // the last value wins.
                0 -> licenseKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("licenseKey", "licenseKey", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no `licenseKey` key at all throws `missingProperty`, so `{"other":1}` is
        // rejected after being fully read.
        return PrestoAdsOMConfig(
            licenseKey ?: throw Util.missingProperty("licenseKey", "licenseKey", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrestoAdsOMConfig?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("licenseKey")
        stringAdapter.toJson(writer, value_.licenseKey)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrestoAdsOMConfig)"
    }
}
