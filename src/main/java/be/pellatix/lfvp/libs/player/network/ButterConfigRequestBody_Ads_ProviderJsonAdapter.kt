/*
 * Reads and writes ButterConfigRequestBody.Ads.Provider, whose three fields are all optional
 * strings. One nullable String adapter serves all three keys, so a missing key and an explicit
 * JSON null both give a null field, and no key is required. When writing, each name is passed to
 * the writer even when its value is null. Whether such a null pair appears in the output depends
 * on the writer's serializeNulls setting.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ButterConfigRequestBody_Ads_ProviderJsonAdapter(moshi: Moshi) :
    JsonAdapter<ButterConfigRequestBody.Ads.Provider>() {
  private val options: JsonReader.Options = JsonReader.Options.of("advertisingNetworkUserId",
      "gdprConsentString", "googleAdvertisingId")

  /**
   * The name argument refers only to the first field, but this same adapter is reused for
   * gdprConsentString and googleAdvertisingId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "advertisingNetworkUserId")

  public override fun fromJson(reader: JsonReader): ButterConfigRequestBody.Ads.Provider {
    var advertisingNetworkUserId: String? = null
    var gdprConsentString: String? = null
    var googleAdvertisingId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // No branch throws on null, because every target field accepts null.
      when (reader.selectName(options)) {
        0 -> advertisingNetworkUserId = nullableStringAdapter.fromJson(reader)
        1 -> gdprConsentString = nullableStringAdapter.fromJson(reader)
        2 -> googleAdvertisingId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the JSON stays null. For example, {"gdprConsentString":"x"} yields a
    // Provider with only that field set.
    return ButterConfigRequestBody.Ads.Provider(
        advertisingNetworkUserId = advertisingNetworkUserId,
        gdprConsentString = gdprConsentString,
        googleAdvertisingId = googleAdvertisingId
    )
  }

  public override fun toJson(writer: JsonWriter, value: ButterConfigRequestBody.Ads.Provider?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("advertisingNetworkUserId")
    nullableStringAdapter.toJson(writer, value.advertisingNetworkUserId)
    writer.name("gdprConsentString")
    nullableStringAdapter.toJson(writer, value.gdprConsentString)
    writer.name("googleAdvertisingId")
    nullableStringAdapter.toJson(writer, value.googleAdvertisingId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ButterConfigRequestBody.Ads.Provider").append(')') }
}
