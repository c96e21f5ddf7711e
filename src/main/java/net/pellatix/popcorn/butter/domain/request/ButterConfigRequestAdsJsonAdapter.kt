/*
 * Reads and writes ButterConfigRequestAds as a JSON object with one required "provider" key,
 * delegating the nested object to the provider adapter obtained from Moshi.
 */
package net.pellatix.popcorn.butter.domain.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ButterConfigRequestAdsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButterConfigRequestAds>() {
    /**
     * Index 0 from selectName means the "provider" key; -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider")

    private val butterConfigRequestAdsProviderAdapter: JsonAdapter<ButterConfigRequestAdsProvider> =
        moshi.adapter(ButterConfigRequestAdsProvider::class.java, emptySet(), "provider")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ButterConfigRequestAds? {
        reader.beginObject()
        var provider: ButterConfigRequestAdsProvider? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for provider fails at once; if the key appears twice,
                    // the later value wins.
                    provider = butterConfigRequestAdsProviderAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("provider", "provider", reader)
                }
                -1 -> {
                    // Unknown keys, such as "extra" in {"provider":{},"extra":1}, are skipped
                    // together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body with no provider key at all fails here, after the object has been closed.
        return ButterConfigRequestAds(
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ButterConfigRequestAds?) {
        if (value_ == null) {
            // A null object is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        butterConfigRequestAdsProviderAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ButterConfigRequestAds)"
    }
}
