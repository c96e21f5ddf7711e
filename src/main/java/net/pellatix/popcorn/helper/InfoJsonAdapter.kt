/*
 * Converts Info to and from a JSON object through Moshi. It uses one delegate adapter per property
 * type, taken from the Moshi instance when this adapter is built. fromJson matches each name
 * against a fixed list, decodes its value into a local and clears that name's bit in a mask,
 * skipping names it does not know. When every name was seen, Info comes from its primary
 * constructor; otherwise a constructor that also takes the mask is looked up by reflection, cached
 * and called, so absent properties take their declared defaults. toJson writes the fourteen names
 * in the same fixed order.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import net.pellatix.popcorn.player.Player

class InfoJsonAdapter(moshi: Moshi) : JsonAdapter<Info>() {
    /**
     * Cache for the defaults constructor, filled by the first fromJson call that meets an absent
     * name. It is volatile so a constructor stored by one thread is visible to others; threads
     * racing on first use each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<Info>? = null

    /**
     * A name's position here is both the index selectName returns and its bit in mask0 (index i
     * clears bit 1 shl i), so reordering this list means changing the when branches and bit values
     * with it. The JSON name assetType is read into the Info parameter called type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "assetType",
        "source",
        "createdAt",
        "availability",
        "program",
        "episode",
        "channel",
        "legalTags",
        "videoType",
        "broadcast",
        "markers",
        "chapters"
    )

    /**
     * The third argument names the property for Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Each delegate serves every property of its type; this one also reads and writes assetType,
     * source, createdAt and videoType, and nullableMetadataAdapter serves both program and
     * channel.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "availability")
    private val nullableMetadataAdapter: JsonAdapter<Player.Video.Metadata?> = moshi.adapter(Player.Video.Metadata::class.java, emptySet(), "program")
    private val nullableEpisodeAdapter: JsonAdapter<Episode?> = moshi.adapter(Episode::class.java, emptySet(), "episode")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "legalTags")
    private val nullableBroadcastAdapter: JsonAdapter<Player.Video.Info.Broadcast?> = moshi.adapter(Player.Video.Info.Broadcast::class.java, emptySet(), "broadcast")
    private val listOfMarkerAdapter: JsonAdapter<List<Player.Video.Info.Marker>> = moshi.adapter(Types.newParameterizedType(List::class.java, Player.Video.Info.Marker::class.java), emptySet(), "markers")
    private val listOfChapterAdapter: JsonAdapter<List<Player.Video.Info.Chapter>> = moshi.adapter(Types.newParameterizedType(List::class.java, Player.Video.Info.Chapter::class.java), emptySet(), "chapters")

    override fun fromJson(reader: JsonReader): Info {
        var id: String? = null
        var title: String? = null
        var assetType: String? = null
        var source: String? = null
        var createdAt: String? = null
        // A primitive cannot start as null, so it starts at 0; if availability is absent its bit
        // stays set and the defaults constructor uses the declared default instead.
        var availability: Int = 0
        var program: Player.Video.Metadata? = null
        var episode: Episode? = null
        var channel: Player.Video.Metadata? = null
        var legalTags: List<String>? = null
        var videoType: String? = null
        var broadcast: Player.Video.Info.Broadcast? = null
        var markers: List<Player.Video.Info.Marker>? = null
        var chapters: List<Player.Video.Info.Chapter>? = null
        // Each bit still set marks a property that was absent and takes its default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known name, or -1 for an unknown one.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property (id, availability, legalTags, markers,
                    // chapters) throws instead of being stored, so each of their bits is cleared
                    // only after a real value is in hand.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // Nullable properties accept a JSON null and still clear their bit, so
                    // "title": null gives a null title rather than the default an absent title
                    // would get.
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    assetType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    availability = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availability", "availability", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    program = nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    episode = nullableEpisodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    channel = nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    legalTags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legalTags", "legalTags", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    videoType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    broadcast = nullableBroadcastAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    markers = listOfMarkerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markers", "markers", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    chapters = listOfChapterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapters", "chapters", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties were present: call the primary constructor directly.
        if (mask0 == -16384) {
            // The !! checks hold here: id, legalTags, markers and chapters can only lose their bit
            // after storing a non-null value.
            return Info(
                id = id!!,
                title = title,
                type = assetType,
                source = source,
                createdAt = createdAt,
                availability = availability,
                program = program,
                episode = episode,
                channel = channel,
                legalTags = legalTags!!,
                videoType = videoType,
                broadcast = broadcast,
                markers = markers!!,
                chapters = chapters!!
            )
        }
        // Otherwise use the synthetic defaults constructor with the mask of absent properties.
        val localConstructor: Constructor<Info> = this.constructorRef ?: Info::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Player.Video.Metadata::class.java,
            Episode::class.java,
            Player.Video.Metadata::class.java,
            List::class.java,
            String::class.java,
            Player.Video.Info.Broadcast::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order: the fourteen properties, then mask0,
        // then null in the marker slot. Example: JSON holding only id gives mask0 = -2, so every
        // property but id takes its default, and the nulls and 0 passed for them are not used.
        return localConstructor.newInstance(
            id,
            title,
            assetType,
            source,
            createdAt,
            availability,
            program,
            episode,
            channel,
            legalTags,
            videoType,
            broadcast,
            markers,
            chapters,
            mask0,
            null
        )
    }

    /**
     * Throws on a null Info rather than writing null; callers that need null go through
     * nullSafe(). Each property is written through the delegate that reads it, and type goes out
     * under assetType so the output reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("assetType")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("availability")
        intAdapter.toJson(writer, value_.availability)
        writer.name("program")
        nullableMetadataAdapter.toJson(writer, value_.program)
        writer.name("episode")
        nullableEpisodeAdapter.toJson(writer, value_.episode)
        writer.name("channel")
        nullableMetadataAdapter.toJson(writer, value_.channel)
        writer.name("legalTags")
        listOfStringAdapter.toJson(writer, value_.legalTags)
        writer.name("videoType")
        nullableStringAdapter.toJson(writer, value_.videoType)
        writer.name("broadcast")
        nullableBroadcastAdapter.toJson(writer, value_.broadcast)
        writer.name("markers")
        listOfMarkerAdapter.toJson(writer, value_.markers)
        writer.name("chapters")
        listOfChapterAdapter.toJson(writer, value_.chapters)
        writer.endObject()
    }

    /**
     * Returns a fixed label and takes no part in conversion.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Info)"
    }
}
