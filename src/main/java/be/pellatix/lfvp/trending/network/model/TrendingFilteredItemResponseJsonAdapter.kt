/*
 * Converts TrendingFilteredItemResponse to and from a three-key JSON object through Moshi.
 * trendingTitle and playableId must be present and non-null. imageUrl may be null or absent, and
 * both cases leave it null, because the constructor is always called directly with no
 * default-value handling. toJson writes the same three keys in a fixed order.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrendingFilteredItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingFilteredItemResponse>() {

    /**
     * Indices 0 to 2 returned by selectName select the when branches in fromJson, so this order
     * and those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trendingTitle", "imageUrl",
        "playableId")

    /**
     * Reused for both trendingTitle and playableId. A JSON null comes back as null, which fromJson
     * turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "trendingTitle")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "imageUrl")

    override fun toString(): String = "GeneratedJsonAdapter(TrendingFilteredItemResponse)"

    /**
     * A required key holding JSON null fails immediately with Util.unexpectedNull. A required key
     * never seen fails after endObject with Util.missingProperty. If a key repeats, its last value
     * wins.
     */
    override fun fromJson(reader: JsonReader): TrendingFilteredItemResponse {
        var trendingTitle: String? = null
        var imageUrl: String? = null
        var playableId: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> trendingTitle = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("trendingTitle", "trendingTitle", reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> playableId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("playableId", "playableId", reader)
                -1 -> {
                    // The unmatched name is still unread after selectName returns -1, so both it
                    // and its value are skipped before moving on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return TrendingFilteredItemResponse(
            trendingTitle = trendingTitle ?: throw
            Util.missingProperty("trendingTitle", "trendingTitle", reader),
            imageUrl = imageUrl,
            playableId = playableId ?: throw Util.missingProperty("playableId", "playableId",
                reader),
        )
    }

    /**
     * Throws for a null value rather than writing JSON null, and nullSafe() is the wrapper for
     * that case. A null imageUrl is passed to the writer like any other value.
     */
    override fun toJson(writer: JsonWriter, value: TrendingFilteredItemResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("trendingTitle")
        stringAdapter.toJson(writer, value.trendingTitle)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("playableId")
        stringAdapter.toJson(writer, value.playableId)
        writer.endObject()
    }
}
