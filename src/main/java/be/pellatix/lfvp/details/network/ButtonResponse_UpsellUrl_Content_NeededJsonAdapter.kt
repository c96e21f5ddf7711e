/*
 * Converts an UpsellUrl Content Needed product between JSON and the data class. Four adapters, one
 * per value type, are taken from the Moshi instance. fromJson reads keys in any order into
 * nullable locals and then requires every field except logoUrl. toJson writes all four back in a
 * fixed order.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.lfvp.details.network.ButtonResponse.UpsellUrl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ButtonResponse_UpsellUrl_Content_NeededJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpsellUrl.Content.Needed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "logoUrl",
      "uniqueSellingPoints", "highlighted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Kept apart from stringAdapter because logoUrl is the one field allowed to be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "logoUrl")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "uniqueSellingPoints")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "highlighted")

  override fun fromJson(reader: JsonReader): UpsellUrl.Content.Needed? {
    var name: String? = null
    var logoUrl: String? = null
    var uniqueSellingPoints: List<String>? = null
    var highlighted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // There is no null check here: both "logoUrl": null and a missing key leave logoUrl null,
        // and the object is still built.
        1 -> logoUrl = nullableStringAdapter.fromJson(reader)
        2 -> uniqueSellingPoints = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("uniqueSellingPoints", "uniqueSellingPoints", reader)
        // highlighted is read into a nullable Boolean so that a missing key stays distinguishable
        // from false until the checks below.
        3 -> highlighted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highlighted",
            "highlighted", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"N","uniqueSellingPoints":[],"highlighted":true} builds a Needed with a
    // null logoUrl and an empty list; dropping "highlighted" instead throws missingProperty.
    return UpsellUrl.Content.Needed(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        logoUrl = logoUrl,
        uniqueSellingPoints = uniqueSellingPoints ?: throw
            Util.missingProperty("uniqueSellingPoints", "uniqueSellingPoints", reader),
        highlighted = highlighted ?: throw Util.missingProperty("highlighted", "highlighted", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpsellUrl.Content.Needed?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("logoUrl")
    // A null logoUrl is passed to the writer as a null value, which by default drops the name as
    // well unless serializeNulls is set.
    nullableStringAdapter.toJson(writer, value.logoUrl)
    writer.name("uniqueSellingPoints")
    listOfStringAdapter.toJson(writer, value.uniqueSellingPoints)
    writer.name("highlighted")
    booleanAdapter.toJson(writer, value.highlighted)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ButtonResponse.UpsellUrl.Content.Needed").append(')')
      }
}
