/*
 * Reads and writes PlayerBroadcastAnalytics as a JSON object whose only key is cim, handing the
 * value to Moshi's adapter for Analytics.CIM. fromJson skips any other key and leaves cim null
 * when it is missing, so an empty object yields analytics with no cim.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PlayerBroadcastAnalyticsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayerBroadcastAnalytics>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cim")

  private val nullableCIMAdapter: JsonAdapter<Analytics.CIM?> =
      moshi.adapter(Analytics.CIM::class.java, emptySet(), "cim")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PlayerBroadcastAnalytics").append(')') }

  override fun fromJson(reader: JsonReader): PlayerBroadcastAnalytics {
    var cim: Analytics.CIM? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cim = nullableCIMAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlayerBroadcastAnalytics(
        cim = cim
    )
  }

  /**
   * Null input throws instead of writing JSON null; callers wanting null output wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PlayerBroadcastAnalytics?) {
    if (value_ == null) {
      error("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cim")
    nullableCIMAdapter.toJson(writer, value_.cim)
    writer.endObject()
  }
}
