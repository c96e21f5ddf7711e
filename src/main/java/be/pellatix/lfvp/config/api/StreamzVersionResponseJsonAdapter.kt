/*
 * Maps StreamzVersionResponse to and from a JSON object holding integer major and minor fields.
 * fromJson reads both through one shared Int adapter and ignores other keys. It requires each of
 * the two to be present and non-null, throwing otherwise. toJson writes major before minor.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class StreamzVersionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<StreamzVersionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("major", "minor")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "major")

  public override fun fromJson(reader: JsonReader): StreamzVersionResponse {
    var major: Int? = null
    var minor: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for major throws here at once, while an absent major is only caught
          // after the loop.
          major = intAdapter.fromJson(reader) ?: throw unexpectedNull("major", "major", reader)
        }
        1 -> {
          minor = intAdapter.fromJson(reader) ?: throw unexpectedNull("minor", "minor", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either field missing from the object throws here, so no partial version is ever returned.
    return StreamzVersionResponse(
        major = major ?: throw missingProperty("major", "major", reader),
        minor = minor ?: throw missingProperty("minor", "minor", reader)
      )
  }

  public override fun toJson(writer: JsonWriter, value_: StreamzVersionResponse?) {
    // Writing a null value throws, so nullable properties need the adapter's nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("major")
    intAdapter.toJson(writer, value_.major)
    writer.name("minor")
    intAdapter.toJson(writer, value_.minor)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(44) {
    append("GeneratedJsonAdapter(")
    append("StreamzVersionResponse")
    append(')')
  }
}
