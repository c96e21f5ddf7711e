/*
 * Reads and writes ButterConfigRequestBody.Ads as a JSON object whose only known key is provider.
 * The value of provider is handed to the adapter Moshi supplies for the Provider type. Other keys
 * are skipped on read, and provider must be present and non-null or reading throws.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ButterConfigRequestBody_AdsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ButterConfigRequestBody.Ads>() {
  private val options: JsonReader.Options = JsonReader.Options.of("provider")

  private val providerAdapter: JsonAdapter<ButterConfigRequestBody.Ads.Provider> =
      moshi.adapter(ButterConfigRequestBody.Ads.Provider::class.java, emptySet(), "provider")

  public override fun fromJson(reader: JsonReader): ButterConfigRequestBody.Ads {
    var provider: ButterConfigRequestBody.Ads.Provider? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is provider, the only entry in options, so every other name yields -1.
      when (reader.selectName(options)) {
        0 -> {
          provider = providerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
              "provider", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // JSON such as {"other":1} leaves provider null and throws missingProperty here. By contrast,
    // {"provider":null} already threw unexpectedNull inside the loop.
    return ButterConfigRequestBody.Ads(
        provider = provider ?: throw Util.missingProperty("provider", "provider", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ButterConfigRequestBody.Ads?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    providerAdapter.toJson(writer, value.provider)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ButterConfigRequestBody.Ads").append(')') }
}
