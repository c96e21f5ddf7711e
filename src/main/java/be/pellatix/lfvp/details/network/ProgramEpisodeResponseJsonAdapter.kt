/*
 * Converts a JSON object into a ProgramEpisodeResponse and writes one back out. fromJson matches
 * each key against a fixed name table and reads its value through a per-type delegate adapter
 * obtained from Moshi into a local variable. A bitmask records which of the two fields this
 * adapter treats as defaulted were seen. If both were seen, it calls the primary constructor;
 * otherwise it calls a reflective constructor that fills in Kotlin defaults. toJson writes every
 * property under the same key names, and the cached reflective constructor is the only state kept
 * between calls.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class ProgramEpisodeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProgramEpisodeResponse>() {
    /**
     * selectName returns the position of a matched key in this list, so this order must stay in
     * step with the numbered branches in fromJson; adding a key means adding both an entry here
     * and a branch there.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "description",
        "index",
        "availability",
        "playerPositionSeconds",
        "durationSeconds",
        "userProgressPercentage",
        "imageUrl",
        "overlayImageUrl",
        "broadcastTimestamp",
        "doneWatching",
        "downloadAllowed",
        "blockedFor",
        "productText",
    )

    /**
     * Shared by id and name; the last argument is only the property name Moshi uses in its error
     * messages if no adapter can be found.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Shared by index and userProgressPercentage, both of which are read as non-null ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

    private val nullableDetailAvailabilityResponseAdapter: JsonAdapter<DetailAvailabilityResponse?> =
        moshi.adapter(DetailAvailabilityResponse::class.java, emptySet(), "availability")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "playerPositionSeconds")

    /**
     * javaObjectType asks for the boxed Integer type, so a JSON null comes back as null instead of
     * being rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "durationSeconds")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "broadcastTimestamp")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "doneWatching")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "downloadAllowed")

    // Synthetic constructor that applies the default values, looked up lazily.
    @Volatile
    private var constructorRef: Constructor<ProgramEpisodeResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProgramEpisodeResponse)"

    /**
     * Reads one JSON object. id, name, index and downloadAllowed must be present and non-null: an
     * explicit null throws unexpectedNull and an absent key throws missingProperty. Nullable keys
     * may be absent or null, unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ProgramEpisodeResponse {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var index: Int? = null
        var availability: DetailAvailabilityResponse? = null
        // These primitive starting values are placeholders; when the key is absent its mask bit
        // stays set, and the defaulted constructor replaces the placeholder with the declared
        // default.
        var playerPositionSeconds: Long = 0L
        var durationSeconds: Int? = null
        var userProgressPercentage: Int = 0
        var imageUrl: String? = null
        var overlayImageUrl: String? = null
        var broadcastTimestamp: Date? = null
        var doneWatching: Boolean? = null
        var downloadAllowed: Boolean? = null
        var blockedFor: String? = null
        var productText: String? = null
        // A cleared bit marks a defaulted property that was present in the json.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader,
                    )
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "index",
                        "index",
                        reader,
                    )
                4 -> availability = nullableDetailAvailabilityResponseAdapter.fromJson(reader)
                5 -> {
                    // An explicit JSON null here throws instead of falling back to the default,
                    // because only an absent key leaves the bit set.
                    playerPositionSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "playerPositionSeconds",
                        "playerPositionSeconds",
                        reader,
                    )
                    // Bit 5 (0x20) is the zero-based position of playerPositionSeconds among the
                    // constructor parameters; clearing it records that the JSON supplied a value.
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> durationSeconds = nullableIntAdapter.fromJson(reader)
                7 -> {
                    userProgressPercentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userProgressPercentage",
                        "userProgressPercentage",
                        reader,
                    )
                    // Bit 7 (0x80) matches userProgressPercentage, the eighth constructor
                    // parameter.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> imageUrl = nullableStringAdapter.fromJson(reader)
                9 -> overlayImageUrl = nullableStringAdapter.fromJson(reader)
                10 -> broadcastTimestamp = nullableDateAdapter.fromJson(reader)
                11 -> doneWatching = nullableBooleanAdapter.fromJson(reader)
                12 -> downloadAllowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "downloadAllowed",
                        "downloadAllowed",
                        reader,
                    )
                13 -> blockedFor = nullableStringAdapter.fromJson(reader)
                14 -> productText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next selectName would
                    // see the skipped value where a key is expected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used.
        if (mask0 == -161) {
            // -161 is -1 with 0xA0 (0x20 plus 0x80) cleared, meaning both defaulted keys were
            // read. For example, JSON without userProgressPercentage leaves mask0 at -33, so this
            // branch is skipped.
            return ProgramEpisodeResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description,
                index = index ?: throw Util.missingProperty("index", "index", reader),
                availability = availability,
                playerPositionSeconds = playerPositionSeconds,
                durationSeconds = durationSeconds,
                userProgressPercentage = userProgressPercentage,
                imageUrl = imageUrl,
                overlayImageUrl = overlayImageUrl,
                broadcastTimestamp = broadcastTimestamp,
                doneWatching = doneWatching,
                downloadAllowed = downloadAllowed
                    ?: throw Util.missingProperty(
                        "downloadAllowed",
                        "downloadAllowed",
                        reader,
                    ),
                blockedFor = blockedFor,
                productText = productText,
            )
        }
        // Reached when at least one defaulted key was missing. The types mirror the JVM signature
        // of Kotlin's default-argument constructor: the fifteen properties in declaration order,
        // with primitive int and boolean for non-null values and boxed types for nullable ones,
        // followed by an Int mask and the marker type. Any change to a property's type or order
        // must be repeated here, or the lookup throws NoSuchMethodException. The first call to
        // reach this point stores the constructor, and later calls reuse it.
        val localConstructor: Constructor<ProgramEpisodeResponse> = this.constructorRef
            ?: ProgramEpisodeResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                DetailAvailabilityResponse::class.java,
                Long::class.java,
                Int::class.javaObjectType,
                Int::class.java,
                String::class.java,
                String::class.java,
                Date::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // For each defaulted parameter whose bit is still set, the constructor substitutes the
        // declared default; the trailing null fills the marker slot. Required values are checked
        // exactly as in the primary path.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            description,
            index ?: throw Util.missingProperty("index", "index", reader),
            availability,
            playerPositionSeconds,
            durationSeconds,
            userProgressPercentage,
            imageUrl,
            overlayImageUrl,
            broadcastTimestamp,
            doneWatching,
            downloadAllowed
                ?: throw Util.missingProperty(
                    "downloadAllowed",
                    "downloadAllowed",
                    reader,
                ),
            blockedFor,
            productText,
            mask0,
            null,
        )
    }

    /**
     * Writes all fifteen keys in property order. A null value itself is rejected, so callers that
     * need null must wrap the adapter with nullSafe(). Whether null properties still emit their
     * key depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ProgramEpisodeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("index")
        intAdapter.toJson(writer, value.index)
        writer.name("availability")
        nullableDetailAvailabilityResponseAdapter.toJson(writer, value.availability)
        writer.name("playerPositionSeconds")
        longAdapter.toJson(writer, value.playerPositionSeconds)
        writer.name("durationSeconds")
        nullableIntAdapter.toJson(writer, value.durationSeconds)
        writer.name("userProgressPercentage")
        intAdapter.toJson(writer, value.userProgressPercentage)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("overlayImageUrl")
        nullableStringAdapter.toJson(writer, value.overlayImageUrl)
        writer.name("broadcastTimestamp")
        nullableDateAdapter.toJson(writer, value.broadcastTimestamp)
        writer.name("doneWatching")
        nullableBooleanAdapter.toJson(writer, value.doneWatching)
        writer.name("downloadAllowed")
        booleanAdapter.toJson(writer, value.downloadAllowed)
        writer.name("blockedFor")
        nullableStringAdapter.toJson(writer, value.blockedFor)
        writer.name("productText")
        nullableStringAdapter.toJson(writer, value.productText)
        writer.endObject()
    }
}
