/*
 * Converts a Config to and from a JSON object with Moshi, using one delegate adapter per property
 * built once in the constructor. Reading walks the object's names through a fixed option table and
 * stores each value in a local. For every defaulted parameter it saw, it clears a bit in a mask.
 * The mask then picks between a direct constructor call and a reflective call to the
 * defaults-filling constructor, whose lookup is cached in a volatile field. Writing emits the
 * thirteen readable names in the same order and never writes the heartbeat.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.Player.Video

/**
 * Every delegate adapter is resolved from the given Moshi instance here, so a property type with
 * no available adapter fails at construction rather than on the first read.
 */
internal class ConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Config>() {

    /**
     * Caches the reflective defaults constructor found by the first read that needs it; concurrent
     * first reads may each look it up, and the stored one is reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<Config>? = null

    /**
     * Each name's position is the index selectName returns and fromJson's branches test, so names
     * must change together with those branches and the mask bits; any other name yields -1.
     */
    private val options = JsonReader.Options.of(
        "dvr",
        "startPosition",
        "streamType",
        "duration",
        "streams",
        "subtitles",
        "thumbnails",
        "ads",
        "metadata",
        "analytics",
        "channelScheduleReference",
        "channelScheduleApiKey",
        "download",
    )

    private val nullableDvrAdapter = moshi.adapter<Video.Dvr?>(
        Video.Dvr::class.java,
        emptySet(),
        "dvr",
    )

    /**
     * Shared by startPosition and duration, both primitive doubles.
     */
    private val doubleAdapter = moshi.adapter<Double>(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "startPosition",
    )

    private val typeAdapter = moshi.adapter<Video.Type>(
        Video.Type::class.java,
        emptySet(),
        "streamType",
    )

    private val listOfStreamAdapter = moshi.adapter<List<Video.Stream>>(
        Types.newParameterizedType(List::class.java, Video.Stream::class.java),
        emptySet(),
        "streams",
    )

    private val listOfSubtitleAdapter = moshi.adapter<List<Video.Subtitle>>(
        Types.newParameterizedType(List::class.java, Video.Subtitle::class.java),
        emptySet(),
        "subtitles",
    )

    private val listOfThumbnailAdapter = moshi.adapter<List<Video.Thumbnail>>(
        Types.newParameterizedType(List::class.java, Video.Thumbnail::class.java),
        emptySet(),
        "thumbnails",
    )

    private val nullableAdsAdapter = moshi.adapter<Video.Ads?>(
        Video.Ads::class.java,
        emptySet(),
        "ads",
    )

    private val infoAdapter = moshi.adapter<Video.Info>(
        Video.Info::class.java,
        emptySet(),
        "metadata",
    )

    private val analyticsAdapter = moshi.adapter<Video.Analytics>(
        Video.Analytics::class.java,
        emptySet(),
        "analytics",
    )

