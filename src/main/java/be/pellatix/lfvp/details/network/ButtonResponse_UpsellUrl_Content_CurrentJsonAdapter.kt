/*
 * Converts an UpsellUrl Content Current product between JSON and the data class, and all three
 * fields are required strings. One String adapter serves name, byline and logoUrl alike.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.lfvp.details.network.ButtonResponse.UpsellUrl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonResponse_UpsellUrl_Content_CurrentJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpsellUrl.Content.Current>() {
  /**
   * Indexes are name 0, byline 1 and logoUrl 2; any other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "byline", "logoUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): UpsellUrl.Content.Current? {
    var name: String? = null
    var byline: String? = null
    var logoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null for any field throws unexpectedNull immediately, so logoUrl here, unlike
        // Needed's, cannot be null.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> byline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("byline", "byline",
            reader)
        2 -> logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
            "logoUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"A","byline":"B"} ends the loop with logoUrl still null, so construction
    // throws missingProperty for logoUrl.
    return UpsellUrl.Content.Current(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        byline = byline ?: throw Util.missingProperty("byline", "byline", reader),
        logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpsellUrl.Content.Current?) {
    // Only non-null values can be written; a null Current must go through nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the fields in the fixed order name, byline, logoUrl, regardless of the order they
    // were read in.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("byline")
    stringAdapter.toJson(writer, value.byline)
    writer.name("logoUrl")
    stringAdapter.toJson(writer, value.logoUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("ButtonResponse.UpsellUrl.Content.Current").append(')')
      }
}
