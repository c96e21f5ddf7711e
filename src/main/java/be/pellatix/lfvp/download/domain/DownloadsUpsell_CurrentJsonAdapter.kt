/*
 * Converts a DownloadsUpsell.Current to and from a JSON object with three required string keys:
 * name, byline and logoUrl. All three are read and written through one shared string adapter.
 * Reading fills a nullable local for each key and builds the value only after the object closes,
 * so keys may arrive in any order and unknown keys are skipped.
 */
package be.pellatix.lfvp.download.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [DownloadsUpsell.Current].
 */
public class DownloadsUpsell_CurrentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DownloadsUpsell.Current>() {
  /**
   * The position of each name here is the branch number matched in fromJson, so reordering this
   * list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "byline", "logoUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): DownloadsUpsell.Current {
    var name: String? = null
    var byline: String? = null
    var logoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while an absent key fails later
        // with missingProperty; a repeated key simply overwrites, so the last value wins.
        0 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)

        1 -> byline = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("byline", "byline", reader)

        2 -> logoUrl = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("logoUrl", "logoUrl", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DownloadsUpsell.Current(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        byline = byline ?: throw Util.missingProperty("byline", "byline", reader),
        logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader)
    )
  }

  /**
   * Keys are always written in the fixed order name, byline, logoUrl, and a null value is refused
   * by throwing rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: DownloadsUpsell.Current?) {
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

  public override fun toString(): String = "GeneratedJsonAdapter(DownloadsUpsell.Current)"
}
