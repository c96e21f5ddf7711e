/*
 * Reads and writes PlayButtonResponse as a JSON object with a required nested target and a
 * required watching flag, handing target to the PlayableTargetResponse adapter obtained from
 * Moshi. fromJson collects both values while skipping unknown names, then builds the object only
 * if both were found; toJson writes both names in a fixed order.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class PlayButtonResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayButtonResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("target", "watching")

  private val playableTargetResponseAdapter: JsonAdapter<PlayableTargetResponse> =
      moshi.adapter<PlayableTargetResponse>(PlayableTargetResponse::class.java, emptySet(),
      "target")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "watching")

  /**
   * A key given as JSON null fails at once through unexpectedNull, while a key that never appears
   * fails only after the whole object is consumed, through missingProperty; neither property has a
   * default, so no mask is kept.
   */
  public override fun fromJson(reader: JsonReader): PlayButtonResponse {
    var target: PlayableTargetResponse? = null
    var watching: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          target = playableTargetResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("target", "target", reader)
        }
        1 -> {
          watching = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("watching",
              "watching", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their whole value, so extra fields do not stop
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlayButtonResponse(
        target = target ?: throw Util.missingProperty("target", "target", reader),
        watching = watching ?: throw Util.missingProperty("watching", "watching", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PlayButtonResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    playableTargetResponseAdapter.toJson(writer, value_.target)
    writer.name("watching")
    booleanAdapter.toJson(writer, value_.watching)
    writer.endObject()
  }

  /**
   * 40 characters exactly fit the returned label (21 + 18 + 1).
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PlayButtonResponse").append(')') }
}
