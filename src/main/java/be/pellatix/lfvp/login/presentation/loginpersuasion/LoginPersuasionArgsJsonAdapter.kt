/*
 * Converts LoginPersuasionArgs to and from a JSON object with the keys canCancel and contextUrl.
 * fromJson accepts the keys in any order, skips unknown ones, and clears one bit in a mask for
 * each known key it sees. When both keys were present it calls the primary constructor; otherwise
 * it calls the Kotlin synthetic default-argument constructor, passing the mask so that absent
 * properties take their declared defaults. toJson always writes both keys, including a null
 * contextUrl.
 */
package be.pellatix.lfvp.login.presentation.loginpersuasion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class LoginPersuasionArgsJsonAdapter(moshi: Moshi) : JsonAdapter<LoginPersuasionArgs>() {
    /**
     * Caches the synthetic constructor so reflection runs once; volatile so other threads see the
     * stored reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LoginPersuasionArgs>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("canCancel", "contextUrl")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "canCancel")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contextUrl")

    override fun fromJson(reader: JsonReader): LoginPersuasionArgs {
        var canCancel = false
        reader.beginObject()
        var contextUrl: String? = null
        // Each bit still set marks a property that was not present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for canCancel throws, because the property is a
                    // non-null Boolean.
                    canCancel = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("canCancel", "canCancel", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    contextUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 and not 1 and not 2, which is -4. If only canCancel was
        // present the mask is -2, so the fallback receives bit 2 still set and contextUrl takes
        // its default null.
        if (mask0 == -4) {
            return LoginPersuasionArgs(canCancel, contextUrl)
        } else {
            // Fall back to the synthetic defaults constructor for the missing properties
            val localConstructor: Constructor<LoginPersuasionArgs> = this.constructorRef
                ?: LoginPersuasionArgs::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(canCancel, contextUrl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoginPersuasionArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("canCancel")
        booleanAdapter.toJson(writer, value_.canCancel)
        writer.name("contextUrl")
        nullableStringAdapter.toJson(writer, value_.contextUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(LoginPersuasionArgs)")
    }
}
