/*
 * Parses and writes StreamDRM as a JSON object whose optional `com.widevine.alpha` key holds the
 * Widevine info. `fromJson` records in a bitmask whether the key appeared. If it did, the public
 * constructor is called directly. If it did not, the Kotlin defaults constructor is looked up by
 * reflection once and cached for later calls.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.pellatix.popcorn.player.Player

/**
 * A JsonAdapter for parsing StreamDRM objects from json.
 */
class StreamDRMJsonAdapter(moshi: Moshi) : JsonAdapter<StreamDRM>() {

    /**
     * Volatile, so a constructor cached by one thread is seen by others; threads that race here
     * can only store the same lookup result.
     */
    @Volatile
    private var constructorRef: Constructor<StreamDRM>? = null

    private val options = JsonReader.Options.of("com.widevine.alpha")

    private val nullableInfoAdapter: JsonAdapter<Player.Video.Stream.URL.DRM.Info?> =
        moshi.adapter(Player.Video.Stream.URL.DRM.Info::class.java, emptySet(), "widevine")

    override fun fromJson(reader: JsonReader): StreamDRM? {
        var widevine: Player.Video.Stream.URL.DRM.Info? = null
        // Bit 0 stays set while widevine is absent, so the default value is used
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    widevine = nullableInfoAdapter.fromJson(reader)
                    // -2 clears bit 0 of the all-ones value -1, marking widevine as supplied even
                    // when the supplied value is null.
                    mask = -2
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return StreamDRM(widevine)
        }
        // The defaults constructor takes the info, an int bitmask and a marker argument. With mask
        // -1, bit 0 is set, so widevine takes its default of null.
        val constructor = this.constructorRef ?: StreamDRM::class.java.getDeclaredConstructor(
            Player.Video.Stream.URL.DRM.Info::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return constructor.newInstance(widevine, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: StreamDRM?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("com.widevine.alpha")
        nullableInfoAdapter.toJson(writer, value_.widevine)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StreamDRM)"
    }
}
