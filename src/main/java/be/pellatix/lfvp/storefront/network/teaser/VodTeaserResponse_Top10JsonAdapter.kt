/*
 * Reads and writes VodTeaserResponse.Top10 as JSON with Moshi. fromJson gathers the known keys
 * into local variables and always calls the primary constructor, since no field here is tracked
 * for a default value. toJson emits the same five keys. In both directions, the JSON names
 * portraitImageUrl and portraitOverlayImageUrl map to the imageUrl and overlayImageUrl properties.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import content.BlockedFor
import content.ContentTarget
import com.squareup.moshi.internal.Util

public class VodTeaserResponse_Top10JsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VodTeaserResponse.Top10>() {
  /**
   * These positions are the selectName results handled in fromJson. The two portrait names are the
   * wire names for the image properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "target",
      "portraitImageUrl", "portraitOverlayImageUrl", "blockedFor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val teaserTargetResponseAdapter: JsonAdapter<ContentTarget> =
      moshi.adapter(ContentTarget::class.java, emptySet(), "target")

  /**
   * This single adapter serves both portrait image keys in fromJson and in toJson.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "portraitImageUrl")

  private val nullableBlockedForTypeAdapter: JsonAdapter<BlockedFor?> =
      moshi.adapter(BlockedFor::class.java, emptySet(), "blockedFor")

  override fun fromJson(reader: JsonReader): VodTeaserResponse.Top10 {
    var title: String? = null
    var target: ContentTarget? = null
    var imageUrl: String? = null
    var overlayImageUrl: String? = null
    var blockedFor: BlockedFor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          // An explicit null title fails here, and a missing title fails when the object is built.
          // A repeated key keeps the last value.
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        1 -> {
          target = teaserTargetResponseAdapter.fromJson(reader)
          if (target == null) {
            throw Util.unexpectedNull("target", "target", reader)
          }
        }
        2 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          overlayImageUrl = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          blockedFor = nullableBlockedForTypeAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional keys that are absent stay null and are passed as null, not replaced by any
    // constructor default.
    return VodTeaserResponse.Top10(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        target = target ?: throw Util.missingProperty("target", "target", reader),
        imageUrl = imageUrl,
        overlayImageUrl = overlayImageUrl,
        blockedFor = blockedFor
    )
  }

  /**
   * Writes under the portrait names, so the output uses the same keys that fromJson reads. A null
   * Top10 is rejected.
   */
  override fun toJson(writer: JsonWriter, value_: VodTeaserResponse.Top10?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("target")
    teaserTargetResponseAdapter.toJson(writer, value_.target)
    writer.name("portraitImageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("portraitOverlayImageUrl")
    nullableStringAdapter.toJson(writer, value_.overlayImageUrl)
    writer.name("blockedFor")
    nullableBlockedForTypeAdapter.toJson(writer, value_.blockedFor)
    writer.endObject()
  }

  /**
   * The capacity 45 matches the result exactly: 21 for the prefix, 23 for the class name and 1 for
   * the parenthesis.
   */
  public override fun toString(): String =
      buildString(45) { append("GeneratedJsonAdapter(").append("VodTeaserResponse.Top10")
      append(')') }
}
