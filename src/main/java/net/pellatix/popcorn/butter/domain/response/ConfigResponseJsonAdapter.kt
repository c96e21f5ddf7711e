/*
 * Converts `ConfigResponse` to and from JSON with a required "video" object and an optional
 * "heartbeat" object. Reading records in a bitmask whether "heartbeat" appeared. When it did, the
 * plain constructor is used. Otherwise Kotlin's defaults constructor is found once by reflection,
 * cached, and called with that mask so the declared default fills the missing field.
 */
package net.pellatix.popcorn.butter.domain.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.pellatix.popcorn.helper.Config
import net.pellatix.popcorn.helper.Heartbeat

internal class ConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse>() {

    /**
     * Holds the defaults-aware constructor after the first lookup so later reads skip reflection.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("video", "heartbeat")

    private val configAdapter = moshi.adapter<Config>(Config::class.java, emptySet(), "video")

    private val nullableHeartbeatAdapter = moshi.adapter<Heartbeat?>(Heartbeat::class.java, emptySet(), "heartbeat")

    override fun fromJson(reader: JsonReader): ConfigResponse {
        var config: Config? = null
        var heartbeat: Heartbeat? = null
        // Starts with every bit set, meaning each parameter uses its default; bit 1 stands for
        // "heartbeat".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null "video" fails immediately, unlike "heartbeat", which accepts null.
                    config = configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video", "video", reader)
                }
                1 -> {
                    heartbeat = nullableHeartbeatAdapter.fromJson(reader)

                    // Clears bit 1 (-1 and -3 = -3) whenever the key is present, even with a null
                    // value, marking "heartbeat" as supplied.
                    mask0 = mask0 and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -3 means "heartbeat" was read, so the plain constructor is enough; a missing
        // "video" still fails with `missingProperty`.
        return if (mask0 == -3) {
            config?.let { ConfigResponse(it, heartbeat) } ?: throw Util.missingProperty("video", "video", reader)
        } else {
            val localConstructor: Constructor<ConfigResponse> =
                this.constructorRef ?: ConfigResponse::class.java.getDeclaredConstructor(
                    Config::class.java, Heartbeat::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With the key absent the mask stays -1, and bit 1 tells the constructor to apply the
            // default null for "heartbeat"; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                config ?: throw  Util.missingProperty("video", "video", reader),
                heartbeat,
                mask0,
                null
            )
        }
    }

    /**
     * Writes both keys in a fixed order, passing "heartbeat" through the nullable adapter even
     * when it is null.
     */
    override fun toJson(writer: JsonWriter, value: ConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video")
        configAdapter.toJson(writer, value.video)
        writer.name("heartbeat")
        nullableHeartbeatAdapter.toJson(writer, value.heartbeat)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ConfigResponse").append(')')
    }
}
