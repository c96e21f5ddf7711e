/*
 * Reads and writes a CollectionTeaserResponse as JSON. "title" and "detailId" are required
 * strings, while "imageUrl", "overlayImageUrl" and "comingSoon" are optional; nested "comingSoon"
 * objects go through the adapter Moshi resolves for CollectionComingSoonResponse. fromJson clears
 * one bitmask bit for each optional key it meets. It then calls the primary constructor when all
 * three appeared, or otherwise reaches Kotlin's synthetic default-arguments constructor by
 * reflection so that absent keys take the class's defaults. The reflected constructor is cached
 * across calls.
 */
package be.pellatix.lfvp.collection.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollectionTeaserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollectionTeaserResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "detailId", "imageUrl",
            "overlayImageUrl", "comingSoon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title"
    )

    /**
     * Shared by "imageUrl" and "overlayImageUrl".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "imageUrl")

    private val nullableCollectionComingSoonResponseAdapter: JsonAdapter<CollectionComingSoonResponse?> 
        = moshi.adapter(CollectionComingSoonResponse::class.java, emptySet(), "comingSoon")
    
    @Volatile
    private var constructorRef: Constructor<CollectionTeaserResponse>? = null
    
    override fun fromJson(reader: JsonReader): CollectionTeaserResponse {
        var title: String? = null
        var detailId: String? = null
        var imageUrl: String? = null
        var overlayImageUrl: String? = null
        var comingSoon: CollectionComingSoonResponse? = null
        // Bits 2, 3 and 4 stand for imageUrl, overlayImageUrl and comingSoon; a set bit asks for
        // that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> detailId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "detailId", "detailId", reader)
                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    overlayImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    comingSoon = nullableCollectionComingSoonResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all three bits gives -1 minus 4, 8 and 16, which is -29, or 0xFFFFFFE3.
        // Example: if only "imageUrl" arrives, mask0 is -5, so bits 3 and 4 stay set and the
        // reflective path supplies defaults for overlayImageUrl and comingSoon.
        return if (mask0 == 0xFFFFFFE3.toInt()) {
            CollectionTeaserResponse(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                detailId = detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
                imageUrl = imageUrl,
                overlayImageUrl = overlayImageUrl,
                comingSoon = comingSoon
            )
        } else {
            // The type list must mirror the constructor's parameters in order, followed by the int
            // mask and the marker; a mismatch fails the lookup at runtime.
            val localConstructor: Constructor<CollectionTeaserResponse> =
                this.constructorRef ?:
                    CollectionTeaserResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    CollectionComingSoonResponse::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The required fields are still checked here, so the missing-key error comes before
            // reflection runs.
            localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
                imageUrl,
                overlayImageUrl,
                comingSoon,
                mask0,
                null
            )
        }
    }
    
    /**
     * Writes all five keys in declaration order; whether null optional values appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CollectionTeaserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("detailId")
        stringAdapter.toJson(writer, value_.detailId)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("overlayImageUrl")
        nullableStringAdapter.toJson(writer, value_.overlayImageUrl)
        writer.name("comingSoon")
        nullableCollectionComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CollectionTeaserResponse").append(')')
    }
}
