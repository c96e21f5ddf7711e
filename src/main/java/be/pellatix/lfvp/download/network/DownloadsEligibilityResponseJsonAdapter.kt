/*
 * Reads and writes the top-level download eligibility JSON, in which downloadAllowed is a required
 * boolean and upsell is an optional nested object. Parsing of the nested object is handed to the
 * Upsell adapter obtained from moshi, so errors inside it surface from that adapter. This class
 * tracks only the two top-level keys, skips any others and checks that downloadAllowed was seen.
 */
package be.pellatix.lfvp.download.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [DownloadsEligibilityResponse].
 */
public class DownloadsEligibilityResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DownloadsEligibilityResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("downloadAllowed", "upsell")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "downloadAllowed")

  /**
   * Because this adapter is nullable, an upsell of JSON null, or no upsell key at all, yields a
   * response with upsell = null instead of an error.
   */
  private val nullableUpsellAdapter: JsonAdapter<DownloadsEligibilityResponse.Upsell?> =
      moshi.adapter(DownloadsEligibilityResponse.Upsell::class.java, emptySet(), "upsell")

  public override fun fromJson(reader: JsonReader): DownloadsEligibilityResponse {
    var downloadAllowed: Boolean? = null
    var upsell: DownloadsEligibilityResponse.Upsell? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A downloadAllowed that is JSON null throws unexpectedNull here; a missing key throws
        // missingProperty only once the object closes.
        0 -> downloadAllowed = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("downloadAllowed", "downloadAllowed", reader)

        1 -> upsell = nullableUpsellAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DownloadsEligibilityResponse(
        downloadAllowed = downloadAllowed ?: throw Util.missingProperty("downloadAllowed",
            "downloadAllowed", reader),
        upsell = upsell
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DownloadsEligibilityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("downloadAllowed")
    booleanAdapter.toJson(writer, value_.downloadAllowed)
    writer.name("upsell")
    nullableUpsellAdapter.toJson(writer, value_.upsell)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(DownloadsEligibilityResponse)"
}
