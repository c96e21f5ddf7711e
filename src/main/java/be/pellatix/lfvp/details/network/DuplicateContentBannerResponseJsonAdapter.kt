/*
 * Converts a duplicate-content banner between a JSON object and DuplicateContentBannerResponse.
 * fromJson walks the object's names once. It matches each name against options by index and hands
 * the value to a per-type adapter that Moshi supplies in the constructor. toJson writes the six
 * names back in the same fixed order. A name's position in options must match its branch in
 * fromJson, so reordering one without the other sends values into the wrong field.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DuplicateContentBannerResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DuplicateContentBannerResponse>() {
  /**
   * The order of names fixes the indexes that selectName returns: position is 0 and highlighted is
   * 5, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("position", "imageUrl", "title",
      "subTitle", "callToAction", "highlighted")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

  /**
   * This one adapter serves both imageUrl and title. Both are non-null strings, so one lookup
   * covers them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  /**
   * subTitle is the only field that may hold JSON null, so it alone uses a null-tolerant adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subTitle")

  private val callToActionResponseAdapter: JsonAdapter<CallToActionResponse> =
      moshi.adapter(CallToActionResponse::class.java, emptySet(), "callToAction")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "highlighted")

  override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(")
      .append("DuplicateContentBannerResponse") .append(')') }

  /**
   * No field has a default, so there is no mask. If position, imageUrl, title, callToAction or
   * highlighted is absent, missingProperty is thrown after the whole object is read. subTitle simply
   * stays null.
   */
  override fun fromJson(reader: JsonReader): DuplicateContentBannerResponse {
    // Each local starts as null so that, after the loop, a key that never appeared can be told
    // apart from one that was read.
    var position: Int? = null
    var imageUrl: String? = null
    var title: String? = null
    var subTitle: String? = null
    var callToAction: CallToActionResponse? = null
    var highlighted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once with unexpectedNull. An
        // absent key only fails later, in missingProperty.
        0 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        1 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imageUrl", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // A JSON null and an absent key both leave subTitle null. The object cannot tell the two
        // apart.
        3 -> subTitle = nullableStringAdapter.fromJson(reader)
        4 -> callToAction = callToActionResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("callToAction", "callToAction", reader)
        5 -> highlighted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highlighted",
            "highlighted", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, including any nested object or array, keeps the reader lined
          // up on the next name for unknown keys.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("USELESS_ELVIS")
    return DuplicateContentBannerResponse(
        position = position ?: throw Util.missingProperty("position", "position", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subTitle = subTitle,
        callToAction = callToAction ?: throw Util.missingProperty("callToAction", "callToAction",
            reader),
        highlighted = highlighted ?: throw Util.missingProperty("highlighted", "highlighted",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DuplicateContentBannerResponse?) {
    if (value_ == null) {
      // A null banner cannot be written. A caller that needs null output must use nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subTitle")
    // The subTitle name is always written; whether a null value appears in the output depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("callToAction")
    callToActionResponseAdapter.toJson(writer, value_.callToAction)
    writer.name("highlighted")
    booleanAdapter.toJson(writer, value_.highlighted)
    writer.endObject()
  }
}
