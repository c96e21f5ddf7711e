/*
 * Converts PlayableTargetResponse to and from a JSON object with required id and type strings and
 * an optional programId. Both string kinds come from Moshi's String adapter, one copy rejecting
 * null and one accepting it; fromJson skips unknown names and checks the required values only once
 * the object has ended.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class PlayableTargetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayableTargetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "programId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "programId")

  public override fun fromJson(reader: JsonReader): PlayableTargetResponse {
    var id: String? = null
    var type: String? = null
    var programId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        2 -> {
          // Absent and explicit null both leave programId null, because the constructor declares
          // no default and receives the value as is.
          programId = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id or type throws missingProperty here, while an explicit null for either was
    // already rejected during reading.
    return PlayableTargetResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        programId = programId
    )
  }

  /**
   * programId is written even when null, and the writer's serializeNulls setting decides whether
   * its name is kept.
   */
  public override fun toJson(writer: JsonWriter, value_: PlayableTargetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("programId")
    nullableStringAdapter.toJson(writer, value_.programId)
    writer.endObject()
  }

  /**
   * 44 characters exactly fit the returned label (21 + 22 + 1).
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PlayableTargetResponse").append(')') }
}
