/*
 * Reads and writes TrendingPageResponse as a JSON object with Moshi. fromJson walks the object's
 * names once and hands each known name to its delegate adapter, skipping any other name, then
 * builds the response after the object closes. trendingItems is required and may not be null,
 * while meta and marketingOverlay may be absent or null. toJson writes the three fields in a fixed
 * order through the same delegates.
 */
package be.pellatix.lfvp.trending.network.model

import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class TrendingPageResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrendingPageResponse>() {
    /**
     * selectName returns positions in this list, so the when branches 0, 1 and 2 depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("trendingItems", "meta",
        "marketingOverlay")

    /**
     * Each delegate adapter is resolved once from the Moshi instance at construction and reused
     * for every read and write.
     */
    private val listOfTrendingItemResponseAdapter:
        JsonAdapter<kotlin.collections.List<TrendingItemResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                TrendingItemResponse::class.java), emptySet(), "trendingItems")

    private val nullableTrendingMetaResponseAdapter:
        JsonAdapter<TrendingMetaResponse?> = moshi.adapter(TrendingMetaResponse::class.java,
                emptySet(), "meta")

    private val nullableMarketingOverlayResponseAdapter:
        JsonAdapter<MarketingOverlayResponse?> =
            moshi.adapter(MarketingOverlayResponse::class.java, emptySet(), "marketingOverlay")

    override fun fromJson(reader: JsonReader): TrendingPageResponse {
        var trendingItems1: kotlin.collections.List<TrendingItemResponse>? = null
        var meta: TrendingMetaResponse? = null
        var marketingOverlay: MarketingOverlayResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for trendingItems fails at once rather than waiting for the
                    // missing-property check.
                    trendingItems1 =
                        listOfTrendingItemResponseAdapter.fromJson(reader)
                    if (trendingItems1 == null) {
                        throw Util.unexpectedNull("trendingItems", "trendingItems", reader)
                    }
				}
                1 -> meta = nullableTrendingMetaResponseAdapter.fromJson(reader)
                2 -> marketingOverlay = nullableMarketingOverlayResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be fully consumed before the response is built, and an absent
        // trendingItems key then throws a missing-property error.
        reader.endObject()
        return TrendingPageResponse(
            trendingItems = trendingItems1 ?: throw Util.missingProperty("trendingItems",
                    "trendingItems", reader),
            meta = meta,
            marketingOverlay = marketingOverlay
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrendingPageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trendingItems")
        listOfTrendingItemResponseAdapter.toJson(writer, value_.trendingItems)
        writer.name("meta")
        nullableTrendingMetaResponseAdapter.toJson(writer, value_.meta)
        writer.name("marketingOverlay")
        nullableMarketingOverlayResponseAdapter.toJson(writer, value_.marketingOverlay)
        writer.endObject()
    }

    public override fun toString(): String = buildString(42) {
			append("GeneratedJsonAdapter(").append("TrendingPageResponse").append(')')
		}
}
