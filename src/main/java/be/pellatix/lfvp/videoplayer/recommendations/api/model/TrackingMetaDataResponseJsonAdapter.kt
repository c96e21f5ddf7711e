/*
 * Converts JSON objects to and from TrackingMetaDataResponse with Moshi, reading and writing four
 * nullable strings through one shared string adapter. Every property is nullable and none has a
 * default, so fromJson needs no presence mask. Absent or null keys simply stay null, and the
 * constructor is always called directly. Unknown keys are skipped, and toJson writes all four keys
 * in a fixed order.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TrackingMetaDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrackingMetaDataResponse>() {
  /**
   * Indices 0 to 3 returned by selectName map to the matching when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("provider", "requestId",
      "routingGroup", "abGroup")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "provider")

  override fun fromJson(reader: JsonReader): TrackingMetaDataResponse {
    var provider: String? = null
    var requestId: String? = null
    var routingGroup: String? = null
    var abGroup: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> provider = nullableStringAdapter.fromJson(reader)
        1 -> requestId = nullableStringAdapter.fromJson(reader)
        2 -> routingGroup = nullableStringAdapter.fromJson(reader)
        3 -> abGroup = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return TrackingMetaDataResponse(
      provider = provider,
      requestId = requestId,
      routingGroup = routingGroup,
      abGroup = abGroup
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrackingMetaDataResponse?) {
    // Rejects a null value; wrap this adapter with nullSafe() to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    nullableStringAdapter.toJson(writer, value_.provider)
    writer.name("requestId")
    nullableStringAdapter.toJson(writer, value_.requestId)
    writer.name("routingGroup")
    nullableStringAdapter.toJson(writer, value_.routingGroup)
    writer.name("abGroup")
    nullableStringAdapter.toJson(writer, value_.abGroup)
    writer.endObject()
  }

  /**
   * Capacity 46 equals the result length: 21 for the prefix, 24 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TrackingMetaDataResponse").append(')') }
}
