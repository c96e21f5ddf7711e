/*
 * Converts ExploreComingSoonResponse to and from JSON with a required fromLabel string and an
 * optional topLabel that has a constructor default. fromJson records in mask0 whether topLabel
 * appeared. If it did, the plain constructor runs. Otherwise the Kotlin defaults constructor is
 * found by reflection, cached in constructorRef and told through the mask to use topLabel's
 * default. toJson writes both keys and refuses a null value.
 */
package be.pellatix.lfvp.explore.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExploreComingSoonResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExploreComingSoonResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fromLabel",
        "topLabel",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "fromLabel")

    /**
     * This is the same Moshi lookup as stringAdapter, but typed to allow null because topLabel is
     * nullable.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "topLabel")

    @Volatile
    private var constructorRef: Constructor<ExploreComingSoonResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ExploreComingSoonResponse)"

    override fun fromJson(reader: JsonReader): ExploreComingSoonResponse {
        var fromLabel: String? = null
        var topLabel: String? = null
        // -1 has every bit set, so every defaulted parameter starts as not supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped rather than rejected.
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null fails here, and an absent key fails with missingProperty
                    // once the object is closed.
                    fromLabel = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fromLabel", "fromLabel", reader)
                }

                1 -> {
                    topLabel = nullableStringAdapter.fromJson(reader)
                    // topLabel is parameter index 1, with bit 0x2, so clearing it gives
                    // 0xfffffffd. The bit is cleared even for "topLabel": null, so an explicit
                    // null replaces the default while an absent key keeps it.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // This holds only when topLabel was read, so no default is needed.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ExploreComingSoonResponse(
                fromLabel = fromLabel ?: throw Util.missingProperty(
                    "fromLabel",
                    "fromLabel",
                    reader,
                ),
                topLabel = topLabel,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes default-constructor
            // marker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef ?: ExploreComingSoonResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // With bit 1 still set, the topLabel passed here, which is null, is ignored and the
            // declared default is used; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                fromLabel ?: throw Util.missingProperty("fromLabel", "fromLabel", reader),
                topLabel,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ExploreComingSoonResponse?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fromLabel")
        stringAdapter.toJson(writer, value.fromLabel)
        writer.name("topLabel")
        nullableStringAdapter.toJson(writer, value.topLabel)
        writer.endObject()
    }
}
