/*
 * Reads and writes a CollectionComingSoonResponse as JSON with a required "fromLabel" and an
 * optional "topLabel". fromJson records in a bitmask whether "topLabel" appeared at all. It then
 * either calls the primary constructor directly or calls Kotlin's synthetic default-arguments
 * constructor through reflection, so an absent key yields the class's default rather than null.
 * The reflected constructor is cached for later calls.
 */
package be.pellatix.lfvp.collection.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollectionComingSoonResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollectionComingSoonResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fromLabel", "topLabel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fromLabel"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "topLabel")
    
    @Volatile
    private var constructorRef: Constructor<CollectionComingSoonResponse>? = null
    
    override fun fromJson(reader: JsonReader): CollectionComingSoonResponse {
        var fromLabel: String? = null
        var topLabel: String? = null
        // All bits start set, and each set bit asks the synthetic constructor to use the default
        // for that parameter; bit 1 belongs to topLabel.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fromLabel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fromLabel", "fromLabel", reader)
                1 -> {
                    topLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "topLabel" in the input, -1 and 0xFFFFFFFD gives 0xFFFFFFFD and the direct
        // call runs, even when its value is null. Without that key, mask0 stays -1 and the
        // reflective path runs.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            CollectionComingSoonResponse(
                fromLabel = fromLabel ?: throw Util.missingProperty("fromLabel", "fromLabel",
                        reader),
                topLabel = topLabel
            )
        } else {
            // The parameter types must match the synthetic constructor exactly: the declared
            // fields, then the int mask, then the marker. @Volatile makes the cached value visible
            // across threads, and a race only repeats the lookup.
            val localConstructor: Constructor<CollectionComingSoonResponse> =
                this.constructorRef ?:
                    CollectionComingSoonResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            localConstructor.newInstance(
                fromLabel ?: throw Util.missingProperty("fromLabel", "fromLabel", reader),
                topLabel,
                mask0,
                null
            )
        }
    }
    
    override fun toJson(writer: JsonWriter, value_: CollectionComingSoonResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fromLabel")
        stringAdapter.toJson(writer, value_.fromLabel)
        writer.name("topLabel")
        nullableStringAdapter.toJson(writer, value_.topLabel)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("CollectionComingSoonResponse").append(')')
    }
}
