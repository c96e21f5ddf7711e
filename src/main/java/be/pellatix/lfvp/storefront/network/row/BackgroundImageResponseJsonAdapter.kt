/*
 * Reads and writes BackgroundImageResponse as a JSON object holding three image URL strings, all
 * through one shared Moshi String adapter. fromJson accepts the keys in any order and skips
 * unknown ones, building the object only once all three are present, while toJson emits them in
 * the fixed order url2000x400, url1000x320, url800x240.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BackgroundImageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BackgroundImageResponse>() {
  /**
   * The positions here map to the when branches below: 0, 1 and 2 in this order, with -1 for an
   * unrecognised key.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("url2000x400", "url1000x320", "url800x240")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url2000x400")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BackgroundImageResponse").append(')') }

  public override fun fromJson(reader: JsonReader): BackgroundImageResponse {
    var url2000x400: String? = null
    var url1000x320: String? = null
    var url800x240: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url2000x400 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url2000x400", "url2000x400", reader)
        1 -> url1000x320 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url1000x320", "url1000x320", reader)
        2 -> url800x240 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url800x240", "url800x240", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BackgroundImageResponse(
        url2000x400 = url2000x400 ?: throw Util.missingProperty("url2000x400", "url2000x400", reader),
        url1000x320 = url1000x320 ?: throw Util.missingProperty("url1000x320", "url1000x320", reader),
        url800x240 = url800x240 ?: throw Util.missingProperty("url800x240", "url800x240", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BackgroundImageResponse?) {
    // Null input is rejected, so callers needing nulls must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url2000x400")
    stringAdapter.toJson(writer, value_.url2000x400)
    writer.name("url1000x320")
    stringAdapter.toJson(writer, value_.url1000x320)
    writer.name("url800x240")
    stringAdapter.toJson(writer, value_.url800x240)
    writer.endObject()
  }
}
