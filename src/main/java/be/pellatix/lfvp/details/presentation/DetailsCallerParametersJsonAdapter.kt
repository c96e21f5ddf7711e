/*
 * Converts DetailsCallerParameters to and from a JSON object with Moshi. Each field gets its own
 * delegate adapter from the Moshi instance, and a prepared Options table lets the reader match
 * field names by index. Reading fills local variables in whatever order the keys arrive and builds
 * the object only once the object closes. Writing always emits all four keys in a fixed order.
 */
package be.pellatix.lfvp.details.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DetailsCallerParametersJsonAdapter(moshi: Moshi) : JsonAdapter<DetailsCallerParameters>() {

    /**
     * Name order must match the indexes 0 to 3 in the when of fromJson; reordering names here
     * would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(ASSET_ID, SELECTED_SEASON, SHOULD_ADD_TO_MY_LIST, STACKED)

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), ASSET_ID)

    /**
     * Uses the object type rather than the primitive, so a JSON null is read back as null instead
     * of being rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), SELECTED_SEASON)

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), SHOULD_ADD_TO_MY_LIST)

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), STACKED)

    override fun fromJson(reader: JsonReader): DetailsCallerParameters {
        var assetId: String? = null
        var selectedSeason: Int? = null
        var shouldAddToMyList: Boolean? = null
        // Starts false so an absent stacked key gives the same value as the constructor default.
        var stacked = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the key's index within options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                // A JSON null for assetId fails at once with an exception naming the key and
                // reader path.
                0 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    ASSET_ID,
                    ASSET_ID,
                    reader
                )
                1 -> selectedSeason = nullableIntAdapter.fromJson(reader)
                2 -> shouldAddToMyList = nullableBooleanAdapter.fromJson(reader)
                // Unlike the two nullable fields, a JSON null here is rejected rather than falling
                // back to false.
                3 -> stacked =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        STACKED,
                        STACKED,
                        reader
                    )
                -1 -> {
                    // Unknown keys are skipped along with their values, so later keys still parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing assetId is only detected here, after the whole object is read; e.g.
        // {"stacked":true} throws, while {"assetId":"a1"} yields season null, my-list null,
        // stacked false.
        return DetailsCallerParameters(
            assetId = assetId ?: throw Util.missingProperty(ASSET_ID, ASSET_ID, reader),
            selectedSeason = selectedSeason,
            shouldAddToMyList = shouldAddToMyList,
            stacked = stacked
        )
    }

    /**
     * Writes every key even when a nullable field is null; whether null values reach the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DetailsCallerParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name(ASSET_ID)
        stringAdapter.toJson(writer, value_.assetId)
        writer.name(SELECTED_SEASON)
        nullableIntAdapter.toJson(writer, value_.selectedSeason)
        writer.name(SHOULD_ADD_TO_MY_LIST)
        nullableBooleanAdapter.toJson(writer, value_.shouldAddToMyList)
        writer.name(STACKED)
        booleanAdapter.toJson(writer, value_.stacked)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DetailsCallerParameters)"
    }

    companion object {

        private const val ASSET_ID: String = "assetId"
        private const val SELECTED_SEASON: String = "selectedSeason"
        private const val SHOULD_ADD_TO_MY_LIST: String = "shouldAddToMyList"
        private const val STACKED: String = "stacked"
    }
}
