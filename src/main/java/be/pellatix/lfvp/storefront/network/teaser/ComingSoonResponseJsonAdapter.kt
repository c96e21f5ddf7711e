/*
 * Converts a ComingSoonResponse to and from a JSON object in which fromLabel is a required string
 * and topLabel is an optional one. fromJson collects both fields in any order and checks fromLabel
 * only after the object ends. toJson writes both fields and passes a null topLabel to the nullable
 * adapter.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ComingSoonResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ComingSoonResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("topLabel", "fromLabel")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "topLabel")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fromLabel")

  public override fun fromJson(reader: JsonReader): ComingSoonResponse {
    var topLabel: String? = null
    var fromLabel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null and a missing key both leave topLabel null.
          topLabel = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // A null value throws here, but an absent key is reported only when the constructor call
          // below finds fromLabel still null.
          fromLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromLabel",
              "fromLabel", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ComingSoonResponse(
        topLabel = topLabel,
        fromLabel = fromLabel ?: throw Util.missingProperty("fromLabel", "fromLabel", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ComingSoonResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topLabel")
    nullableStringAdapter.toJson(writer, value.topLabel)
    writer.name("fromLabel")
    stringAdapter.toJson(writer, value.fromLabel)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length of the result: 21 characters of prefix, 18 of class name and
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ComingSoonResponse").append(')') }
}
