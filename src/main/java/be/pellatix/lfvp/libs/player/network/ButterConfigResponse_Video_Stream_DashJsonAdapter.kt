/*
 * Converts the Dash stream object to and from a JSON object with a required "url" string and an
 * optional "drm" object. Reading walks the object's names once, hands each known value to a child
 * adapter taken from the Moshi instance at construction, and builds the result only after the
 * closing brace. Writing emits both fields in a fixed order, and the "drm" value goes through the
 * adapter Moshi supplies for the Drm type.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class ButterConfigResponse_Video_Stream_DashJsonAdapter(moshi: Moshi) :
    JsonAdapter<ButterConfigResponse.Video.Stream.Dash>() {

    /**
     * The order here is the index selectName returns, so 0 must stay "url" and 1 "drm" to match
     * the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "drm")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableDrmAdapter: JsonAdapter<ButterConfigResponse.Video.Stream.Dash.Drm?> =
        moshi.adapter(ButterConfigResponse.Video.Stream.Dash.Drm::class.java, emptySet(), "drm")

    override fun toString(): String =
        "GeneratedJsonAdapter(ButterConfigResponse.Video.Stream.Dash)"

    override fun fromJson(reader: JsonReader): ButterConfigResponse.Video.Stream.Dash? {
        var url: String? = null
        var drm: ButterConfigResponse.Video.Stream.Dash.Drm? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // whole value must be skipped here. A repeated known key simply overwrites the
                    // earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected at once, while an absent key is only
                    // detected after endObject.
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                }
                // A null or missing "drm" is accepted and leaves drm as null.
                1 -> drm = nullableDrmAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()

        return ButterConfigResponse.Video.Stream.Dash(
            url ?: throw Util.missingProperty("url", "url", reader), drm
        )
    }

    override fun toJson(writer: JsonWriter, value: ButterConfigResponse.Video.Stream.Dash?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("drm")
        // The name is always written, but whether a null drm shows up in the output depends on the
        // writer's serializeNulls setting.
        nullableDrmAdapter.toJson(writer, value.drm)
        writer.endObject()
    }
}
