/*
 * Converts LinkedContentResponse to and from JSON using Moshi readers and writers. fromJson reads
 * fields in any order, skips unknown names, and records in a bit mask which defaulted parameters
 * were actually read. When both were read, it calls the constructor directly. Otherwise it calls
 * the reflective default-argument constructor with that mask and caches the lookup. toJson writes
 * all six fields in a fixed order.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class LinkedContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkedContentResponse>() {

    /**
     * selectName returns an index into this list, so the when branches below depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "target", "imageUrl", "overlayImageUrl", "description", "blockedFor")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val targetResponseAdapter: JsonAdapter<PlayableTargetResponse> =
        moshi.adapter(PlayableTargetResponse::class.java, emptySet(), "target")
    /**
     * All four nullable string fields share this adapter; unlike stringAdapter, a JSON null here
     * is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    /**
     * Filled on the first decode that takes the reflective path, so later decodes skip
     * getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<LinkedContentResponse>? = null

    override fun fromJson(reader: JsonReader): LinkedContentResponse {
        var title: String? = null
        var target: PlayableTargetResponse? = null
        var imageUrl: String? = null
        var overlayImageUrl: String? = null
        var description: String? = null
        var blockedFor: String? = null

        reader.beginObject()
        // A set bit marks an optional parameter that was not read and takes its default value
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here, while an absent field
                // fails later with missingProperty.
                0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                1 -> target = targetResponseAdapter.fromJson(reader) ?: throw unexpectedNull("target", "target", reader)
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                3 -> overlayImageUrl = nullableStringAdapter.fromJson(reader)
                // Bit 0x10 matches parameter index 4 (description) and 0x20 below matches index 5;
                // clearing a bit means the parsed value, even null, replaces the default.
                4 -> { description = nullableStringAdapter.fromJson(reader); mask = mask and 0x0000_0010.inv() }
                5 -> { blockedFor = nullableStringAdapter.fromJson(reader); mask = mask and 0x0000_0020.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // -49 is -1 with bits 0x30 cleared, meaning both optional fields were read and no default
        // is needed. For example, reading only description gives -17, which takes the reflective
        // branch where blockedFor keeps its default.
        @Suppress("UNCHECKED_CAST")
        return if (mask == -49) {
            LinkedContentResponse(
                title = title ?: throw missingProperty("title", "title", reader),
                target = target ?: throw missingProperty("target", "target", reader),
                imageUrl = imageUrl,
                overlayImageUrl = overlayImageUrl,
                description = description,
                blockedFor = blockedFor,
            )
        } else {
            val ctor = constructorRef ?: (LinkedContentResponse::class.java.getDeclaredConstructor(
                String::class.java, PlayableTargetResponse::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
            // The trailing mask and null marker select the synthetic constructor, which applies a
            // default for each bit still set.
            ctor.newInstance(
                title ?: throw missingProperty("title", "title", reader),
                target ?: throw missingProperty("target", "target", reader),
                imageUrl, overlayImageUrl, description, blockedFor, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LinkedContentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("target")
        targetResponseAdapter.toJson(writer, value_.target)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("overlayImageUrl")
        nullableStringAdapter.toJson(writer, value_.overlayImageUrl)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("blockedFor")
        nullableStringAdapter.toJson(writer, value_.blockedFor)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LinkedContentResponse").append(')')
    }
}
