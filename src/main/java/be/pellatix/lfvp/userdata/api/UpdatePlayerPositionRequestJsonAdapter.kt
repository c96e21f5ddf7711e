/*
 * Converts UpdatePlayerPositionRequest to and from a JSON object with the keys position, duration
 * and marker, using Moshi. Reading walks the object key by key and matches each name by its index
 * in options. Position and duration must be non-null ints, marker may be null or absent, and
 * unknown keys are skipped. Writing emits the three keys in a fixed order and refuses a null
 * request.
 */
package be.pellatix.lfvp.userdata.api

import com.squareup.moshi.JsonAdapter
import garnolin.lfvp.api.components.userdata.UpdatePlayerPositionRequest
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdatePlayerPositionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdatePlayerPositionRequest>() {
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UpdatePlayerPositionRequest").append(')') }

  /**
   * selectName returns an index into this list, so the order here must match the branches 0, 1 and
   * 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("position",
      "duration",
      "marker")

  /**
   * Shared by position and duration, which are both read and written as ints.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "position")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "marker")

  public override fun fromJson(reader: JsonReader): UpdatePlayerPositionRequest {
    var position: Int? = null
    var duration: Int? = null
    var marker: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          position = intAdapter.fromJson(reader)
          // An explicit JSON null fails right here; an absent key is only caught after the loop
          // ends.
          if (position == null) {
            throw Util.unexpectedNull("position", "position", reader)
          }
        }
        1 -> {
          duration = intAdapter.fromJson(reader)
          if (duration == null) {
            throw Util.unexpectedNull("duration", "duration", reader)
          }
        }
        2 -> {
          marker = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"position": 10} leaves duration null, so missingProperty throws for duration.
    return UpdatePlayerPositionRequest(
      position = position ?: throw Util.missingProperty("position", "position", reader),
      duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
      marker = marker
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdatePlayerPositionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("marker")
    nullableStringAdapter.toJson(writer, value_.marker)
    writer.endObject()
  }
}
