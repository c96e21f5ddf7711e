/*
 * Reads and writes CustomPushContentData as a JSON object with keys a and u. It passes the nested
 * tags object and the link string to adapters obtained from Moshi.
 */
package be.pellatix.lfvp.pushnotificationonesignal.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OneSignalPushContentExtractor_CustomPushContentDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OneSignalPushContentExtractor.CustomPushContentData>() {
  /**
   * The order of the options matters because selectName returns 0 for a and 1 for u, and the when
   * in fromJson relies on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("a", "u")

  private val nullableCustomTagsDataAdapter: JsonAdapter<OneSignalPushContentExtractor.CustomTagsData?> =
      moshi.adapter(OneSignalPushContentExtractor.CustomTagsData::class.java, emptySet(),
      "tags")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deepLink")

  override fun toString(): String = "GeneratedJsonAdapter(OneSignalPushContentExtractor.CustomPushContentData)"

  override fun fromJson(reader: JsonReader): OneSignalPushContentExtractor.CustomPushContentData {
    // Both fields start null and stay null when their key is absent or holds JSON null, so an
    // empty object {} yields CustomPushContentData(null, null).
    var tags: OneSignalPushContentExtractor.CustomTagsData? = null
    var deepLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tags = nullableCustomTagsDataAdapter.fromJson(reader)
        1 -> deepLink = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OneSignalPushContentExtractor.CustomPushContentData(
        tags = tags,
        deepLink = deepLink
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: OneSignalPushContentExtractor.CustomPushContentData?) {
    // Only non-null values can be written, so a null top-level value throws here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("a")
    nullableCustomTagsDataAdapter.toJson(writer, value_.tags)
    writer.name("u")
    nullableStringAdapter.toJson(writer, value_.deepLink)
    writer.endObject()
  }
}
