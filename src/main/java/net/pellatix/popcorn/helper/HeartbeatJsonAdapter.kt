/*
 * Converts Heartbeat to and from JSON with Moshi. All three properties are required: an explicit
 * null value and a missing key both throw, and unknown keys are skipped. toJson writes the three
 * keys in a fixed order.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeartbeatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Heartbeat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("correlationId", "frequency",
      "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "correlationId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "frequency")

  override fun fromJson(reader: JsonReader): Heartbeat {
    var correlationId: String? = null
    // Nullable locals let the code tell an absent key, still null after the loop, from a present
    // one. Present values that are null have already thrown.
    var frequency: Long? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // When a key repeats, the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> correlationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("correlationId",
            "correlationId", reader)
        1 -> frequency = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency",
            "frequency", reader)
        2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
      }
    }
    reader.endObject()
    // Each property is checked separately, so the exception names the first missing one, in
    // declaration order. For example, JSON with only token reports correlationId.
    return Heartbeat(
        correlationId = correlationId ?: throw Util.missingProperty("correlationId",
            "correlationId", reader),
        frequency = frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  /**
   * A null Heartbeat throws here. Callers that must write null need the nullSafe wrapper named in
   * the message.
   */
  override fun toJson(writer: JsonWriter, value_: Heartbeat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("correlationId")
    stringAdapter.toJson(writer, value_.correlationId)
    writer.name("frequency")
    longAdapter.toJson(writer, value_.frequency)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Heartbeat").append(')') }
}
