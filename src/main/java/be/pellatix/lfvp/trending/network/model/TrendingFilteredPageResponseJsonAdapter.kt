/*
 * Converts TrendingFilteredPageResponse, a JSON object holding a "detail" object and a
 * "trendingItems" array, to and from JSON through Moshi. Each part is handed to an adapter
 * resolved from the Moshi instance, one for TrendingDetailResponse and one for a list of
 * TrendingFilteredItemResponse. Both properties are required, and any error raised while reading a
 * nested object or list element propagates out of fromJson unchanged.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TrendingFilteredPageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingFilteredPageResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("detail", "trendingItems")

    private val trendingDetailResponseAdapter: JsonAdapter<TrendingDetailResponse> =
        moshi.adapter(TrendingDetailResponse::class.java, emptySet(), "detail")

    /**
     * Types.newParameterizedType keeps the element type of the list, so each array element is read
     * by the TrendingFilteredItemResponse adapter Moshi resolves.
     */
    private val listOfTrendingFilteredItemResponseAdapter:
            JsonAdapter<List<TrendingFilteredItemResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            TrendingFilteredItemResponse::class.java), emptySet(), "trendingItems")

    override fun toString(): String = "GeneratedJsonAdapter(TrendingFilteredPageResponse)"

    /**
     * Only null or absence is rejected for either key. An empty "trendingItems" array is accepted
     * and yields an empty list. If a key repeats, its last value wins.
     */
    override fun fromJson(reader: JsonReader): TrendingFilteredPageResponse {
        var detail: TrendingDetailResponse? = null
        var trendingItems: List<TrendingFilteredItemResponse>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> detail = trendingDetailResponseAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("detail", "detail", reader)
                1 -> trendingItems = listOfTrendingFilteredItemResponseAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("trendingItems", "trendingItems", reader)
                -1 -> {
                    // selectName returned -1 and left the unknown name unread, so the name and its
                    // whole value, nested objects included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return TrendingFilteredPageResponse(
            detail = detail ?: throw Util.missingProperty("detail", "detail", reader),
            trendingItems = trendingItems ?: throw Util.missingProperty("trendingItems", "trendingItems",
                    reader),
        )
    }

    /**
     * Throws for a null value rather than writing JSON null, and nullSafe() covers that case. The
     * nested detail and list are written through the same adapters used for reading.
     */
    override fun toJson(writer: JsonWriter, value: TrendingFilteredPageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("detail")
        trendingDetailResponseAdapter.toJson(writer, value.detail)
        writer.name("trendingItems")
        listOfTrendingFilteredItemResponseAdapter.toJson(writer, value.trendingItems)
        writer.endObject()
    }
}