    private val nullableChannelScheduleReferenceAdapter =
        moshi.adapter<Video.ChannelScheduleReference?>(
            Video.ChannelScheduleReference::class.java,
            emptySet(),
            "channelScheduleReference",
        )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "channelScheduleApiKey",
    )

    private val nullableDownloadAdapter = moshi.adapter<Video.Download?>(
        Video.Download::class.java,
        emptySet(),
        "download",
    )

    /**
     * Names may arrive in any order and any may be absent; a repeated name overwrites the earlier
     * value. An explicit JSON null for dvr, ads, channelScheduleReference, channelScheduleApiKey
     * or download still clears its bit, so the null replaces the constructor default instead of
     * falling back to it.
     */
    override fun fromJson(reader: JsonReader): Config {
        var dvr: Video.Dvr? = null
        // The zero values are placeholders: when the name is absent its bit stays set and the
        // constructor's default replaces them.
        var startPosition: Double = 0.0
        var streamType: Video.Type? = null
        var duration: Double = 0.0
        var streams: List<Video.Stream>? = null
        var subtitles: List<Video.Subtitle>? = null
        var thumbnails: List<Video.Thumbnail>? = null
        var ads: Video.Ads? = null
        var metadata: Video.Info? = null
        var analytics: Video.Analytics? = null
        var channelScheduleReference: Video.ChannelScheduleReference? = null
        var channelScheduleApiKey: String? = null
        var download: Video.Download? = null
        // A cleared bit marks a constructor parameter that was read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dvr = nullableDvrAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A null for a non-nullable property throws at once instead of counting as
                    // absent.
                    startPosition = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "startPosition",
                        "startPosition",
                        reader,
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    streamType = typeAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "streamType",
                        "streamType",
                        reader,
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    duration = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "duration",
                        "duration",
                        reader,
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    streams = listOfStreamAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "streams",
                        "streams",
                        reader,
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    subtitles = listOfSubtitleAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "subtitles",
                        "subtitles",
                        reader,
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    thumbnails = listOfThumbnailAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "thumbnails",
                        "thumbnails",
                        reader,
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    ads = nullableAdsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    metadata = infoAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "metadata",
                        "metadata",
                        reader,
                    )
                    mask0 = mask0 and 0x100.inv()
                }
                // Analytics has no constructor default, so it clears no bit; bit 9 stays set and
                // only the missingProperty checks below catch an absent value.
                9 -> analytics = analyticsAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "analytics",
                    "analytics",
                    reader,
                )
                10 -> {
                    channelScheduleReference = nullableChannelScheduleReferenceAdapter.fromJson(
                        reader
                    )
                    // Bit 10 is skipped because it belongs to the heartbeat parameter, which has
                    // no JSON name and so always keeps its default.
                    mask0 = mask0 and 0x800.inv()
                }
                11 -> {
                    channelScheduleApiKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                12 -> {
                    download = nullableDownloadAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so the name and then its
                    // value are both skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -14848 is -1 with bits 0 to 8 and 11 to 13 cleared (0x1FF plus 0x3800 is 14847), so it
        // holds only when all twelve defaulted names were read; JSON lacking only ads leaves 0x80
        // set, giving -14720, and takes the reflective path. The casts hold because each
        // non-nullable property that cleared its bit threw on null.
        if (mask0 == -14848) {
            // Every property with a default value was present; only the heartbeat keeps its default.
            return Config(
                dvr = dvr,
                startPosition = startPosition,
                streamType = streamType as Video.Type,
                duration = duration,
                streams = streams as List<Video.Stream>,
                subtitles = subtitles as List<Video.Subtitle>,
                thumbnails = thumbnails as List<Video.Thumbnail>,
                ads = ads,
                metadata = metadata as Video.Info,
                analytics = analytics ?: throw missingProperty(
                    "analytics",
                    "analytics",
                    reader,
                ),
                channelScheduleReference = channelScheduleReference,
                channelScheduleApiKey = channelScheduleApiKey,
                download = download,
            )
        }

        // Missing properties fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<Config> = this.constructorRef
            ?: Config::class.java.getDeclaredConstructor(
                Video.Dvr::class.java,
                Double::class.javaPrimitiveType,
                Video.Type::class.java,
                Double::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                List::class.java,
                Video.Ads::class.java,
                Video.Info::class.java,
                Video.Analytics::class.java,
                Player.Heartbeat::class.java,
                Video.ChannelScheduleReference::class.java,
                String::class.java,
                Video.Download::class.java,
                Int::class.javaPrimitiveType,
                DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }

        // Arguments follow the constructor's parameter order: heartbeat is passed as null with bit
        // 10 set so Kotlin computes its default, each other set bit likewise swaps the placeholder
        // for that default, and the last null fills the DefaultConstructorMarker slot. An
        // exception thrown inside Config arrives wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            dvr,
            startPosition,
            streamType,
            duration,
            streams,
            subtitles,
            thumbnails,
            ads,
            metadata,
            analytics ?: throw missingProperty(
                "analytics",
                "analytics",
                reader,
            ),
            null,
            channelScheduleReference,
            channelScheduleApiKey,
            download,
            mask0,
            null,
        )
    }

    /**
     * With a JsonWriter left at its default of not serializing nulls, a null dvr, ads,
     * channelScheduleReference, channelScheduleApiKey or download is dropped along with its name.
     * The heartbeat is never written, so a round trip through fromJson resets it to its default.
     */
    override fun toJson(writer: JsonWriter, value: Config?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dvr")
        nullableDvrAdapter.toJson(writer, value.dvr)
        writer.name("startPosition")
        doubleAdapter.toJson(writer, value.startPosition)
        writer.name("streamType")
        typeAdapter.toJson(writer, value.streamType)
        writer.name("duration")
        doubleAdapter.toJson(writer, value.duration)
        writer.name("streams")
        listOfStreamAdapter.toJson(writer, value.streams)
        writer.name("subtitles")
        listOfSubtitleAdapter.toJson(writer, value.subtitles)
        writer.name("thumbnails")
        listOfThumbnailAdapter.toJson(writer, value.thumbnails)
        writer.name("ads")
        nullableAdsAdapter.toJson(writer, value.ads)
        writer.name("metadata")
        infoAdapter.toJson(writer, value.metadata)
        writer.name("analytics")
        analyticsAdapter.toJson(writer, value.analytics)
        writer.name("channelScheduleReference")
        nullableChannelScheduleReferenceAdapter.toJson(writer, value.channelScheduleReference)
        writer.name("channelScheduleApiKey")
        nullableStringAdapter.toJson(writer, value.channelScheduleApiKey)
        writer.name("download")
        nullableDownloadAdapter.toJson(writer, value.download)
        writer.endObject()
    }

    /**
     * 28 is the exact length of the built string: a 21-character prefix, the 6-character class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 28) {
        append("GeneratedJsonAdapter(").append("Config").append(')')
    }
}
