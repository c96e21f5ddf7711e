/*
 * Reads and writes PlayableResponse as a JSON object through Moshi, handing each field to an
 * adapter for its type and the nested object to the adapter Moshi supplies for
 * NextPlayableResponse. fromJson walks the keys once, maps each to its index in `options`, keeps
 * values in local nullable variables and skips unknown keys. Only after the object closes does it
 * require id, title, playerPositionSeconds, detailId, detailTitle and savePlayerPosition.
 * subtitle, posterImageUrl, nextPlayable and playerToken may be null or absent. toJson emits all
 * ten keys in a fixed order.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayableResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlayableResponse>() {
    /**
     * Index order here defines the branch numbers in fromJson, so a new or moved name needs a
     * matching change to the `when`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle",
        "posterImageUrl", "playerPositionSeconds", "nextPlayable", "playerToken", "detailId",
        "detailTitle", "savePlayerPosition")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "subtitle")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "playerPositionSeconds")

    /**
     * The nested object is read through the adapter Moshi resolves for NextPlayableResponse. Its
     * required fields are enforced there, and any error it throws propagates out of this fromJson.
     */
    private val nullableNextPlayableResponseAdapter: JsonAdapter<NextPlayableResponse?> =
        moshi.adapter<NextPlayableResponse?>(NextPlayableResponse::class.java, emptySet(),
            "nextPlayable")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(),
            "savePlayerPosition")

    override fun fromJson(reader: JsonReader): PlayableResponse {
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var posterImageUrl: String? = null
        // Int? and Boolean? let null mean the key never appeared, so a real 0 or false still
        // counts as present.
        var playerPositionSeconds: Int? = null
        var nextPlayable: NextPlayableResponse? = null
        var playerToken: String? = null
        var detailId: String? = null
        var detailTitle: String? = null
        var savePlayerPosition: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each key may repeat, and the last value read is the one kept.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> subtitle = nullableStringAdapter.fromJson(reader)
                3 -> posterImageUrl = nullableStringAdapter.fromJson(reader)
                // A JSON null for the position is rejected here instead of being kept as null.
                4 -> playerPositionSeconds = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("playerPositionSeconds", "playerPositionSeconds", reader)
                5 -> nextPlayable = nullableNextPlayableResponseAdapter.fromJson(reader)
                6 -> playerToken = nullableStringAdapter.fromJson(reader)
                // detailId and detailTitle use the non-null adapter, so unlike subtitle or
                // playerToken a JSON null for them is rejected at once.
                7 -> detailId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailId",
                    "detailId", reader)
                8 -> detailTitle = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("detailTitle", "detailTitle", reader)
                9 -> savePlayerPosition = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("savePlayerPosition", "savePlayerPosition", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: an object with all six required keys but no nextPlayable decodes with
        // nextPlayable = null. An object missing only savePlayerPosition throws a missing-property
        // error at this step.
        reader.endObject()
        return PlayableResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            posterImageUrl = posterImageUrl,
            playerPositionSeconds = playerPositionSeconds ?: throw
                    Util.missingProperty("playerPositionSeconds", "playerPositionSeconds", reader),
            nextPlayable = nextPlayable,
            playerToken = playerToken,
            detailId = detailId ?: throw Util.missingProperty("detailId", "detailId",
                    reader),
            detailTitle = detailTitle ?: throw
                    Util.missingProperty("detailTitle", "detailTitle", reader),
            savePlayerPosition = savePlayerPosition ?: throw
                    Util.missingProperty("savePlayerPosition", "savePlayerPosition", reader)
        )
    }

    /**
     * A null object cannot be written by this adapter, while null fields inside it are passed to
     * their adapters as they are.
     */
    override fun toJson(writer: JsonWriter, value_: PlayableResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("posterImageUrl")
        nullableStringAdapter.toJson(writer, value_.posterImageUrl)
        writer.name("playerPositionSeconds")
        intAdapter.toJson(writer, value_.playerPositionSeconds)
        writer.name("nextPlayable")
        nullableNextPlayableResponseAdapter.toJson(writer, value_.nextPlayable)
        writer.name("playerToken")
        nullableStringAdapter.toJson(writer, value_.playerToken)
        writer.name("detailId")
        stringAdapter.toJson(writer, value_.detailId)
        writer.name("detailTitle")
        stringAdapter.toJson(writer, value_.detailTitle)
        writer.name("savePlayerPosition")
        booleanAdapter.toJson(writer, value_.savePlayerPosition)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("PlayableResponse").append(')')
        }
}
