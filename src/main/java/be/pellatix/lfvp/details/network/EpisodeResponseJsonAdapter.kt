/*
 * Converts one episode's JSON object to EpisodeResponse and back. fromJson reads names in any
 * order and maps each one, by its index in options, to a typed adapter. Once the object ends, it
 * builds the episode and throws missingProperty if id, name, index or downloadAllowed is absent.
 * playerPositionSeconds, userProgressPercentage and labels start at the data class's defaults, so
 * absent keys keep those defaults, yet an explicit null for any of them throws unexpectedNull.
 * toJson writes all thirteen keys in options order.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EpisodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EpisodeResponse>() {
    /**
     * These thirteen names give indexes 0 to 12. Each index must match its branch in fromJson,
     * with id at 0 and blockingOverlayId at 12.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description", "index",
            "playerPositionSeconds", "durationSeconds", "userProgressPercentage", "imageUrl", "overlayImageUrl",
            "doneWatching", "downloadAllowed", "labels", "blockingOverlayId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by description, imageUrl, overlayImageUrl and blockingOverlayId, each of which may be
     * JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Shared by index and userProgressPercentage. Neither accepts null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "playerPositionSeconds")

    /**
     * The boxed Integer type gets an adapter that returns null for JSON null, which
     * durationSeconds needs. The primitive int adapter would reject null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "durationSeconds")

    /**
     * doneWatching uses a boxed Boolean for the same reason, so it keeps three states: true, false
     * or null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "doneWatching")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "downloadAllowed")

    /**
     * newParameterizedType builds the List<LabelResponse> type, so Moshi supplies a list adapter
     * that reads each element with the LabelResponse adapter.
     */
    private val listOfLabelResponseAdapter: JsonAdapter<List<LabelResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LabelResponse::class.java), emptySet(), "labels")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("EpisodeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): EpisodeResponse {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var index: Int? = null
        // Starts at EpisodeResponse's default of 0. For example,
        // {"id":"e1","name":"Ep","index":3,"downloadAllowed":true} gives playerPositionSeconds 0,
        // userProgressPercentage 0, empty labels and null for every nullable field.
        var playerPositionSeconds = 0L
        var durationSeconds: Int? = null
        var userProgressPercentage = 0
        var imageUrl: String? = null
        var overlayImageUrl: String? = null
        var doneWatching: Boolean? = null
        // downloadAllowed has no default, so it stays nullable here until the presence check after
        // the loop.
        var downloadAllowed: Boolean? = null
        var labels: List<LabelResponse> = emptyList()
        var blockingOverlayId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                // An absent key keeps the 0 default, but an explicit JSON null is rejected.
                4 -> playerPositionSeconds = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playerPositionSeconds", "playerPositionSeconds", reader)
                5 -> durationSeconds = nullableIntAdapter.fromJson(reader)
                6 -> userProgressPercentage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userProgressPercentage", "userProgressPercentage", reader)
                7 -> imageUrl = nullableStringAdapter.fromJson(reader)
                8 -> overlayImageUrl = nullableStringAdapter.fromJson(reader)
                9 -> doneWatching = nullableBooleanAdapter.fromJson(reader)
                10 -> downloadAllowed = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("downloadAllowed", "downloadAllowed", reader)
                // Same rule as the defaults above: a missing labels key means an empty list, while
                // "labels": null throws.
                11 -> labels = listOfLabelResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels", "labels", reader)
                12 -> blockingOverlayId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped along with their whole value, so new fields from
                    // the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order only after the whole object is read. If
        // both id and index are absent, the error names id.
        return EpisodeResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            index = index ?: throw Util.missingProperty("index", "index", reader),
            playerPositionSeconds = playerPositionSeconds,
            durationSeconds = durationSeconds,
            userProgressPercentage = userProgressPercentage,
            imageUrl = imageUrl,
            overlayImageUrl = overlayImageUrl,
            doneWatching = doneWatching,
            downloadAllowed = downloadAllowed ?: throw Util.missingProperty("downloadAllowed", "downloadAllowed", reader),
            labels = labels,
            blockingOverlayId = blockingOverlayId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: EpisodeResponse?) {
        // A null episode cannot be written directly. Wrap the adapter with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("playerPositionSeconds")
        longAdapter.toJson(writer, value_.playerPositionSeconds)
        writer.name("durationSeconds")
        nullableIntAdapter.toJson(writer, value_.durationSeconds)
        writer.name("userProgressPercentage")
        intAdapter.toJson(writer, value_.userProgressPercentage)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("overlayImageUrl")
        nullableStringAdapter.toJson(writer, value_.overlayImageUrl)
        writer.name("doneWatching")
        nullableBooleanAdapter.toJson(writer, value_.doneWatching)
        writer.name("downloadAllowed")
        booleanAdapter.toJson(writer, value_.downloadAllowed)
        writer.name("labels")
        // labels is always written; an episode without labels gives [].
        listOfLabelResponseAdapter.toJson(writer, value_.labels)
        writer.name("blockingOverlayId")
        nullableStringAdapter.toJson(writer, value_.blockingOverlayId)
        writer.endObject()
    }
}
