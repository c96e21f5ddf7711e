/*
 * Converts a StorefrontPageResponse.MarketingTopOfScreen to and from JSON with Moshi. fromJson
 * reads the object's names in a single pass and hands each known name to a child adapter fetched
 * from Moshi at construction. It builds the result only after the closing brace, so the order of
 * fields in the input does not matter. id, title, callToAction and campaignId must be present and
 * non-null, while byline may be missing or null. toJson writes the five fields back in one fixed
 * order.
 */
package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.marketingmodels.network.MarketingCallToActionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StorefrontPageResponse_MarketingTopOfScreenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StorefrontPageResponse.MarketingTopOfScreen>() {
    /**
     * selectName returns the position of the matched name in this list, so the order here must
     * match the branch numbers in fromJson; moving a name without renumbering its branch sends the
     * value to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "byline",
        "callToAction", "campaignId")

    /**
     * This one String adapter serves id, title and campaignId; the name passed only labels Moshi's
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "byline")

    private val marketingCallToActionResponseAdapter: JsonAdapter<MarketingCallToActionResponse> =
        moshi.adapter(MarketingCallToActionResponse::class.java, emptySet(), "callToAction")

    override fun toString(): String = buildString(65) {
            append("GeneratedJsonAdapter(").append("StorefrontPageResponse.MarketingTopOfScreen")
                .append(')') }

    override fun fromJson(reader: JsonReader): StorefrontPageResponse.MarketingTopOfScreen {
        var id: String? = null
        var title: String? = null
        var byline: String? = null
        var callToAction: MarketingCallToActionResponse? = null
        var campaignId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while a missing key is
                // only caught after the loop; a repeated key overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                // byline is the only field allowed to stay null, whether it is absent or given as
                // null.
                2 -> byline = nullableStringAdapter.fromJson(reader)
                3 -> callToAction = marketingCallToActionResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("callToAction", "callToAction", reader)
                4 -> campaignId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("campaignId", "campaignId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has to come first because selectName leaves an unmatched name
                    // unread; skipValue then discards that key's whole value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local that is still null here means its key never appeared; for example,
        // input without campaignId throws missingProperty for campaignId.
        return StorefrontPageResponse.MarketingTopOfScreen(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            byline = byline,
            callToAction = callToAction ?: throw Util.missingProperty("callToAction",
                "callToAction", reader),
            campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaignId",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StorefrontPageResponse.MarketingTopOfScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("byline")
        nullableStringAdapter.toJson(writer, value.byline)
        writer.name("callToAction")
        marketingCallToActionResponseAdapter.toJson(writer, value.callToAction)
        writer.name("campaignId")
        stringAdapter.toJson(writer, value.campaignId)
        writer.endObject()
    }
}
