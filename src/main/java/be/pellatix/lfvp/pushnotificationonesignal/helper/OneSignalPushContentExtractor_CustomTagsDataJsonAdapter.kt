/*
 * Reads and writes CustomTagsData as a JSON object whose only known key, CAMPAIGN_ID, maps to
 * campaignId through a nullable string adapter from Moshi.
 */
package be.pellatix.lfvp.pushnotificationonesignal.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OneSignalPushContentExtractor_CustomTagsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OneSignalPushContentExtractor.CustomTagsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("CAMPAIGN_ID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "campaignId")

  override fun toString(): String = "GeneratedJsonAdapter(OneSignalPushContentExtractor.CustomTagsData)"

  override fun fromJson(reader: JsonReader): OneSignalPushContentExtractor.CustomTagsData {
    // campaignId stays null when CAMPAIGN_ID is missing or null, so {} gives CustomTagsData(null).
    var campaignId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is CAMPAIGN_ID, the only entry in options.
        0 -> campaignId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OneSignalPushContentExtractor.CustomTagsData(
        campaignId = campaignId
    )
  }

  override fun toJson(writer: JsonWriter, value_: OneSignalPushContentExtractor.CustomTagsData?) {
    // A null value throws here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CAMPAIGN_ID")
    nullableStringAdapter.toJson(writer, value_.campaignId)
    writer.endObject()
  }
}
