/*
 * Reads and writes LinkedTitleResponse as JSON with the keys title, detailId, imageUrl,
 * overlayImageUrl and description. fromJson first collects each known key into a local. It then
 * uses the bit mask mask0 to choose how to build the object: when description was present it calls
 * the constructor directly. Otherwise it calls, through reflection, a constructor that takes the
 * mask and fills in description's default. That constructor is looked up once and kept in
 * constructorRef. title and detailId are required and non-null, while the other three accept null.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkedTitleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinkedTitleResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "detailId", "imageUrl",
            "overlayImageUrl", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * Shared by imageUrl, overlayImageUrl and description; unlike stringAdapter, it lets a JSON
     * null through as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "imageUrl")

    @Volatile
    private var constructorRef: Constructor<LinkedTitleResponse>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LinkedTitleResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LinkedTitleResponse {
        var title: String? = null
        var detailId: String? = null
        var imageUrl: String? = null
        var overlayImageUrl: String? = null
        var description: String? = null
        // Every bit starts set, and a cleared bit marks a parameter with a default whose key was
        // seen; only description, at bit 4, is tracked this way.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> detailId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("detailId", "detailId", reader)
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                3 -> overlayImageUrl = nullableStringAdapter.fromJson(reader)
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // Clears bit 4 (0x10) even when the value is JSON null, so an explicit null is
                    // passed on instead of being replaced by the default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a body containing description yields 0xffffffef and takes this branch,
        // while a body without it leaves mask0 at -1 and goes to the reflective one.
        return if (mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")  LinkedTitleResponse(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                detailId = detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
                imageUrl = imageUrl,
                overlayImageUrl = overlayImageUrl,
                description = description
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<LinkedTitleResponse> = this.constructorRef ?:
                    LinkedTitleResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required fields are still checked before the call; the mask tells the constructor
            // which arguments to replace with defaults, and the final null fills the marker
            // parameter.
            localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
                imageUrl,
                overlayImageUrl,
                description,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LinkedTitleResponse?) {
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
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
