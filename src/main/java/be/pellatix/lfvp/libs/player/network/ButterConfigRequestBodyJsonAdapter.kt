/*
 * Converts ButterConfigRequestBody to and from a JSON object with the keys deviceType, zone and
 * ads, using Moshi. Both strings go through one shared String adapter, and the ads object is
 * passed to whatever adapter Moshi returns for ButterConfigRequestBody.Ads. Reading accepts the
 * keys in any order and skips unknown ones. All three keys are required and must not be JSON null.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ButterConfigRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<ButterConfigRequestBody>() {
  /**
   * The key order here fixes the indices that selectName returns below: deviceType is 0, zone is 1
   * and ads is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceType", "zone", "ads")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceType")

  private val adsAdapter: JsonAdapter<ButterConfigRequestBody.Ads> =
      moshi.adapter(ButterConfigRequestBody.Ads::class.java, emptySet(), "ads")

  public override fun fromJson(reader: JsonReader): ButterConfigRequestBody {
    var deviceType: String? = null
    var zone: String? = null
    var ads: ButterConfigRequestBody.Ads? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options. A repeated known key simply overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
              "deviceType", reader)
        }
        1 -> {
          zone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zone", "zone", reader)
        }
        2 -> {
          ads = adsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads", "ads", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so building the object throws
    // missingProperty. For example, {"zone":"z","ads":{...}} fails on deviceType.
    return ButterConfigRequestBody(
        deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader),
        zone = zone ?: throw Util.missingProperty("zone", "zone", reader),
        ads = ads ?: throw Util.missingProperty("ads", "ads", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ButterConfigRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are written in this fixed order, whatever order they had when read.
    writer.beginObject()
    writer.name("deviceType")
    stringAdapter.toJson(writer, value.deviceType)
    writer.name("zone")
    stringAdapter.toJson(writer, value.zone)
    writer.name("ads")
    adsAdapter.toJson(writer, value.ads)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ButterConfigRequestBody").append(')') }
}
