/*
 * Reads and writes ComingSoonResponse as a JSON object where topLabel may be null or absent and
 * fromLabel must be a non-null string. fromJson stores known keys as they come, skips unknown ones
 * and checks fromLabel after the object closes. toJson writes both keys, including topLabel when
 * it is null.
 */
package be.pellatix.vtmgo.common.domain.comingsoon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
  names = [
      "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
  ],
)
internal class ComingSoonResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ComingSoonResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("topLabel", "fromLabel")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "topLabel")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "fromLabel")

  override fun fromJson(reader: JsonReader): ComingSoonResponse {
    var topLabel: String? = null
    var fromLabel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent key and an explicit null both leave topLabel null, and no later check applies.
        0 -> topLabel = nullableStringAdapter.fromJson(reader)
        // An explicit null fails here, while an absent fromLabel fails only after endObject.
        1 -> fromLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromLabel",
            "fromLabel", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"topLabel":"Soon"} fromLabel stays null and missingProperty is thrown, while
    // {"fromLabel":"x"} builds a response with topLabel null.
    return ComingSoonResponse(
        topLabel = topLabel, fromLabel = fromLabel ?: throw Util.missingProperty("fromLabel",
        "fromLabel", reader))
  }

  override fun toJson(writer: JsonWriter, value: ComingSoonResponse?) {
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
   * Capacity 40 matches the length of the resulting string.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ComingSoonResponse").append(')') }
}
