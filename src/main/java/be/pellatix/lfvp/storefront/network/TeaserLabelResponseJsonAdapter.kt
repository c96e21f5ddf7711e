/*
 * Converts TeaserLabelResponse to and from JSON with Moshi. accessibilityLabel has a default in
 * the class, so fromJson records in a bitmask whether that field was read. If it was not read,
 * fromJson builds the object through Kotlin's defaults constructor, found by reflection and cached
 * across calls. Otherwise it calls the primary constructor. label and emphasized are required and
 * must not be null, and toJson writes all three fields in a fixed order.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeaserLabelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeaserLabelResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accessibilityLabel",
        "label", "emphasized")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accessibilityLabel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "label")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "emphasized")

    @Volatile
    private var constructorRef: Constructor<TeaserLabelResponse>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TeaserLabelResponse").append(')') }

    override fun fromJson(reader: JsonReader): TeaserLabelResponse {
        var accessibilityLabel: String? = null
        var label: String? = null
        var emphasized: Boolean? = null
        // Only bit 0, the bit for accessibilityLabel, is ever cleared; every other bit stays set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessibilityLabel = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // kept as null instead of becoming the class's default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                // A JSON null for emphasized throws unexpectedNull rather than falling back to
                // false.
                2 -> emphasized = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("emphasized", "emphasized", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -2. {"accessibilityLabel":null,"label":"New","emphasized":true} clears bit
        // 0 and takes this branch, while the same object without accessibilityLabel leaves mask0
        // at -1 and goes through reflection.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TeaserLabelResponse(
                accessibilityLabel = accessibilityLabel,
                label = label ?: throw Util.missingProperty("label", "label", reader),
                emphasized = emphasized ?: throw Util.missingProperty("emphasized", "emphasized",
                    reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: run {
                // The declared types mirror the defaults constructor: two Strings, a primitive
                // boolean, the int mask, then the marker class.
                val constructorRef =
                        TeaserLabelResponse::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
                constructorRef
            }
            // accessibilityLabel may be null here; because bit 0 is still set, the constructor
            // replaces it with its default.
            return localConstructor.newInstance(
                accessibilityLabel,
                label ?: throw Util.missingProperty("label", "label", reader),
                emphasized ?: throw Util.missingProperty("emphasized", "emphasized", reader),
                mask0,
                null
            )        }
    }

    override fun toJson(writer: JsonWriter, value: TeaserLabelResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessibilityLabel")
        nullableStringAdapter.toJson(writer, value.accessibilityLabel)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("emphasized")
        booleanAdapter.toJson(writer, value.emphasized)
        writer.endObject()
    }
}
