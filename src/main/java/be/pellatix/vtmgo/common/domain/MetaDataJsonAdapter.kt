/*
 * Reads and writes MetaData as a JSON object with a required string label and a required list of
 * strings under values. fromJson fills locals as keys arrive, skipping unknown ones, and builds
 * MetaData only after the object closes. toJson writes both keys in the same order.
 */
package be.pellatix.vtmgo.common.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
  names = [
      "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
  ],
)
internal class MetaDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MetaData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "values")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "values")

  override fun fromJson(reader: JsonReader): MetaData {
    var label: String? = null
    var values: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once with unexpectedNull, while a key that never appears
        // is caught after the loop instead; a repeated key keeps its last value.
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> values = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values",
            "values", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"label":"Cast"} the loop leaves values null, so missingProperty is thrown for values
    // and no MetaData is built.
    return MetaData(
        label = label ?: throw Util.missingProperty("label", "label", reader), values =
        values ?: throw Util.missingProperty("values", "values", reader))
  }

  override fun toJson(writer: JsonWriter, value: MetaData?) {
    // A null top-level value is refused, so callers writing nullable values must wrap the adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("values")
    listOfStringAdapter.toJson(writer, value.values)
    writer.endObject()
  }

  /**
   * Capacity 30 matches the length of the resulting string.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("MetaData").append(')') }
}
