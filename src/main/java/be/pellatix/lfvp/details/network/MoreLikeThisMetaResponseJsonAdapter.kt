/*
 * Converts MoreLikeThisMetaResponse to and from a JSON object with three optional, nullable
 * strings: requestId, abGroup and provider. Each key seen during parsing clears its own bit in
 * mask0. Only when all three were present is the constructor called directly. Otherwise a
 * constructor found by reflection receives the mask and substitutes defaults for the absent keys.
 * That constructor is looked up on first need and kept in constructorRef, and toJson writes all
 * three keys whether null or not.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoreLikeThisMetaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoreLikeThisMetaResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "abGroup",
            "provider")

    /**
     * One adapter serves all three keys, since each is a nullable string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "requestId")

    @Volatile
    private var constructorRef: Constructor<MoreLikeThisMetaResponse>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("MoreLikeThisMetaResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MoreLikeThisMetaResponse {
        var requestId: String? = null
        var abGroup: String? = null
        var provider: String? = null
        // Bits 0, 1 and 2 track requestId, abGroup and provider; a key present with a JSON null
        // still clears its bit, so null is passed instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    requestId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    abGroup = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    provider = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, reached only when all three keys were
        // read; for example, {"requestId":"r"} leaves 0xfffffffe and goes to the reflective
        // branch.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")  MoreLikeThisMetaResponse(
                requestId = requestId,
                abGroup = abGroup,
                provider = provider
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MoreLikeThisMetaResponse> = this.constructorRef ?:
                    MoreLikeThisMetaResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments for absent keys are null here, but their bits are still set, so the
            // constructor replaces them with its defaults; the last null is for the marker
            // parameter.
            localConstructor.newInstance(
                requestId,
                abGroup,
                provider,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MoreLikeThisMetaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.name("abGroup")
        nullableStringAdapter.toJson(writer, value_.abGroup)
        writer.name("provider")
        nullableStringAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }
}
