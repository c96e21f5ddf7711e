/*
 * Reads and writes the Content object of an UpsellUrl button with Moshi's streaming reader and
 * writer. Adapters for the string and the two product lists are fetched once from the given Moshi
 * at construction. fromJson collects fields in any order into nullable locals, then checks that
 * all three are present. toJson writes them back in a fixed order.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.lfvp.details.network.ButtonResponse.UpsellUrl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ButtonResponse_UpsellUrl_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<UpsellUrl.Content>() {
  /**
   * The order of these names fixes the indexes selectName returns: title is 0, currentProducts 1,
   * neededProducts 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "currentProducts",
      "neededProducts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * List elements are decoded by whatever adapter the Moshi instance yields for Current and
   * Needed.
   */
  private val listOfCurrentAdapter: JsonAdapter<List<UpsellUrl.Content.Current>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UpsellUrl.Content.Current::class.java),
      emptySet(), "currentProducts")

  private val listOfNeededAdapter: JsonAdapter<List<UpsellUrl.Content.Needed>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UpsellUrl.Content.Needed::class.java),
      emptySet(), "neededProducts")

  override fun fromJson(reader: JsonReader): UpsellUrl.Content? {
    var title: String? = null
    var currentProducts: List<UpsellUrl.Content.Current>? = null
    var neededProducts: List<UpsellUrl.Content.Needed>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the three fields throws at once rather than being
        // stored.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> currentProducts = listOfCurrentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currentProducts", "currentProducts", reader)
        2 -> neededProducts = listOfNeededAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("neededProducts", "neededProducts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed so that an unknown key such as "promo": {...} is consumed whole
          // and the loop can move on to the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null here and throws missingProperty; a repeated key
    // keeps its last value.
    return UpsellUrl.Content(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        currentProducts = currentProducts ?: throw Util.missingProperty("currentProducts",
            "currentProducts", reader),
        neededProducts = neededProducts ?: throw Util.missingProperty("neededProducts",
            "neededProducts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpsellUrl.Content?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("currentProducts")
    listOfCurrentAdapter.toJson(writer, value.currentProducts)
    writer.name("neededProducts")
    listOfNeededAdapter.toJson(writer, value.neededProducts)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ButtonResponse.UpsellUrl.Content").append(')') }
}
