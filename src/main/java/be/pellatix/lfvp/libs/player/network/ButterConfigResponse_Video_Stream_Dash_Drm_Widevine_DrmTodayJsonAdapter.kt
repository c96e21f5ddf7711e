/*
 * Converts the DrmToday object, an auth token string with a validity duration held as a long, to
 * and from JSON. Reading accepts the two fields in any order and skips other names. It rejects a
 * null for either field, and after the closing brace it throws if either is missing. Writing emits
 * authToken, then authTokenValidityDuration.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ButterConfigResponse_Video_Stream_Dash_Drm_Widevine_DrmTodayJsonAdapter(moshi: Moshi) :
    JsonAdapter<ButterConfigResponse.Video.Stream.Dash.Drm.Widevine.DrmToday>() {

    /**
     * Index 0 maps to authToken and 1 to authTokenValidityDuration in the branches below, so the
     * two lists must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authToken",
        "authTokenValidityDuration")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "authToken")

    /**
     * Built for the primitive long type, so the value is read as a whole long rather than as a
     * floating-point number.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(),
        "authTokenValidityDuration")

    override fun toString(): String =
        "GeneratedJsonAdapter(ButterConfigResponse.Video.Stream.Dash.Drm.Widevine.DrmToday)"

    override fun fromJson(reader: JsonReader): ButterConfigResponse.Video.Stream.Dash.Drm.Widevine.DrmToday? {
        var authToken: String? = null
        var authTokenValidityDuration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Extra keys sent alongside the token are skipped, so they do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    authToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("authToken", "authToken", reader)
                }
                1 -> {
                    authTokenValidityDuration = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("authTokenValidityDuration",
                            "authTokenValidityDuration",
                            reader)
                }
                else -> Unit
            }
        }
        reader.endObject()

        // With both fields missing, the authToken error is thrown first, because arguments are
        // evaluated in order.
        return ButterConfigResponse.Video.Stream.Dash.Drm.Widevine.DrmToday(
            authToken ?: throw Util.missingProperty("authToken", "authToken", reader),
            authTokenValidityDuration
                ?: throw Util.missingProperty("authTokenValidityDuration",
                    "authTokenValidityDuration",
                    reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ButterConfigResponse.Video.Stream.Dash.Drm.Widevine.DrmToday?,
    ) {
        // Passing null throws instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authToken")
        stringAdapter.toJson(writer, value.authToken)
        writer.name("authTokenValidityDuration")
        longAdapter.toJson(writer, value.authTokenValidityDuration)
        writer.endObject()
    }
}
