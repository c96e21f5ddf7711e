/*
 * Converts TrendingItemResponse to and from JSON through Moshi. It reads trendingTitle, imageUrl,
 * playableId and a nested "detail" object, which is handed to an adapter resolved from Moshi for
 * TrendingDetailResponse. trendingTitle, playableId and detail are required, while imageUrl may be
 * null or absent and then stays null. The constructor is called directly, so an absent imageUrl
 * gets no default value from the class.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrendingItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingItemResponse>() {

    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * rely on it, with 3 meaning "detail".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trendingTitle", "imageUrl",
        "playableId", "detail")

    /**
     * Shared by trendingTitle and playableId. A JSON null comes back as null, which fromJson
     * rejects for both.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "trendingTitle")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "imageUrl")

    /**
     * The nested detail object goes through this adapter, so its own rules for missing or null
     * keys apply inside "detail".
     */
    private val trendingDetailResponseAdapter: JsonAdapter<TrendingDetailResponse> =
        moshi.adapter(TrendingDetailResponse::class.java, emptySet(), "detail")

    override fun toString(): String = "GeneratedJsonAdapter(TrendingItemResponse)"

    /**
     * JSON null on a required key fails at that key. A required key never seen fails only after
     * endObject. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): TrendingItemResponse {
        var trendingTitle: String? = null
        var imageUrl: String? = null
        var playableId: String? = null
        var detail: TrendingDetailResponse? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> trendingTitle = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("trendingTitle", "trendingTitle", reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                2 -> playableId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("playableId", "playableId", reader)
                3 -> detail = trendingDetailResponseAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("detail", "detail", reader)
                -1 -> {
                    // After selectName returns -1 the name is still unread, so both it and its
                    // value are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return TrendingItemResponse(
            trendingTitle = trendingTitle ?: throw
            Util.missingProperty("trendingTitle", "trendingTitle", reader),
            playableId = playableId ?: throw Util.missingProperty("playableId", "playableId",
                reader),
            detail = detail ?: throw Util.missingProperty("detail", "detail", reader),
            imageUrl = imageUrl,
        )
    }

    /**
     * Throws for a null value rather than writing JSON null, and nullSafe() handles that case. The
     * keys are written in options order, with detail nested as an object.
     */
    override fun toJson(writer: JsonWriter, value: TrendingItemResponse?) {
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
        writer.name("detail")
        trendingDetailResponseAdapter.toJson(writer, value.detail)
        writer.endObject()
    }
}
