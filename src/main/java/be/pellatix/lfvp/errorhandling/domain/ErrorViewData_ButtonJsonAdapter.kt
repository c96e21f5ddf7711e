/*
 * Converts ErrorViewData.Button to and from a JSON object with the keys text, type, uniqueTag and
 * shouldDismissError, using value adapters fetched from Moshi once at construction. Reading
 * gathers each value into a local and records in a bit mask whether the defaulted
 * shouldDismissError appeared. The Button is then built with its plain constructor, or else with
 * the Kotlin defaults constructor, which is found by reflection and cached. Writing emits the four
 * keys in a fixed order and refuses a null Button.
 */
package be.pellatix.lfvp.errorhandling.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorViewData_ButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorViewData.Button>() {
    /**
     * The order of these names sets the indexes that selectName returns, so reordering them means
     * reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text",
        "type", "uniqueTag", "shouldDismissError")

    /**
     * Shared by text and uniqueTag; both must be non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "text")

    private val typeAdapter: JsonAdapter<ErrorViewData.Button.Type> = moshi.adapter(ErrorViewData.Button.Type::class.java, kotlin.collections.emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(),
        "shouldDismissError")

    /**
     * Set on the first read that lacks shouldDismissError. Concurrent first reads may each look
     * the constructor up, and either result is the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorViewData.Button>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ErrorViewData.Button)"

    override fun fromJson(reader: JsonReader): ErrorViewData.Button {
        var text: String? = null
        var type: ErrorViewData.Button.Type? = null
        var uniqueTag: String? = null
        // This is only a placeholder when the key is absent, because the defaults constructor
        // ignores it while bit 3 of mask0 stays set.
        var shouldDismissError: Boolean = false
        // -1 has every bit set, meaning every defaulted parameter is still to be defaulted; a bit
        // is cleared once its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, while an absent key
                    // fails after endObject with missingProperty.
                    text = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("text", "text", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    uniqueTag = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("uniqueTag", "uniqueTag", reader)
                }
                3 -> {
                    shouldDismissError = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("shouldDismissError", "shouldDismissError",
                                    reader)

                    // shouldDismissError is parameter index 3, so its bit is 0x8 and clearing it
                    // turns -1 into 0xfffffff7.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // This holds only when shouldDismissError was read, so no default is needed.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ErrorViewData.Button(
                    text = text ?: throw Util.missingProperty("text", "text", reader),
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    uniqueTag = uniqueTag ?: throw Util.missingProperty("uniqueTag", "uniqueTag",
                            reader),
                    shouldDismissError = shouldDismissError
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes default-constructor
            // marker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    ErrorViewData.Button::class.java.getDeclaredConstructor(String::class.java,
                    ErrorViewData.Button.Type::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask is passed with a null marker; with bit 3 still set, the Button gets its
            // declared default for shouldDismissError.
            return localConstructor.newInstance(
                    text ?: throw Util.missingProperty("text", "text", reader),
                    type ?: throw Util.missingProperty("type", "type", reader),
                    uniqueTag ?: throw Util.missingProperty("uniqueTag", "uniqueTag", reader),
                    shouldDismissError, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ErrorViewData.Button?) {
        // Null is refused rather than written; wrapping with nullSafe allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("uniqueTag")
        stringAdapter.toJson(writer, value.uniqueTag)
        writer.name("shouldDismissError")
        booleanAdapter.toJson(writer, value.shouldDismissError)
        writer.endObject()
    }
}
