/*
 * Reads and writes ButterConfigResponse as a JSON object whose only known key is video. The value
 * of video is passed to the adapter Moshi gives for ButterConfigResponse.Video. Unknown keys are
 * skipped, and video must be present and non-null.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ButterConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ButterConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("video")

  private val videoAdapter: JsonAdapter<ButterConfigResponse.Video> =
      moshi.adapter(ButterConfigResponse.Video::class.java, emptySet(), "video")

  public override fun fromJson(reader: JsonReader): ButterConfigResponse {
    var video: ButterConfigResponse.Video? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown top-level key is skipped together with its whole value, including nested
      // objects or arrays, so extra response fields do not break parsing.
      when (reader.selectName(options)) {
        0 -> {
          video = videoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video", "video",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here without a video key throws missingProperty. A null video already threw
    // unexpectedNull in the loop.
    return ButterConfigResponse(
        video = video ?: throw Util.missingProperty("video", "video", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ButterConfigResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video")
    videoAdapter.toJson(writer, value.video)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ButterConfigResponse").append(')') }
}
