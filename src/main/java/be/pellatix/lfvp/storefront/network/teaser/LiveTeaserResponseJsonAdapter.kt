/*
 * Reads and writes the JSON form of LiveTeaserResponse with Moshi. The constructor resolves three
 * delegate adapters once, and both directions reuse them. fromJson collects the seven keys in any
 * order into nullable locals and builds the response only after the object closes. toJson writes
 * the same seven keys in a fixed order. Every property is required, so a JSON null or an absent
 * key ends in an exception rather than a default.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import wi.ContentTarget

class LiveTeaserResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveTeaserResponse>() {
  /**
   * The index of each name here is the branch number in fromJson, so reordering this list without
   * renumbering the when branches would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "name", "overlayImageUrl",
      "backgroundImageUrl", "progressGradientStart", "progressGradientEnd", "broadcasts")

  private val teaserTargetResponseAdapter: JsonAdapter<ContentTarget> =
      moshi.adapter(ContentTarget::class.java, emptySet(), "target")

  /**
   * One String adapter serves all five string properties, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val listOfLiveBroadcastResponseAdapter: JsonAdapter<List<LiveBroadcastResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LiveBroadcastResponse::class.java),
      emptySet(), "broadcasts")

  /**
   * A key present with JSON null throws unexpectedNull at once, while a key that never appears
   * throws missingProperty only after endObject. A repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): LiveTeaserResponse {
    var target: ContentTarget? = null
    var name: String? = null
    var overlayImageUrl: String? = null
    var backgroundImageUrl: String? = null
    var progressGradientStart: String? = null
    var progressGradientEnd: String? = null
    var broadcasts: List<LiveBroadcastResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> target = teaserTargetResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
            "target", reader)

        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> overlayImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overlayImageUrl",
            "overlayImageUrl", reader)

        3 -> backgroundImageUrl = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("backgroundImageUrl", "backgroundImageUrl", reader)

        4 -> progressGradientStart = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("progressGradientStart", "progressGradientStart", reader)

        5 -> progressGradientEnd = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("progressGradientEnd", "progressGradientEnd", reader)

        6 -> broadcasts = listOfLiveBroadcastResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("broadcasts", "broadcasts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so for the input {"name":"x"} the error names target, the
    // first missing property.
    return LiveTeaserResponse(
        target = target ?: throw Util.missingProperty("target", "target", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        overlayImageUrl = overlayImageUrl ?: throw Util.missingProperty("overlayImageUrl",
            "overlayImageUrl", reader),
        backgroundImageUrl = backgroundImageUrl ?:
              throw Util.missingProperty("backgroundImageUrl", "backgroundImageUrl", reader),
        progressGradientStart = progressGradientStart ?:
              throw Util.missingProperty("progressGradientStart", "progressGradientStart", reader),
        progressGradientEnd = progressGradientEnd ?:
              throw Util.missingProperty("progressGradientEnd", "progressGradientEnd", reader),
        broadcasts = broadcasts ?: throw Util.missingProperty("broadcasts", "broadcasts", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null; wrapping this adapter with
   * nullSafe() is the way to allow null.
   */
  override fun toJson(writer: JsonWriter, value_: LiveTeaserResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    teaserTargetResponseAdapter.toJson(writer, value_.target)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("overlayImageUrl")
    stringAdapter.toJson(writer, value_.overlayImageUrl)
    writer.name("backgroundImageUrl")
    stringAdapter.toJson(writer, value_.backgroundImageUrl)
    writer.name("progressGradientStart")
    stringAdapter.toJson(writer, value_.progressGradientStart)
    writer.name("progressGradientEnd")
    stringAdapter.toJson(writer, value_.progressGradientEnd)
    writer.name("broadcasts")
    // Each list element is written by whatever adapter Moshi supplies for LiveBroadcastResponse.
    listOfLiveBroadcastResponseAdapter.toJson(writer, value_.broadcasts)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LiveTeaserResponse)"
}
