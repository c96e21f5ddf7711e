/*
 * Converts JSON objects with the keys id, title, headerImage, addedToMyList and backgroundImageUrl
 * into TrendingFilteredCallerParameters and back, using Moshi. fromJson reads each key into a
 * local and records in a bitmask which of the four defaulted fields were present. When all four
 * were present it calls the constructor directly. Otherwise it calls the Kotlin synthetic defaults
 * constructor, found by reflection and cached in constructorRef. toJson writes the five keys in a
 * fixed order.
 */
package be.pellatix.lfvp.trending.nav

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TrendingFilteredCallerParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingFilteredCallerParameters>() {

    /**
     * selectName returns an index into this list, so the order here must match the branches of the
     * when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "headerImage",
        "addedToMyList",
        "backgroundImageUrl"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by title, headerImage and backgroundImageUrl. A JSON null reads as Kotlin null here
     * instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "addedToMyList"
    )

    @Volatile
    private var constructorRef: Constructor<TrendingFilteredCallerParameters>? = null

    override fun fromJson(reader: JsonReader): TrendingFilteredCallerParameters {
        var id: String? = null
        var title: String? = null
        var headerImage: String? = null
        var addedToMyList: Boolean = false
        var backgroundImageUrl: String? = null
        // Every bit starts set, and bits 1 to 4 are cleared as title, headerImage, addedToMyList
        // and backgroundImageUrl are read. Bit 0 stays set because id has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    headerImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    addedToMyList = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("addedToMyList", "addedToMyList", reader)
                    // A JSON null for addedToMyList throws rather than falling back to false.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // The unknown key's value is skipped too, so the reader lands on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: TrendingFilteredCallerParameters
        // 0xffffffe1 is -1 with bits 1 to 4 cleared, meaning all four defaulted fields were
        // present. Example: JSON with only id and title leaves mask0 at 0xfffffffd, so the else
        // branch runs.
        if (mask0 == 0xffffffe1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            result = TrendingFilteredCallerParameters(
                id ?: throw Util.missingProperty("id", "id", reader),
                title,
                headerImage,
                addedToMyList,
                backgroundImageUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TrendingFilteredCallerParameters> =
                this.constructorRef ?:
                    TrendingFilteredCallerParameters::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The synthetic constructor takes the five values plus mask0, where a set bit makes it
            // use the declared default instead of the passed value, and a null marker. That is why
            // the false placeholder for an absent addedToMyList is never used.
            result = localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title,
                headerImage,
                addedToMyList,
                backgroundImageUrl,
                mask0,
                null
            )
        }
        return result
    }

    /**
     * Whether null fields appear as JSON null or are dropped depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TrendingFilteredCallerParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("headerImage")
        nullableStringAdapter.toJson(writer, value_.headerImage)
        writer.name("addedToMyList")
        booleanAdapter.toJson(writer, value_.addedToMyList)
        writer.name("backgroundImageUrl")
        nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("TrendingFilteredCallerParameters").append(')')
    }
}
