/*
 * Reads and writes ButterConfigResponse.Video by handing each property to a Moshi adapter for its
 * type. The properties are a string streamType, a long duration, lists of streams and thumbnails,
 * an optional ads object, an optional subtitle list and a metadata object. fromJson runs one pass
 * over the object's names, fills nullable locals and skips unknown names. Afterwards it throws for
 * any required property that was never seen; ads and subtitles escape both null checks. toJson
 * writes all seven keys in options order.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [ButterConfigResponse.Video].
 * A null or missing value for a required property, such as streamType, makes reading fail;
 * ads and subtitles may be null.
 */
internal class ButterConfigResponse_VideoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ButterConfigResponse.Video>() {

    /**
     * Indices 0 to 6 of this list pick the when branch in fromJson, so a new property needs both
     * an entry here and a matching branch at the same index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "streamType",
            "duration",
            "streams",
            "ads",
            "subtitles",
            "metadata",
            "thumbnails",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "streamType",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "duration",
        )

    /**
     * Types.newParameterizedType builds the runtime type List<Stream>, so Moshi can supply a list
     * adapter whose elements are parsed as Stream; a plain List::class.java would carry no element
     * type.
     */
    private val listOfStreamAdapter: JsonAdapter<List<ButterConfigResponse.Video.Stream>> =
        moshi.adapter<List<ButterConfigResponse.Video.Stream>>(
            Types.newParameterizedType(
                List::class.java,
                ButterConfigResponse.Video.Stream::class.java,
            ),
            emptySet(),
            "streams",
        )

    /**
     * The type parameter is nullable here, and fromJson assigns this adapter's result to ads with
     * no null check.
     */
    private val nullableAdsAdapter: JsonAdapter<ButterConfigResponse.Video.Ads?> =
        moshi.adapter<ButterConfigResponse.Video.Ads?>(
            ButterConfigResponse.Video.Ads::class.java,
            emptySet(),
            "ads",
        )

    /**
     * Subtitles are treated the same way: an empty JSON array gives an empty list, while a null
     * value or a missing key leaves subtitles null.
     */
    private val nullableListOfSubtitleAdapter: JsonAdapter<List<ButterConfigResponse.Subtitle>?> =
        moshi.adapter<List<ButterConfigResponse.Subtitle>?>(
            Types.newParameterizedType(List::class.java, ButterConfigResponse.Subtitle::class.java),
            emptySet(),
            "subtitles",
        )

    private val metadataAdapter: JsonAdapter<ButterConfigResponse.Metadata> =
        moshi.adapter<ButterConfigResponse.Metadata>(
            ButterConfigResponse.Metadata::class.java,
            emptySet(),
            "metadata",
        )

    private val listOfThumbnailAdapter: JsonAdapter<List<ButterConfigResponse.Thumbnail>> =
        moshi.adapter<List<ButterConfigResponse.Thumbnail>>(
            Types.newParameterizedType(
                List::class.java,
                ButterConfigResponse.Thumbnail::class.java,
            ),
            emptySet(),
            "thumbnails",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ButterConfigResponse.Video)"

    override fun fromJson(reader: JsonReader): ButterConfigResponse.Video {
        reader.beginObject()
        var streamType: String? = null
        var duration: Long? = null
        var streams: List<ButterConfigResponse.Video.Stream>? = null
        var ads: ButterConfigResponse.Video.Ads? = null
        var subtitles: List<ButterConfigResponse.Subtitle>? = null
        var metadata: ButterConfigResponse.Metadata? = null
        var thumbnails: List<ButterConfigResponse.Thumbnail>? = null
        // Trace for {"streamType":"x","duration":5,"streams":[],"metadata":{…},"thumbnails":[]}:
        // branches 0, 1, 2, 5 and 6 fill their locals, and ads and subtitles stay null.
        // Construction then succeeds with empty streams and thumbnails lists.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> streamType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("streamType", "streamType", reader)

                1 -> duration = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("duration", "duration", reader)

                2 -> streams = listOfStreamAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("streams", "streams", reader)

                // There is no throw here, so "ads": null and a missing ads key both end as null
                // and cannot be told apart afterwards.
                3 -> ads = nullableAdsAdapter.fromJson(reader)
                4 -> subtitles = nullableListOfSubtitleAdapter.fromJson(reader)
                5 -> metadata = metadataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("metadata", "metadata", reader)

                6 -> thumbnails = listOfThumbnailAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("thumbnails", "thumbnails", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so if both streamType and thumbnails are
        // absent, the error names streamType.
        return ButterConfigResponse.Video(
            streamType = streamType ?: throw Util.missingProperty(
                "streamType",
                "streamType",
                reader
            ),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            streams = streams ?: throw Util.missingProperty("streams", "streams", reader),
            ads = ads,
            subtitles = subtitles,
            metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
            thumbnails = thumbnails ?: throw Util.missingProperty(
                "thumbnails",
                "thumbnails",
                reader
            ),
        )
    }

    /**
     * The names ads and subtitles are written whatever their values are, and the values are passed
     * to the nullable adapters as they stand.
     */
    override fun toJson(writer: JsonWriter, value: ButterConfigResponse.Video?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamType")
        stringAdapter.toJson(writer, value.streamType)
        writer.name("duration")
        longAdapter.toJson(writer, value.duration)
        writer.name("streams")
        listOfStreamAdapter.toJson(writer, value.streams)
        writer.name("ads")
        nullableAdsAdapter.toJson(writer, value.ads)
        writer.name("subtitles")
        nullableListOfSubtitleAdapter.toJson(writer, value.subtitles)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.name("thumbnails")
        listOfThumbnailAdapter.toJson(writer, value.thumbnails)
        writer.endObject()
    }
}
