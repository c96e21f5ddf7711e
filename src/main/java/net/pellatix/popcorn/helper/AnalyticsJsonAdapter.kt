/*
 * Converts Analytics to and from a JSON object with the keys "cim", "mux" and "playbackSessionId",
 * handing each value to an adapter taken from the Moshi instance at construction. fromJson accepts
 * the keys in any order, skips unknown ones, and records in a bit mask which of the two defaulted
 * properties appeared. When both appeared it calls the primary constructor; otherwise it uses
 * Kotlin's synthetic defaults constructor, which it finds once by reflection and then caches.
 * toJson always writes the three keys in a fixed order.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.pellatix.popcorn.player.Player

class AnalyticsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Analytics>() {
    @Volatile
    private var constructorRef: Constructor<Analytics>? = null

    /**
     * selectName returns a position in this list, so the when branches in fromJson depend on this
     * exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("cim", "mux", "playbackSessionId")

    private val nullableCIMAdapter: JsonAdapter<Player.Video.Analytics.CIM?> =
        moshi.adapter<Player.Video.Analytics.CIM?>(
            Player.Video.Analytics.CIM::class.java,
            emptySet(),
            "cim",
        )

    private val nullableMuxAdapter: JsonAdapter<Player.Video.Analytics.Mux?> =
        moshi.adapter<Player.Video.Analytics.Mux?>(
            Player.Video.Analytics.Mux::class.java,
            emptySet(),
            "mux",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "playbackSessionId",
        )

    override fun fromJson(reader: JsonReader): Analytics {
        var cim: Player.Video.Analytics.CIM? = null
        var mux: Player.Video.Analytics.Mux? = null
        var playbackSessionId: String? = null
        // Each cleared bit marks a defaulted property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cim = nullableCIMAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    mux = nullableMuxAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                // An explicit JSON null for the session id fails at once with unexpectedNull,
                // while a missing key fails only after the object is closed, with missingProperty.
                2 -> playbackSessionId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "playbackSessionId",
                        "playbackSessionId",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // (1 or 2).inv() is -4, meaning both the cim and mux keys were seen, even if their values
        // were null. For example, JSON with only "cim" leaves mask0 at -2, which fails this test,
        // and the defaults constructor then sees bit 1 still set and gives mux its default of
        // null.
        if (mask0 == (1 or 2).inv()) {
            return Analytics(
                cim = cim,
                mux = mux,
                playbackSessionId = playbackSessionId ?: throw Util.missingProperty(
                    "playbackSessionId",
                    "playbackSessionId",
                    reader,
                ),
            )
        }
        // Some defaulted properties are missing: go through the synthetic defaults constructor.
        val localConstructor: Constructor<Analytics> = this.constructorRef
            ?: Analytics::class.java.getDeclaredConstructor(
                Player.Video.Analytics.CIM::class.java,
                Player.Video.Analytics.Mux::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // mask0 tells the constructor which arguments to replace with their defaults, and the
        // trailing null fills the DefaultConstructorMarker parameter.
        return localConstructor.newInstance(
            cim,
            mux,
            playbackSessionId ?: throw Util.missingProperty(
                "playbackSessionId",
                "playbackSessionId",
                reader,
            ),
            mask0,
            null,
        )
    }

    /**
     * Throws instead of writing a JSON null; callers who need null output wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Analytics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cim")
        nullableCIMAdapter.toJson(writer, value_.cim)
        writer.name("mux")
        nullableMuxAdapter.toJson(writer, value_.mux)
        writer.name("playbackSessionId")
        stringAdapter.toJson(writer, value_.playbackSessionId)
        writer.endObject()
    }

    /**
     * The capacity of 31 is the exact length of "GeneratedJsonAdapter(Analytics)".
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("Analytics").append(')') }
}
