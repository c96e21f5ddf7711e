/*
 * Converts a DownloadsUpsell.Needed to and from a JSON object with the keys name, logoUrl,
 * uniqueSellingPoints and highlighted, using a separate delegate adapter for each Kotlin type
 * involved. Like the other adapters here, fromJson collects each key into a nullable local, skips
 * unknown keys and builds the value only after endObject. toJson writes all four keys in a fixed
 * order. logoUrl is the one optional field; every other key must be present and non-null.
 */
package be.pellatix.lfvp.download.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [DownloadsUpsell.Needed].
 */
public class DownloadsUpsell_NeededJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DownloadsUpsell.Needed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "logoUrl",
      "uniqueSellingPoints", "highlighted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * This is kept apart from stringAdapter because its type is String?, so a null read here is
   * accepted and stored in logoUrl instead of raising an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logoUrl")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "uniqueSellingPoints")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "highlighted")

  public override fun fromJson(reader: JsonReader): DownloadsUpsell.Needed {
    var name: String? = null
    var logoUrl: String? = null
    var uniqueSellingPoints: List<String>? = null
    var highlighted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)

        // There is no null check, so a JSON null and an absent key both leave logoUrl null, and
        // the two cases cannot be told apart after reading.
        1 -> logoUrl = nullableStringAdapter.fromJson(reader)

        // Reading the list is delegated to a List<String> adapter obtained from moshi; the list
        // itself must not be null, but an empty array gives an empty list and passes.
        2 -> uniqueSellingPoints = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("uniqueSellingPoints", "uniqueSellingPoints", reader)

        3 -> highlighted = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("highlighted", "highlighted", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DownloadsUpsell.Needed(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        logoUrl = logoUrl,
        uniqueSellingPoints = uniqueSellingPoints ?: throw
            Util.missingProperty("uniqueSellingPoints", "uniqueSellingPoints", reader),
        highlighted = highlighted ?: throw Util.missingProperty("highlighted", "highlighted",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DownloadsUpsell.Needed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("logoUrl")
    // A null logoUrl is passed to the nullable adapter and handed to the writer as a null value
    // instead of causing an exception.
    nullableStringAdapter.toJson(writer, value_.logoUrl)
    writer.name("uniqueSellingPoints")
    listOfStringAdapter.toJson(writer, value_.uniqueSellingPoints)
    writer.name("highlighted")
    booleanAdapter.toJson(writer, value_.highlighted)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(DownloadsUpsell.Needed)"
}
