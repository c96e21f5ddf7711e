/*
 * Converts TrendingDetailResponse objects to and from JSON objects through Moshi, handing each
 * property value to an adapter looked up once from the Moshi instance when the adapter is built.
 * fromJson gathers the eleven known keys into local variables, skips unknown keys, and throws when
 * a required value is null or missing. The six optional string keys are tracked in a bit mask, so
 * a key absent from the JSON can fall back to the class's own default value. That fallback needs a
 * reflective call to the Kotlin default-arguments constructor, cached in constructorRef. toJson
 * writes all eleven properties in a fixed order.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrendingDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingDetailResponse>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, so the when
     * branches are tied to this order; inserting or reordering a name changes which property every
     * later branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "id",
        "addedToMyList", "avatarImageUrl", "numberOfItems", "imageUrl",
        "overlayImageUrl", "comingSoon", "description", "backgroundImageUrl", "labels")

    /**
     * Shared by title and id. A JSON null comes back as null rather than failing, which is why
     * fromJson turns a null result into an error for these required keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Looked up with the primitive boolean type, but the value still arrives boxed, so fromJson
     * can still see null and rejects it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "addedToMyList")

    /**
     * Same String lookup as stringAdapter, but typed nullable so that JSON null is kept as null
     * for the six optional string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "avatarImageUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "numberOfItems")

    /**
     * Types.newParameterizedType keeps the LabelResponse element type, which a plain List class
     * literal would lose to erasure.
     */
    private val listOfLabelResponseAdapter: JsonAdapter<List<LabelResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LabelResponse::class.java),
            emptySet(), "labels")

    @Volatile
    private var constructorRef: Constructor<TrendingDetailResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TrendingDetailResponse)"

    /**
     * If a key appears twice, the later value overwrites the earlier one. A required key holding
     * JSON null fails at that key with Util.unexpectedNull. A required key never seen fails only
     * after the whole object is read, with Util.missingProperty.
     */
    override fun fromJson(reader: JsonReader): TrendingDetailResponse {
        // Starts with every bit set. Bit i stands for constructor parameter i. A branch clears its
        // bit when its optional key is present, even if the value is null. For example,
        // "avatarImageUrl" is parameter 3, so it ANDs with 0xfffffff7 and clears bit 3 (value 8).
        var localReaderMask = -1
        var title: String? = null
        var id: String? = null
        var addedToMyList: Boolean? = null
        var avatarImageUrl: String? = null
        var numberOfItems: Int? = null
        var imageUrl: String? = null
        var overlayImageUrl: String? = null
        var comingSoon: String? = null
        var description: String? = null
        var backgroundImageUrl: String? = null
        var labels: List<LabelResponse>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                2 -> addedToMyList = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("addedToMyList", "addedToMyList", reader)
                3 -> {
                    avatarImageUrl = nullableStringAdapter.fromJson(reader)
                    localReaderMask = localReaderMask and 0xfffffff7.toInt()
                }
                4 -> numberOfItems = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("numberOfItems", "numberOfItems", reader)
                5 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    localReaderMask = localReaderMask and 0xffffffdf.toInt()
                }
                6 -> {
                    overlayImageUrl = nullableStringAdapter.fromJson(reader)
                    localReaderMask = localReaderMask and 0xffffffbf.toInt()
                }
                7 -> {
                    comingSoon = nullableStringAdapter.fromJson(reader)
                    localReaderMask = localReaderMask and 0xffffff7f.toInt()
                }
                8 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    localReaderMask = localReaderMask and 0xfffffeff.toInt()
                }
                9 -> {
                    backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                    localReaderMask = localReaderMask and 0xfffffdff.toInt()
                }
                10 -> labels = listOfLabelResponseAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("labels", "labels", reader)
                -1 -> {
                    // selectName returned -1 without consuming the unknown name, so both the name
                    // and its value are skipped to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Every optional property was read: the primary constructor can be used directly.
        return if (localReaderMask == 0xfffffc17.toInt()) {
            // 0xfffffc17 is -1 with bits 3, 5, 6, 7, 8 and 9 cleared (0x3E8 in total), so this
            // branch calls the primary constructor without reflection. Required properties are
            // checked here, after endObject, so a missing one is reported only once the object has
            // been fully consumed.
            TrendingDetailResponse(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                addedToMyList = addedToMyList ?: throw Util.missingProperty("addedToMyList",
                    "addedToMyList", reader),
                numberOfItems = numberOfItems ?: throw Util.missingProperty("numberOfItems",
                    "numberOfItems", reader),
                labels = labels ?: throw Util.missingProperty("labels", "labels", reader),
                avatarImageUrl = avatarImageUrl,
                imageUrl = imageUrl,
                overlayImageUrl = overlayImageUrl,
                comingSoon = comingSoon,
                description = description,
                backgroundImageUrl = backgroundImageUrl,
            )
        } else {
            // The parameter types must match the JVM signature exactly: primitives for the Boolean
            // and Int properties, then the int mask and DefaultConstructorMarker. Any mismatch
            // makes getDeclaredConstructor throw NoSuchMethodException.
            val constructorRef = this.constructorRef ?:
            TrendingDetailResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Arguments follow constructor parameter order. For each optional parameter whose bit
            // is still set, the constructor ignores the null passed in and takes the class's
            // default. Example: if only "description" is missing, the mask is 0xfffffd17 (bit 8
            // set), so description gets its default and the other five keep their read values. The
            // trailing null fills the marker parameter.
            constructorRef.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                addedToMyList ?: throw Util.missingProperty("addedToMyList", "addedToMyList",
                    reader),
                avatarImageUrl,
                numberOfItems ?: throw Util.missingProperty("numberOfItems", "numberOfItems",
                    reader),
                imageUrl,
                overlayImageUrl,
                comingSoon,
                description,
                backgroundImageUrl,
                labels ?: throw Util.missingProperty("labels", "labels", reader),
                localReaderMask,
                null,
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null, and wrapping the adapter with nullSafe()
     * handles that case. Otherwise every key is written in options order, null optional values
     * included. Whether name/null pairs appear in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TrendingDetailResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("addedToMyList")
        booleanAdapter.toJson(writer, value.addedToMyList)
        writer.name("avatarImageUrl")
        nullableStringAdapter.toJson(writer, value.avatarImageUrl)
        writer.name("numberOfItems")
        intAdapter.toJson(writer, value.numberOfItems)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("overlayImageUrl")
        nullableStringAdapter.toJson(writer, value.overlayImageUrl)
        writer.name("comingSoon")
        nullableStringAdapter.toJson(writer, value.comingSoon)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("backgroundImageUrl")
        nullableStringAdapter.toJson(writer, value.backgroundImageUrl)
        writer.name("labels")
        listOfLabelResponseAdapter.toJson(writer, value.labels)
        writer.endObject()
    }
}
