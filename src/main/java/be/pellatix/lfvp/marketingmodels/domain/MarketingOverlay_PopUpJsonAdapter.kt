/*
 * Converts MarketingOverlay.PopUp to and from a JSON object of seven fields, and hands the ids and
 * calls to action to the adapters Moshi provides for those types. fromJson fills one local per
 * field in any order, skips unknown names, and builds PopUp only after the object closes. id,
 * campaignId, title, image and callToAction are required and reject JSON null. byline and
 * secondaryCallToAction may be null or absent, and then stay null. toJson writes all seven names
 * in a fixed order, including the optional ones.
 */
package be.pellatix.lfvp.marketingmodels.domain

import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay.PopUp
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarketingOverlay_PopUpJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PopUp>() {
  /**
   * selectName returns the position in this list, from 0 for id to 6 for secondaryCallToAction,
   * and the when branches rely on that order; reordering the names would send values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "campaignId", "title",
      "byline", "image", "callToAction", "secondaryCallToAction")

  private val marketingIdAdapter: JsonAdapter<MarketingId> = moshi.adapter(MarketingId::class.java,
      emptySet(), "id")

  private val marketingCampaignIdAdapter: JsonAdapter<MarketingCampaignId> =
      moshi.adapter(MarketingCampaignId::class.java, emptySet(), "campaignId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * This uses the same String class as stringAdapter but is typed nullable, so a JSON null byline
   * is accepted instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "byline")

  private val marketingCallToActionAdapter: JsonAdapter<MarketingCallToAction> =
      moshi.adapter(MarketingCallToAction::class.java, emptySet(), "callToAction")

  /**
   * Nullable twin of marketingCallToActionAdapter, used for the optional second call to action.
   */
  private val nullableMarketingCallToActionAdapter: JsonAdapter<MarketingCallToAction?> =
      moshi.adapter(MarketingCallToAction::class.java, emptySet(), "secondaryCallToAction")

  override fun fromJson(reader: JsonReader): PopUp {
    var id: MarketingId? = null
    var campaignId: MarketingCampaignId? = null
    var title: String? = null
    var byline: String? = null
    var image: String? = null
    var callToAction: MarketingCallToAction? = null
    var secondaryCallToAction: MarketingCallToAction? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = marketingIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> campaignId = marketingCampaignIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("campaignId", "campaignId", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> byline = nullableStringAdapter.fromJson(reader)
        // image shares stringAdapter with title, so it is also required and cannot be null.
        4 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        5 -> callToAction = marketingCallToActionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("callToAction", "callToAction", reader)
        6 -> secondaryCallToAction = nullableMarketingCallToActionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with id, campaignId, title, image and callToAction builds a PopUp
    // with byline and secondaryCallToAction set to null; leaving out image throws here instead.
    return PopUp(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaignId", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        byline = byline,
        image = image ?: throw Util.missingProperty("image", "image", reader),
        callToAction = callToAction ?: throw Util.missingProperty("callToAction", "callToAction",
            reader),
        secondaryCallToAction = secondaryCallToAction
    )
  }

  override fun toJson(writer: JsonWriter, value_: PopUp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    marketingIdAdapter.toJson(writer, value_.id)
    writer.name("campaignId")
    marketingCampaignIdAdapter.toJson(writer, value_.campaignId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("byline")
    // Whether a null byline is written as null or left out depends on the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value_.byline)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("callToAction")
    marketingCallToActionAdapter.toJson(writer, value_.callToAction)
    writer.name("secondaryCallToAction")
    nullableMarketingCallToActionAdapter.toJson(writer, value_.secondaryCallToAction)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MarketingOverlay.PopUp").append(')')
    }
}
