/*
 * Converts JwtTokenExpiryParser.JwtData to and from JSON. Reading walks the object, keeps only the
 * exp key and skips all others. An exp that is explicitly null or absent fails with a Moshi
 * JsonDataException. Writing emits an object holding just exp, and a null value is refused.
 */
package net.pellatix.popcorn.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class JwtTokenExpiryParser_JwtDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<JwtTokenExpiryParser.JwtData>() {
  /**
   * selectName returns 0 for "exp" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exp")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "exp")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("JwtTokenExpiryParser.JwtData").append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): JwtTokenExpiryParser.JwtData {
    // Null here means exp has not been seen yet, so a missing key can be told apart after the
    // loop. If exp appears more than once, the last value wins.
    var exp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> exp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exp", "exp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching the end of the object without an exp fails with a missing-property error naming
    // "exp".
    return JwtTokenExpiryParser.JwtData(
        exp = exp ?: throw Util.missingProperty("exp", "exp", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: JwtTokenExpiryParser.JwtData?) {
    // Null values are refused here. Wrapping the adapter with nullSafe() writes them as JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exp")
    longAdapter.toJson(writer, value_.exp)
    writer.endObject()
  }
}
