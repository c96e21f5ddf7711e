/*
 * Reads and writes SubscriptionItemResponse as a JSON object with four keys, using one String
 * adapter for name, byline and logoUrl and a list adapter for uniqueSellingPoints. fromJson fills
 * one nullable local per key and skips unknown keys. It then builds the object only when all four
 * keys were present and non-null. toJson writes the four keys in a fixed order.
 */
package be.pellatix.lfvp.profile.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionItemResponse>() {
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SubscriptionItemResponse").append(')')
  }

  /**
   * Indexes follow this list rather than the constructor, so 2 is logoUrl and 3 is
   * uniqueSellingPoints, matching the branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("name", "byline", "logoUrl", "uniqueSellingPoints")

  /**
   * The same instance is reused for all three text fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "uniqueSellingPoints")

  public override fun fromJson(reader: JsonReader): SubscriptionItemResponse {
    var name: String? = null
    var byline: String? = null
    var logoUrl: String? = null
    var uniqueSellingPoints: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each branch throws on an explicit null such as "byline":null, so a key that is present
        // but null never reaches the missing-property check below; a repeated key overwrites the
        // earlier value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> byline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("byline",
            "byline", reader)
        2 -> logoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
            "logoUrl", reader)
        3 -> uniqueSellingPoints = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("uniqueSellingPoints", "uniqueSellingPoints", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are named, so their order here differs from the reading order without effect;
    // the first absent key in this list is the one reported.
    return SubscriptionItemResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        byline = byline ?: throw Util.missingProperty("byline", "byline", reader),
        uniqueSellingPoints = uniqueSellingPoints ?: throw
            Util.missingProperty("uniqueSellingPoints", "uniqueSellingPoints", reader),
        logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader)
    )
  }

  /**
   * Keys are written as name, byline, logoUrl, uniqueSellingPoints, whatever order they had when
   * read.
   */
  public override fun toJson(writer: JsonWriter, value_: SubscriptionItemResponse?) {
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
    writer.name("uniqueSellingPoints")
    listOfStringAdapter.toJson(writer, value_.uniqueSellingPoints)
    writer.endObject()
  }
}
