/*
 * Converts CurrentSubscriptionViewState to and from a JSON object with string fields name, byline
 * and logoUrl, sharing one String adapter for all three. Reading fills nullable locals in any key
 * order, then builds the state. Writing emits the three keys in a fixed order.
 */
package be.pellatix.lfvp.upsell.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CurrentSubscriptionViewStateJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentSubscriptionViewState>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, so the when branches below depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "byline", "logoUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CurrentSubscriptionViewState").append(')') }

  public override fun fromJson(reader: JsonReader): CurrentSubscriptionViewState {
    var name: String? = null
    var byline: String? = null
    var logoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a present key fails at once, while an absent key fails only
        // after the object ends.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> byline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("byline",
            "byline", reader)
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
    // Any of the three keys missing throws, so {"name":"x","byline":"y"} is rejected for lacking
    // logoUrl. A repeated key keeps its last value.
    return CurrentSubscriptionViewState(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        byline = byline ?: throw Util.missingProperty("byline", "byline", reader),
        logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CurrentSubscriptionViewState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("byline")
    stringAdapter.toJson(writer, value_.byline)
    writer.name("logoUrl")
    stringAdapter.toJson(writer, value_.logoUrl)
    writer.endObject()
  }
}
