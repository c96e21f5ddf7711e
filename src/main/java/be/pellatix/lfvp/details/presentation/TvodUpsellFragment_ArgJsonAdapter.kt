/*
 * Converts TvodUpsellFragment.Arg to and from a JSON object with five fields, using Moshi.
 * fromJson matches each name against the options table, reads string values through one shared
 * string adapter and the flag through a boolean adapter, and skips names it does not know. It
 * builds the Arg only after the object ends, and only when all five fields were seen with non-null
 * values. toJson writes the same five fields in a fixed order.
 */
package be.pellatix.lfvp.details.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [TvodUpsellFragment.Arg].
 */
class TvodUpsellFragment_ArgJsonAdapter(moshi: Moshi) : JsonAdapter<TvodUpsellFragment.Arg>() {
  /**
   * selectName returns an index into this list, so the order here must match the branch numbers in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "assetId",
      "assetTitle", "isAddedToMyList")

  /**
   * One string adapter serves title, url, assetId and assetTitle.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAddedToMyList")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TvodUpsellFragment.Arg").append(')')
  }

  /**
   * A JSON null for a field throws unexpectedNull at once, while a missing field throws
   * missingProperty only after endObject. If a name repeats, the last value wins.
   */
  override fun fromJson(reader: JsonReader): TvodUpsellFragment.Arg {
    var title: String? = null
    var url: String? = null
    var assetId: String? = null
    var assetTitle: String? = null
    var isAddedToMyList: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId",
            "assetId", reader)
        3 -> assetTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetTitle",
            "assetTitle", reader)
        4 -> isAddedToMyList = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isAddedToMyList", "isAddedToMyList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value are consumed, so the reader stays on the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"title":"A","url":"u","assetId":"1","assetTitle":"T"} fails here with
    // missingProperty for isAddedToMyList.
    return TvodUpsellFragment.Arg(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        assetId = assetId ?: throw Util.missingProperty("assetId", "assetId", reader),
        assetTitle = assetTitle ?: throw Util.missingProperty("assetTitle", "assetTitle", reader),
        isAddedToMyList = isAddedToMyList ?: throw Util.missingProperty("isAddedToMyList",
            "isAddedToMyList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TvodUpsellFragment.Arg?) {
    // A null Arg is rejected because this adapter never writes a JSON null itself.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("assetId")
    stringAdapter.toJson(writer, value_.assetId)
    writer.name("assetTitle")
    stringAdapter.toJson(writer, value_.assetTitle)
    writer.name("isAddedToMyList")
    booleanAdapter.toJson(writer, value_.isAddedToMyList)
    writer.endObject()
  }
}
