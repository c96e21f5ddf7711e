/*
 * Converts the Widevine settings to and from a JSON object with five required fields: three
 * strings, a nested DrmToday object and a long. Reading gathers each known field into a nullable
 * local and skips unknown names. The constructor call after endObject then rejects any field that
 * never arrived. Writing emits all five fields in the same order as options, with strings sharing
 * one adapter and the nested object handled by the adapter Moshi returns for DrmToday.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ButterConfigResponse_Video_Stream_Dash_Drm_WidevineJsonAdapter(moshi: Moshi) :
    JsonAdapter<ButterConfigResponse.Video.Stream.Dash.Drm.Widevine>() {

    /**
     * Positions are the selectName results handled below: 0 provider, 1 drmtoday, 2 licenseUrl, 3
     * licenseAbsoluteExpiration, 4 licensePlayDuration. Reordering this list without the branches
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider",
        "drmtoday",
        "licenseUrl",
        "licenseAbsoluteExpiration",
        "licensePlayDuration")

    /**
     * One String adapter serves provider, licenseUrl and licenseAbsoluteExpiration. The expiration
     * is kept as raw text and is not parsed here.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "provider")

    private val drmTodayAdapter: JsonAdapter<ButterConfigResponse.Video.Stream.Dash.Drm.Widevine.DrmToday> =
        moshi.adapter(ButterConfigResponse.Video.Stream.Dash.Drm.Widevine.DrmToday::class.java,
            emptySet(),
            "drmtoday")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(),
        "licensePlayDuration")

    override fun toString(): String =
        "GeneratedJsonAdapter(ButterConfigResponse.Video.Stream.Dash.Drm.Widevine)"

    override fun fromJson(reader: JsonReader): ButterConfigResponse.Video.Stream.Dash.Drm.Widevine? {
        var provider: String? = null
        var drmtoday: ButterConfigResponse.Video.Stream.Dash.Drm.Widevine.DrmToday? = null
        var licenseUrl: String? = null
        var licenseAbsoluteExpiration: String? = null
        var licensePlayDuration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names (-1) are skipped along with their values, and when a known key
            // repeats, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Each branch rejects an explicit JSON null as soon as it is read, even if the
                    // same key appears again later with a valid value.
                    provider = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("provider", "provider", reader)
                }
                1 -> {
                    drmtoday = drmTodayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("drmtoday", "drmtoday", reader)
                }
                2 -> {
                    licenseUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("licenseUrl", "licenseUrl", reader)
                }
                3 -> {
                    licenseAbsoluteExpiration = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("licenseAbsoluteExpiration",
                            "licenseAbsoluteExpiration",
                            reader)
                }
                4 -> {
                    licensePlayDuration = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("licensePlayDuration", "licensePlayDuration", reader)
                }
                else -> Unit
            }
        }
        reader.endObject()

        // Arguments are checked left to right, so when several fields are missing only the first,
        // provider before drmtoday and so on, is reported.
        return ButterConfigResponse.Video.Stream.Dash.Drm.Widevine(
            provider ?: throw Util.missingProperty("provider", "provider", reader),
            drmtoday ?: throw Util.missingProperty("drmtoday", "drmtoday", reader),
            licenseUrl ?: throw Util.missingProperty("licenseUrl", "licenseUrl", reader),
            licenseAbsoluteExpiration
                ?: throw Util.missingProperty("licenseAbsoluteExpiration", "licenseAbsoluteExpiration", reader),
            licensePlayDuration
                ?: throw Util.missingProperty("licensePlayDuration", "licensePlayDuration", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ButterConfigResponse.Video.Stream.Dash.Drm.Widevine?,
    ) {
        // A null value throws at once; callers that need null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        stringAdapter.toJson(writer, value.provider)
        writer.name("drmtoday")
        drmTodayAdapter.toJson(writer, value.drmtoday)
        writer.name("licenseUrl")
        stringAdapter.toJson(writer, value.licenseUrl)
        writer.name("licenseAbsoluteExpiration")
        stringAdapter.toJson(writer, value.licenseAbsoluteExpiration)
        writer.name("licensePlayDuration")
        longAdapter.toJson(writer, value.licensePlayDuration)
        writer.endObject()
    }
}
