/*
 * Converts ExploreTeaserResponse to and from JSON with Moshi. fromJson matches each object key to
 * an index in options and hands the value to the adapter for its type. It records in a bit mask
 * which of the three nullable properties appeared. When all three appear, it calls the constructor
 * with named arguments. Otherwise it looks up, caches and calls a reflective constructor that
 * takes the mask plus a marker argument. toJson writes all five properties in a fixed order.
 */
package be.pellatix.lfvp.explore.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExploreTeaserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreTeaserResponse>() {

    /**
     * The order of these names fixes the indices that selectName returns: 0 is title and 4 is
     * comingSoon. toJson spells the same keys separately, so renaming a key needs both edits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "detailId", "imageUrl", "overlayImageUrl", "comingSoon")

    /**
     * Shared by title and detailId. A JSON null for either one is rejected as soon as it is read,
     * so it is never stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    private val nullableExploreComingSoonResponseAdapter: JsonAdapter<ExploreComingSoonResponse?> =
        moshi.adapter(ExploreComingSoonResponse::class.java, emptySet(), "comingSoon")

    @Volatile
    private var constructorRef: Constructor<ExploreTeaserResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ExploreTeaserResponse)"

    override fun fromJson(reader: JsonReader): ExploreTeaserResponse {
        var title: String? = null
        var detailId: String? = null
        var imageUrl: String? = null
        var overlayImageUrl: String? = null
        var comingSoon: ExploreComingSoonResponse? = null
        // -1 has every bit set. Reading a nullable key clears that key's bit, so any bit still set
        // marks a property that was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both their name and their value skipped, so the reader
                    // stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        // A key that is present but null fails here with unexpectedNull. A key
                        // that is absent fails later with missingProperty.
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    detailId = stringAdapter.fromJson(reader)
                    if (detailId == null) {
                        throw Util.unexpectedNull("detailId", "detailId", reader)
                    }
                }
                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 (value 4) even when the value is null, so an explicit JSON null
                    // still counts as present.
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    overlayImageUrl = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3 (value 8) for overlayImageUrl.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    comingSoon = nullableExploreComingSoonResponseAdapter.fromJson(reader)
                    // Clears bit 4 (value 16) for comingSoon.
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // All optional properties present: call the primary constructor directly
        return if (mask == 0xFFFFFFE3.toInt()) {
            ExploreTeaserResponse(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                detailId = detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
                imageUrl = imageUrl,
                overlayImageUrl = overlayImageUrl,
                comingSoon = comingSoon
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ExploreTeaserResponse> = this.constructorRef ?: run {
                // The parameter types are the five properties, then an Int mask, then the marker.
                // This list must match that constructor's declaration exactly, or
                // getDeclaredConstructor throws.
                val result = ExploreTeaserResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ExploreComingSoonResponse::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    constructorRef = this
                }
                result
            }
            // Example: if only imageUrl was read, the mask is 0xFFFFFFFB. Bits 3 and 4 stay set,
            // which marks overlayImageUrl and comingSoon as absent for the constructor.
            localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
                imageUrl,
                overlayImageUrl,
                comingSoon,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ExploreTeaserResponse?) {
        // Rejects a null value instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes every key, null ones included, using the same names as options.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("detailId")
        stringAdapter.toJson(writer, value.detailId)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("overlayImageUrl")
        nullableStringAdapter.toJson(writer, value.overlayImageUrl)
        writer.name("comingSoon")
        nullableExploreComingSoonResponseAdapter.toJson(writer, value.comingSoon)
        writer.endObject()
    }
}
