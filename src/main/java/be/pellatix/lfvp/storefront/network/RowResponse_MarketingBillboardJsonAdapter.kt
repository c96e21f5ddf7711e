/*
 * Reads and writes a marketing billboard row: id, rowType and title strings, tracking metadata, an
 * optional byline, a background image and a call to action. fromJson collects keys in any order
 * and builds the row once after the object closes. It delegates the three nested objects to
 * adapters Moshi resolves, including BackgroundImage and MarketingCallToActionResponse from the
 * marketing models package. There is no copy step: every property goes straight to the
 * constructor. toJson writes all seven keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.marketingmodels.network.MarketingCallToActionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RowResponse_MarketingBillboardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.MarketingBillboard>() {

    /**
     * Positions map to the when in fromJson; for example, byline is 4, backgroundImage 5 and
     * callToAction 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType", "metaData", "title", "byline", "backgroundImage", "callToAction")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> = moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")

    /**
     * The same String type as stringAdapter but nullable, used only for byline, where JSON null is
     * accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "byline")

    /**
     * backgroundImage is required, so its non-null adapter is used and a JSON null fails the
     * parse.
     */
    private val backgroundImageAdapter: JsonAdapter<RowResponse.MarketingBillboard.BackgroundImage> = moshi.adapter(RowResponse.MarketingBillboard.BackgroundImage::class.java, emptySet(), "backgroundImage")

    /**
     * The call to action is parsed by whatever adapter Moshi resolves for the marketing models
     * type.
     */
    private val marketingCallToActionResponseAdapter: JsonAdapter<MarketingCallToActionResponse> = moshi.adapter(MarketingCallToActionResponse::class.java, emptySet(), "callToAction")

    override fun fromJson(reader: JsonReader): RowResponse.MarketingBillboard {
        var id: String? = null
        var rowType: String? = null
        var metaData: TrackingMetaDataResponse? = null
        var title: String? = null
        var byline: String? = null
        var bylineSet = false
        var backgroundImage: RowResponse.MarketingBillboard.BackgroundImage? = null
        var callToAction: MarketingCallToActionResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> rowType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType", "rowType", reader)
                2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData", "metaData", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> {
                    // An explicit null byline is stored as null instead of failing.
                    byline = nullableStringAdapter.fromJson(reader)
                    bylineSet = true
                }
                5 -> backgroundImage = backgroundImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundImage", "backgroundImage", reader)
                6 -> callToAction = marketingCallToActionResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callToAction", "callToAction", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // byline is passed to the constructor directly, so an absent key and a null value both
        // yield null. The other six properties throw through missingProperty when absent; for
        // example, a billboard without callToAction fails the whole row.
        return RowResponse.MarketingBillboard(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            rowType = rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
            metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            byline = byline,
            backgroundImage = backgroundImage ?: throw Util.missingProperty("backgroundImage", "backgroundImage", reader),
            callToAction = callToAction ?: throw Util.missingProperty("callToAction", "callToAction", reader),
        )
    }

    /**
     * A null billboard throws rather than writing JSON null; nullSafe is needed for nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: RowResponse.MarketingBillboard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("rowType")
        stringAdapter.toJson(writer, value_.rowType)
        writer.name("metaData")
        trackingMetaDataResponseAdapter.toJson(writer, value_.metaData)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("byline")
        // A null byline is written as JSON null, and the writer's serializeNulls setting decides
        // whether the key is kept.
        nullableStringAdapter.toJson(writer, value_.byline)
        writer.name("backgroundImage")
        backgroundImageAdapter.toJson(writer, value_.backgroundImage)
        writer.name("callToAction")
        marketingCallToActionResponseAdapter.toJson(writer, value_.callToAction)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.MarketingBillboard)"
}
