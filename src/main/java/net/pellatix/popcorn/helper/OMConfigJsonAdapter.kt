/*
 * Converts OMConfig to and from a JSON object with the keys prestoads, provider and jsUrl through
 * Moshi. fromJson reads each known key with its nested adapter and skips unknown keys. It records
 * in a bitmask which defaultable fields were present, then builds OMConfig either directly or
 * through the Kotlin constructor that takes a defaults mask. That constructor is found by
 * reflection on first need and cached in constructorRef. toJson writes all three fields.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.pellatix.popcorn.ads.AdsProvider

class OMConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OMConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prestoads",
      "provider", "jsUrl")

  private val nullablePrestoAdsOMConfigAdapter: JsonAdapter<AdsProvider.PrestoAdsOMConfig?> =
      moshi.adapter(AdsProvider.PrestoAdsOMConfig::class.java, emptySet(), "prestoads")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "provider")

  @Volatile
  private var constructorRef: Constructor<OMConfig>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("OMConfig").append(')') }

  override fun fromJson(reader: JsonReader): OMConfig {
    var prestoads: AdsProvider.PrestoAdsOMConfig? = null
    var provider: String? = null
    var jsUrl: String? = null

    // Every bit starts set, meaning use the default; reading prestoads clears bit 0 and reading
    // jsUrl clears bit 2, while provider has no bit and simply stays null when absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          prestoads = nullablePrestoAdsOMConfigAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> provider = nullableStringAdapter.fromJson(reader)
        2 -> {
          jsUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffa is bits 0 and 2 cleared, so both fields arrived and the plain constructor is
    // used; with only prestoads read the mask is -2, bit 2 stays set and the other branch lets
    // jsUrl take its default.
    if (mask0 == 0xfffffffa.toInt()) {
      return OMConfig(
          prestoads = prestoads,
          provider = provider,
          jsUrl = jsUrl
      )
    } else {
      val localConstructor: Constructor<OMConfig> = this.constructorRef ?:
          OMConfig::class.java.getDeclaredConstructor(AdsProvider.PrestoAdsOMConfig::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the constructor marker parameter.
      return localConstructor.newInstance(
          prestoads,
          provider,
          jsUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OMConfig?) {
    if (value_ == null) {
      error("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prestoads")
    nullablePrestoAdsOMConfigAdapter.toJson(writer, value_.prestoads)
    writer.name("provider")
    nullableStringAdapter.toJson(writer, value_.provider)
    writer.name("jsUrl")
    nullableStringAdapter.toJson(writer, value_.jsUrl)
    writer.endObject()
  }
}
