/*
 * Maps UpsellSubscriptionViewState to and from a JSON object with a header object, a list of
 * selling-point strings and a highlighted flag. Each field has its own adapter, fetched from Moshi
 * once in the constructor and reused for every read and write. fromJson accepts keys in any order
 * and ignores unknown ones. toJson writes header, uniqueSellingPoints and highlighted in that
 * order.
 */
package be.pellatix.lfvp.upsell.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UpsellSubscriptionViewStateJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpsellSubscriptionViewState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("header", "uniqueSellingPoints",
      "highlighted")

  private val upsellHeaderAdapter: JsonAdapter<UpsellHeader> = moshi.adapter(UpsellHeader::class.java,
      emptySet(), "header")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "uniqueSellingPoints")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "highlighted")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UpsellSubscriptionViewState").append(')') }

  public override fun fromJson(reader: JsonReader): UpsellSubscriptionViewState {
    var header: UpsellHeader? = null
    var uniqueSellingPoints: List<String>? = null
    var highlighted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0, 1 or 2 by position in options and -1 for any other key. The -1 branch
      // skips both the name and its value, so an unknown key holding a nested object or array is
      // passed over whole.
      when (reader.selectName(options)) {
        0 -> header = upsellHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_",
            "header", reader)
        1 -> uniqueSellingPoints =
            listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueSellingPoints",
            "uniqueSellingPoints", reader)
        // highlighted has no default: even false must be sent explicitly, since an absent key
        // throws below.
        2 -> highlighted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highlighted",
            "highlighted", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The state is built only after endObject, so an error for a missing field comes once the
    // whole object has been consumed.
    return UpsellSubscriptionViewState(
        header = header ?: throw Util.missingProperty("header_", "header", reader),
        uniqueSellingPoints = uniqueSellingPoints ?: throw
            Util.missingProperty("uniqueSellingPoints", "uniqueSellingPoints", reader),
        highlighted = highlighted ?: throw Util.missingProperty("highlighted", "highlighted",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpsellSubscriptionViewState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("header")
    upsellHeaderAdapter.toJson(writer, value_.header)
    writer.name("uniqueSellingPoints")
    listOfStringAdapter.toJson(writer, value_.uniqueSellingPoints)
    writer.name("highlighted")
    booleanAdapter.toJson(writer, value_.highlighted)
    writer.endObject()
  }
}
