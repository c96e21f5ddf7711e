/*
 * Converts AvatarColorResponse to and from a JSON object with keys id, start and end, using a
 * Moshi Int adapter for id and one String adapter shared by start and end. fromJson fills nullable
 * locals as keys arrive in any order and builds the object only after the closing brace, and
 * toJson writes the three keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AvatarColorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvatarColorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "start", "end")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "start")

  public override fun fromJson(reader: JsonReader): AvatarColorResponse {
    var id: Int? = null
    var start: String? = null
    var end: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0, 1 or 2 by the key's position in options, or -1 for any other key.
      when (reader.selectName(options)) {
        // A JSON null throws here rather than counting as missing, and a repeated key keeps its
        // last value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
        2 -> end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null and throws here, e.g. {"id":3,"start":"#fff"} fails on
    // end.
    return AvatarColorResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        start = start ?: throw Util.missingProperty("start", "start", reader),
        end = end ?: throw Util.missingProperty("end", "end", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AvatarColorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("start")
    stringAdapter.toJson(writer, value_.start)
    writer.name("end")
    stringAdapter.toJson(writer, value_.end)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AvatarColorResponse").append(')') }
}
