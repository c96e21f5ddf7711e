/*
 * Reads and writes the JSON object for a marker with a string "type", required long "start" and
 * "end", and optional nullable longs "skipTo" and "countDown". fromJson collects values into
 * locals and tracks in a bit mask which of the two optional keys appeared. It then either calls
 * the constructor directly or goes through a reflected defaults constructor cached in
 * constructorRef. toJson names all five keys in order.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NoNameShadowing")
internal class ButterConfigResponse_Metadata_MarkerJsonAdapter(moshi: Moshi) : JsonAdapter<ButterConfigResponse.Metadata.Marker>() {

    /**
     * Filled lazily on the first decode that lacks an optional key; volatile so other threads see
     * the cached constructor, and two threads racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ButterConfigResponse.Metadata.Marker>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "start", "end", "skipTo", "countDown")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "start")
    /**
     * javaObjectType asks for the boxed Long, so JSON null decodes to null here instead of being
     * rejected as it is for start and end.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "skipTo")
    override fun fromJson(reader: JsonReader): ButterConfigResponse.Metadata.Marker {
        reader.beginObject()
        var type: String? = null
        var start: Long? = null
        var end: Long? = null
        var skipTo: Long? = null
        var countDown: Long? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> start = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                2 -> end = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                3 -> {
                    skipTo = nullableLongAdapter.fromJson(reader)
                    // Bits 3 and 4 follow the parameter positions of skipTo and countDown; a
                    // present key clears its bit even when its value is null.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    countDown = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -25 is -1 with bits 3 and 4 cleared (...11100111): both optional keys were read, so no
        // parameter needs a default.
        if (mask0 == -25) {
            // Every defaulted parameter was given, so the constructor can be called directly
            return ButterConfigResponse.Metadata.Marker(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                start = start ?: throw Util.missingProperty("start", "start", reader),
                end = end ?: throw Util.missingProperty("end", "end", reader),
                skipTo = skipTo,
                countDown = countDown
            )
        } else {
            // Use the synthetic defaults constructor so missing values get their defaults
            val localConstructor: Constructor<ButterConfigResponse.Metadata.Marker> =
                this.constructorRef ?: ButterConfigResponse.Metadata.Marker::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the constructor which optional parameters to replace with their
            // declared defaults; for example, with only "skipTo" present the mask is -9, leaving
            // bit 4 set so countDown takes its default. The final null fills the marker parameter,
            // and the required values are still checked before the call.
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                start ?: throw Util.missingProperty("start", "start", reader),
                end ?: throw Util.missingProperty("end", "end", reader),
                skipTo,
                countDown,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ButterConfigResponse.Metadata.Marker?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("start")
        longAdapter.toJson(writer, value_.start)
        writer.name("end")
        longAdapter.toJson(writer, value_.end)
        writer.name("skipTo")
        nullableLongAdapter.toJson(writer, value_.skipTo)
        writer.name("countDown")
        nullableLongAdapter.toJson(writer, value_.countDown)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ButterConfigResponse.Metadata.Marker)"
}
