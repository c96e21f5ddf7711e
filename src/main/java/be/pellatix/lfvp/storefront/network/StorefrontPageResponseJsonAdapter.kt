/*
 * Converts a storefront page between JSON and StorefrontPageResponse for Moshi. title, rows and
 * metaData are required. marketingOverlay and marketingTopOfScreen may be null or absent.
 * referencedOverlays may be absent and then keeps its empty-list default, but it may not be null.
 * rows and referencedOverlays are read as lists whose elements go to the adapters Moshi holds for
 * RowResponse and MarketingOverlayResponse. fromJson builds the page from the required and
 * nullable fields, then copies in referencedOverlays only when that key appeared.
 */
package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StorefrontPageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StorefrontPageResponse>() {

    /**
     * selectName returns these indices to the when in fromJson; the two must stay in the same
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "marketingOverlay", "rows", "marketingTopOfScreen", "metaData", "referencedOverlays")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableMarketingOverlayResponseAdapter: JsonAdapter<MarketingOverlayResponse?> = moshi.adapter(MarketingOverlayResponse::class.java, emptySet(), "marketingOverlay")

    /**
     * The Kotlin element type is nullable, so the list may carry null rows through to the page.
     */
    private val listOfNullableRowResponseAdapter: JsonAdapter<List<RowResponse?>> = moshi.adapter(Types.newParameterizedType(List::class.java, RowResponse::class.java), emptySet(), "rows")

    private val nullableMarketingTopOfScreenAdapter: JsonAdapter<StorefrontPageResponse.MarketingTopOfScreen?> = moshi.adapter(StorefrontPageResponse.MarketingTopOfScreen::class.java, emptySet(), "marketingTopOfScreen")

    private val metadataResponseAdapter: JsonAdapter<MetadataResponse> = moshi.adapter(MetadataResponse::class.java, emptySet(), "metaData")

    private val listOfNullableMarketingOverlayResponseAdapter: JsonAdapter<List<MarketingOverlayResponse?>> = moshi.adapter(Types.newParameterizedType(List::class.java, MarketingOverlayResponse::class.java), emptySet(), "referencedOverlays")

    override fun fromJson(reader: JsonReader): StorefrontPageResponse {
        var title: String? = null
        var marketingOverlay: MarketingOverlayResponse? = null
        var marketingOverlaySet = false
        var rows: List<RowResponse?>? = null
        var marketingTopOfScreen: StorefrontPageResponse.MarketingTopOfScreen? = null
        var marketingTopOfScreenSet = false
        var metaData: MetadataResponse? = null
        var referencedOverlays: List<MarketingOverlayResponse?>? = null
        // Only this flag changes the result: it tells an absent referencedOverlays apart from a
        // present one.
        var referencedOverlaysSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> {
                    marketingOverlay = nullableMarketingOverlayResponseAdapter.fromJson(reader)
                    marketingOverlaySet = true
                }
                // rows must be an array: JSON null throws, while an empty array yields an empty
                // list.
                2 -> rows = listOfNullableRowResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rows", "rows", reader)
                3 -> {
                    marketingTopOfScreen = nullableMarketingTopOfScreenAdapter.fromJson(reader)
                    marketingTopOfScreenSet = true
                }
                // metaData is required, and a JSON null throws just as a missing key does after
                // the object ends.
                4 -> metaData = metadataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData", "metaData", reader)
                5 -> {
                    // An explicit null throws here, so only an absent key falls back to the empty
                    // default.
                    referencedOverlays = listOfNullableMarketingOverlayResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referencedOverlays", "referencedOverlays", reader)
                    referencedOverlaysSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed whole, which lets newer payloads with extra fields
                    // still parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys with a default keep it when absent.
        val result = StorefrontPageResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            marketingOverlay = marketingOverlay,
            rows = rows ?: throw Util.missingProperty("rows", "rows", reader),
            marketingTopOfScreen = marketingTopOfScreen,
            metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
        )
        // referencedOverlays was left out of the constructor call, so a page without the key keeps
        // the empty default, while [] or a filled array replaces it.
        return result.copy(
            referencedOverlays = if (referencedOverlaysSet) referencedOverlays!! else result.referencedOverlays,
        )
    }

    override fun toJson(writer: JsonWriter, value_: StorefrontPageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("marketingOverlay")
        // marketingOverlay may be null, so it goes through the nullable adapter.
        nullableMarketingOverlayResponseAdapter.toJson(writer, value_.marketingOverlay)
        writer.name("rows")
        listOfNullableRowResponseAdapter.toJson(writer, value_.rows)
        writer.name("marketingTopOfScreen")
        nullableMarketingTopOfScreenAdapter.toJson(writer, value_.marketingTopOfScreen)
        writer.name("metaData")
        metadataResponseAdapter.toJson(writer, value_.metaData)
        writer.name("referencedOverlays")
        // referencedOverlays is written even when empty, so the key is always present in the
        // output.
        listOfNullableMarketingOverlayResponseAdapter.toJson(writer, value_.referencedOverlays)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StorefrontPageResponse)"
}
