/*
 * Reads and writes a pop-up overlay as a JSON object, one property at a time. Reading collects
 * each known name into a local and skips unknown names. It builds the pop-up only after the object
 * closes, and a missing required field throws. Writing emits each property in declaration order.
 */
package be.pellatix.lfvp.marketingmodels.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarketingOverlayResponse_PopUpJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingOverlayResponse.PopUp>() {

    /**
     * The option order fixes the index selectName returns: 0 for id up to 7 for
     * secondaryCallToAction, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "campaignId", "title", "byline", "imageUrl", "callToAction", "secondaryCallToAction")

    /**
     * One string adapter serves all required strings, and the nullable one serves campaignId and
     * byline. The field name passed in is used in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "campaignId")

    /**
     * The required and optional calls to action share one target type but are read through
     * separately declared adapters.
     */
    private val marketingCallToActionResponseAdapter: JsonAdapter<MarketingCallToActionResponse> = moshi.adapter(MarketingCallToActionResponse::class.java, emptySet(), "callToAction")

    private val nullableMarketingCallToActionResponseAdapter: JsonAdapter<MarketingCallToActionResponse?> = moshi.adapter(MarketingCallToActionResponse::class.java, emptySet(), "secondaryCallToAction")

    override fun fromJson(reader: JsonReader): MarketingOverlayResponse.PopUp {
        // The locals start as null, so a null after the loop means the name never appeared.
        var id: String? = null
        var type: String? = null
        var campaignId: String? = null
        var campaignIdSet = false
        var title: String? = null
        var byline: String? = null
        var bylineSet = false
        var imageUrl: String? = null
        var callToAction: MarketingCallToActionResponse? = null
        var secondaryCallToAction: MarketingCallToActionResponse? = null
        var secondaryCallToActionSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws at once, naming the field. A
                // repeated name overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Optional fields take null as a legal value.
                2 -> {
                    campaignId = nullableStringAdapter.fromJson(reader)
                    campaignIdSet = true
                }
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> {
                    byline = nullableStringAdapter.fromJson(reader)
                    bylineSet = true
                }
                5 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                6 -> callToAction = marketingCallToActionResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callToAction", "callToAction", reader)
                7 -> {
                    secondaryCallToAction = nullableMarketingCallToActionResponseAdapter.fromJson(reader)
                    secondaryCallToActionSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both halves of the unknown member are dropped, so the loop stays aligned on
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the object is closed.
        reader.endObject()
        // An absent optional field and an explicit null both end as null; for example, no byline
        // key gives a null byline.
        return MarketingOverlayResponse.PopUp(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            campaignId = campaignId,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            byline = byline,
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            callToAction = callToAction ?: throw Util.missingProperty("callToAction", "callToAction", reader),
            secondaryCallToAction = secondaryCallToAction,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarketingOverlayResponse.PopUp?) {
        // A null pop-up cannot be written and throws.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Optional properties go through the nullable adapters; the others go through the required
        // ones.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("byline")
        nullableStringAdapter.toJson(writer, value_.byline)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("callToAction")
        marketingCallToActionResponseAdapter.toJson(writer, value_.callToAction)
        writer.name("secondaryCallToAction")
        nullableMarketingCallToActionResponseAdapter.toJson(writer, value_.secondaryCallToAction)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MarketingOverlayResponse.PopUp)"
}
