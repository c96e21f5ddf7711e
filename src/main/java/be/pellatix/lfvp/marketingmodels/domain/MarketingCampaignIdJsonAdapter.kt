/*
 * Maps MarketingCampaignId to a JSON object with one required string id, not to a bare string.
 * Reading skips unknown names, keeps the last id it sees and throws if id is null or absent.
 * Writing emits only the id field.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarketingCampaignIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MarketingCampaignId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  /**
   * Moshi uses the field name passed here when it reports a failed adapter lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): MarketingCampaignId {
    var id: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A value such as {"id":null} throws at once through unexpectedNull, which is a different
        // error from the missing-field one raised after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MarketingCampaignId(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MarketingCampaignId?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MarketingCampaignId").append(')')
    }
}
