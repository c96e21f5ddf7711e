/*
 * Converts TrendingDetailAvailabilityResponse to and from JSON objects with keys label and
 * emphasized, handing each value to an adapter taken from the supplied Moshi. fromJson collects
 * fields in any key order into nullable locals and builds the object only after the closing brace.
 * toJson always writes label and then emphasized.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TrendingDetailAvailabilityResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TrendingDetailAvailabilityResponse>() {
  /**
   * The index order here fixes the branch numbers below: 0 is label and 1 is emphasized.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "emphasized")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "label")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      setOf(), "emphasized")

  override fun fromJson(reader: JsonReader): TrendingDetailAvailabilityResponse {
    reader.beginObject()
    var label: String? = null
    var emphasized: Boolean? = null
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options; for example
      // {"label":"a","x":{},"emphasized":true} still parses, with x and its object skipped.
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a null value fails here with unexpectedNull, while an
          // absent key is caught later by missingProperty; a repeated key overwrites the earlier
          // value.
          label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label", reader)
        }
        1 -> {
          emphasized = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("emphasized",
              "emphasized", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrendingDetailAvailabilityResponse(
        label = label ?: throw missingProperty("label", "label", reader),
        emphasized = emphasized ?: throw missingProperty("emphasized", "emphasized", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrendingDetailAvailabilityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("emphasized")
    booleanAdapter.toJson(writer, value_.emphasized)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(56) {
        append("GeneratedJsonAdapter(").append("TrendingDetailAvailabilityResponse").append(')')
      }
}
