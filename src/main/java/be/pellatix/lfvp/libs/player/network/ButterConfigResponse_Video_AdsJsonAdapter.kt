/*
 * Maps ButterConfigResponse.Video.Ads to and from a JSON object that holds a provider string and a
 * freewheel object. fromJson reads both into nullable locals and passes the freewheel value to the
 * adapter Moshi supplies for the FreeWheel type. It skips other names and, after the closing
 * brace, requires both values. toJson writes provider, then freewheel.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [ButterConfigResponse.Video.Ads].
 * A null or missing value for a required property, such as provider, makes reading fail.
 */
internal class ButterConfigResponse_Video_AdsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ButterConfigResponse.Video.Ads>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "provider",
            "freewheel",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "provider",
        )

    /**
     * This adapter parses the whole nested object. Anything it throws for a bad freewheel value
     * leaves this fromJson unchanged, since nothing here catches it.
     */
    private val freeWheelAdapter: JsonAdapter<ButterConfigResponse.Video.Ads.FreeWheel> =
        moshi.adapter<ButterConfigResponse.Video.Ads.FreeWheel>(
            ButterConfigResponse.Video.Ads.FreeWheel::class.java,
            emptySet(),
            "freewheel",
        )

    override fun toString(): String =
        "GeneratedJsonAdapter(ButterConfigResponse.Video.Ads)"

    override fun fromJson(reader: JsonReader): ButterConfigResponse.Video.Ads {
        reader.beginObject()
        var provider: String? = null
        var freewheel: ButterConfigResponse.Video.Ads.FreeWheel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both provider and freewheel are required here, although the Video adapter lets
                // ads itself be null, so an ads object without freewheel still makes the whole
                // read fail.
                0 -> provider = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("provider", "provider", reader)

                1 -> freewheel = freeWheelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("freewheel", "freewheel", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"provider":"p"} is read to its end, then freewheel is still null and
        // missingProperty throws.
        return ButterConfigResponse.Video.Ads(
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader),
            freewheel = freewheel ?: throw Util.missingProperty("freewheel", "freewheel", reader),
        )
    }

    /**
     * The null check comes before beginObject, so nothing is written for a null value.
     */
    override fun toJson(writer: JsonWriter, value: ButterConfigResponse.Video.Ads?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.name("freewheel")
        freeWheelAdapter.toJson(writer, value.freewheel)
        writer.endObject()
    }
}
