/*
 * Converts the HLS stream object to and from JSON, with a required "url" string and an optional
 * "drm" value of no fixed shape. The drm value is read by Moshi's adapter for Any, so it comes
 * back as plain maps, lists, strings, numbers, booleans or null rather than as a typed object.
 * Writing emits url, then drm.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ButterConfigResponse_Video_Stream_HlsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ButterConfigResponse.Video.Stream.Hls>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url", "drm")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Unlike the Dash adapter, drm is untyped here, so its content is passed through without
     * checking.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "drm")

    override fun toString(): String =
        "GeneratedJsonAdapter(ButterConfigResponse.Video.Stream.Hls)"

    override fun fromJson(reader: JsonReader): ButterConfigResponse.Video.Stream.Hls? {
        var url: String? = null
        var drm: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                }
                // An explicit null or an absent key both leave drm as null.
                1 -> drm = nullableAnyAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()

        // The constructor takes drm first and url second, the reverse of the key order in options.
        return ButterConfigResponse.Video.Stream.Hls(
            drm,
            url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ButterConfigResponse.Video.Stream.Hls?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("drm")
        nullableAnyAdapter.toJson(writer, value.drm)
        writer.endObject()
    }
}
