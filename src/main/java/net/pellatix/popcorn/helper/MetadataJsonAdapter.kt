/*
 * Converts Metadata to and from a Json object with seven keys, where the `type` property travels
 * under `assetType`. fromJson matches each key by its position in the options list, reads it with
 * the string, nullable string or int adapter, and clears that position's bit in a mask. When all
 * seven keys were seen, fromJson calls the plain constructor. Otherwise a cached reflected
 * constructor receives the mask, so each missing field takes its declared default. toJson writes
 * every field in the same order.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetadataJsonAdapter (
    moshi: Moshi
): JsonAdapter<Metadata>() {
    /**
     * Positions here are the indexes that selectName returns, and they match the bits cleared in
     * fromJson: id is 0x1, title is 0x2, and so on up to videoType at 0x40.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "assetType",
        "source",
        "createdAt",
        "availability",
        "videoType"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "title"
    )

    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "availability"
    )

    /**
     * Filled on the first fromJson call that misses a key, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<Metadata>? = null

    override fun fromJson(reader: JsonReader): Metadata {
        // Starts with all bits set, and each key read clears its bit. Reading all seven keys
        // clears 0x7F and leaves -128. Reading only id and availability clears 0x21 and leaves
        // -34, so the bits for the other five fields stay set.
        var signature = -1

        var id: String? = null
        var title: String? = null
        var assetType: String? = null
        var source: String? = null
        var createdAt: String? = null
        // This 0 is only a placeholder: if availability is missing, its bit stays set and the
        // constructor replaces the 0 with the default -1.
        var availability: Int? = 0
        var videoType: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A Json null here, or for availability, throws instead of falling back to a
                    // default; a repeated key simply overwrites the earlier value.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    signature = signature and 1.inv()
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    signature = signature and 2.inv()
                }

                2 -> {
                    assetType = nullableStringAdapter.fromJson(reader)
                    signature = signature and 4.inv()
                }

                3 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    signature = signature and 8.inv()
                }

                4 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    signature = signature and 0x10.inv()
                }

                5 -> {
                    availability = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "availability",
                            "availability",
                            reader
                        )

                    signature = signature and 0x20.inv()
                }

                6 -> {
                    videoType = nullableStringAdapter.fromJson(reader)
                    signature = signature and 0x40.inv()
                }

                -1 -> {
                    // Unknown keys and their values, nested or not, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return if (signature == -128) {
            // id and availability are non-null on this path, because reading their keys either
            // stored a value or threw.
            Metadata(
                requireNotNull(id),
                title,
                assetType,
                source,
                createdAt,
                availability!!,
                videoType,
            )
        } else {
            val constructorRef = constructorRef
                ?: Metadata::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // For a missing id, the null passed here is not used: its set bit makes the
            // constructor fall back to the empty default.
            val instance = constructorRef.newInstance(
                id,
                title,
                assetType,
                source,
                createdAt,
                availability,
                videoType,
                signature,
                null
            )

            instance
        }
    }

    override fun toJson(writer: JsonWriter, value: Metadata?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.apply {
            beginObject()
            name("id")
            stringAdapter.toJson(writer, value.id)

            name("title")
            nullableStringAdapter.toJson(writer, value.title)

            // Written under assetType so that the output reads back through option 2.
            name("assetType")
            nullableStringAdapter.toJson(writer, value.type)

            name("source")
            nullableStringAdapter.toJson(writer, value.source)

            name("createdAt")
            nullableStringAdapter.toJson(writer, value.createdAt)

            name("availability")
            intAdapter.toJson(writer, value.availability)

            name("videoType")
            nullableStringAdapter.toJson(writer, value.videoType)

            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(Metadata)"
}
