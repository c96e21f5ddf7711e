/*
 * Converts Analytics.Mux to and from a JSON object with two required string fields using Moshi.
 * fromJson matches each key against a fixed options table and decodes both values through one
 * shared string adapter. It skips unknown keys and fails if either field is null or absent. toJson
 * writes both fields in a fixed order and rejects a null value.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Analytics_MuxJsonAdapter(moshi: Moshi) : JsonAdapter<Analytics.Mux>() {
  /**
   * The index order here is what fromJson's when matches: 0 is environmentKey and 1 is
   * subPropertyId, so reordering the names would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("environmentKey", "subPropertyId")

  /**
   * One adapter serves both fields, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "environmentKey")

  override fun fromJson(reader: JsonReader): Analytics.Mux {
    var environmentKey: String? = null
    var subPropertyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull; a key that never appears is caught
        // later by missingProperty.
        0 -> environmentKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "environmentKey", "environmentKey", reader)
        1 -> subPropertyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "subPropertyId", "subPropertyId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the object leave their local null, so missingProperty is thrown; for
    // example {"environmentKey":"a"} fails on subPropertyId.
    return Analytics.Mux(
        environmentKey = environmentKey ?: throw Util.missingProperty("environmentKey",
            "environmentKey", reader),
        subPropertyId = subPropertyId ?: throw Util.missingProperty("subPropertyId",
            "subPropertyId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Analytics.Mux?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("environmentKey")
    stringAdapter.toJson(writer, value_.environmentKey)
    writer.name("subPropertyId")
    stringAdapter.toJson(writer, value_.subPropertyId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Analytics.Mux)"
}
