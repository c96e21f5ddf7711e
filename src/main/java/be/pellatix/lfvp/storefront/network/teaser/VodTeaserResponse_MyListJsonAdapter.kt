/*
 * Converts JSON objects to and from VodTeaserResponse.MyList through Moshi. fromJson reads the
 * keys in any order into local variables and uses a bit mask to record whether comingSoon
 * appeared. It then builds the object either with the plain constructor or with a defaults
 * constructor that it finds by reflection and caches in constructorRef. toJson writes all six keys
 * back in a fixed order. Both directions use the same per-type adapters, which are fetched from
 * Moshi once, when the adapter is constructed.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import content.BlockedFor
import content.ContentTarget
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class VodTeaserResponse_MyListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VodTeaserResponse.MyList>() {
  /**
   * selectName returns each name's index in this list, so the order here must match branches 0 to
   * 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "target", "blockedFor",
      "imageUrl", "overlayImageUrl", "comingSoon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val teaserTargetResponseAdapter: JsonAdapter<ContentTarget> =
      moshi.adapter(ContentTarget::class.java, emptySet(), "target")

  private val nullableBlockedForTypeAdapter: JsonAdapter<BlockedFor?> =
      moshi.adapter(BlockedFor::class.java, emptySet(), "blockedFor")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> =
      moshi.adapter(ComingSoonResponse::class.java, emptySet(), "comingSoon")

  @Volatile
  private var constructorRef: Constructor<VodTeaserResponse.MyList>? = null

  override fun fromJson(reader: JsonReader): VodTeaserResponse.MyList {
    var title: String? = null
    var target: ContentTarget? = null
    var blockedFor: BlockedFor? = null
    var imageUrl: String? = null
    var overlayImageUrl: String? = null
    var comingSoon: ComingSoonResponse? = null
    // Starts with all bits set (0xFFFFFFFF). Bit 0x20 is the sixth constructor parameter,
    // comingSoon. A set bit asks the defaults constructor to use that parameter's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          // An explicit JSON null for title fails here, while an absent title fails later through
          // missingProperty. If the key repeats, the later value overwrites the earlier one.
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
          blockedFor = nullableBlockedForTypeAdapter.fromJson(reader)
        }
        3 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          overlayImageUrl = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          // The bit is cleared even when the value is an explicit null, so a present null is
          // passed as null.
          comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
          // comingSoon was present, so its default value must not be used.
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0x20.inv(), which is -33, only when comingSoon was read: -1 with bit 5
    // cleared. No other bit is ever cleared in this method.
    if (mask0 == 0x20.inv()) {
      return VodTeaserResponse.MyList(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          target = target ?: throw Util.missingProperty("target", "target", reader),
          blockedFor = blockedFor,
          imageUrl = imageUrl,
          overlayImageUrl = overlayImageUrl,
          comingSoon = comingSoon
      )
    } else {
      // Go through the synthetic defaults constructor so the default of comingSoon applies.
      val localConstructor: Constructor<VodTeaserResponse.MyList> = this.constructorRef
          ?: VodTeaserResponse.MyList::class.java.getDeclaredConstructor(String::class.java,
          ContentTarget::class.java, BlockedFor::class.java, String::class.java,
          String::class.java, ComingSoonResponse::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the looked-up signature: the six properties, then the mask whose set
      // bits select defaults, then null for the DefaultConstructorMarker parameter.
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          target ?: throw Util.missingProperty("target", "target", reader),
          blockedFor,
          imageUrl,
          overlayImageUrl,
          comingSoon,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key, nullable ones included, in the same order as options. A null top-level value
   * is rejected, so callers that need to write null must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: VodTeaserResponse.MyList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("target")
    teaserTargetResponseAdapter.toJson(writer, value_.target)
    writer.name("blockedFor")
    nullableBlockedForTypeAdapter.toJson(writer, value_.blockedFor)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("overlayImageUrl")
    nullableStringAdapter.toJson(writer, value_.overlayImageUrl)
    writer.name("comingSoon")
    nullableComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
    writer.endObject()
  }

  /**
   * The capacity 46 is the exact length of the result: 21 characters of prefix, 24 of class name
   * and 1 parenthesis.
   */
  public override fun toString(): String =
      buildString(46) { append("GeneratedJsonAdapter(").append("VodTeaserResponse.MyList")
      append(')') }
}
