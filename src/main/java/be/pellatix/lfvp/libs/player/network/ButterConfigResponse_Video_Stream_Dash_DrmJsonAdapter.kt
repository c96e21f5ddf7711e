/*
 * Converts the Drm object to and from JSON, where the Widevine settings sit under the key
 * "com.widevine.alpha". Reading records in a bit mask whether that key appeared. It then builds
 * the object through its plain constructor, or, when the key was missing, through a reflectively
 * found constructor that also takes the mask and a marker so the class's own default applies. That
 * constructor is looked up once and kept in constructorRef for later calls.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class ButterConfigResponse_Video_Stream_Dash_DrmJsonAdapter(moshi: Moshi) :
    JsonAdapter<ButterConfigResponse.Video.Stream.Dash.Drm>() {

    /**
     * Volatile so a constructor cached by one thread is seen by others; threads racing on the
     * first call only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ButterConfigResponse.Video.Stream.Dash.Drm>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("com.widevine.alpha")

    private val nullableWidevineAdapter: JsonAdapter<ButterConfigResponse.Video.Stream.Dash.Drm.Widevine?> =
        moshi.adapter(ButterConfigResponse.Video.Stream.Dash.Drm.Widevine::class.java, emptySet(),
            "widevine")

    override fun toString(): String =
        "GeneratedJsonAdapter(ButterConfigResponse.Video.Stream.Dash.Drm)"

    override fun fromJson(reader: JsonReader): ButterConfigResponse.Video.Stream.Dash.Drm? {
        var widevine: ButterConfigResponse.Video.Stream.Dash.Drm.Widevine? = null
        // All bits start set and bit 0 is cleared once the key is read. An absent key leaves -1,
        // and a present one gives 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is accepted and still counts as present, so null is
                    // passed rather than the class's default.
                    widevine = nullableWidevineAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // When the field was absent, the synthetic default-arguments constructor supplies its default.
        return if (mask0 == 0xfffffffe.toInt()) {
            ButterConfigResponse.Video.Stream.Dash.Drm(widevine)
        } else {
            val constructorRef = this.constructorRef ?: ButterConfigResponse.Video.Stream.Dash.Drm::class.java
                .getDeclaredConstructor(ButterConfigResponse.Video.Stream.Dash.Drm.Widevine::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Bit 0 is still set in mask0, which makes this constructor use the default for
            // widevine; the trailing null fills the marker parameter.
            constructorRef.newInstance(widevine, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ButterConfigResponse.Video.Stream.Dash.Drm?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("com.widevine.alpha")
        nullableWidevineAdapter.toJson(writer, value.widevine)
        writer.endObject()
    }
}
