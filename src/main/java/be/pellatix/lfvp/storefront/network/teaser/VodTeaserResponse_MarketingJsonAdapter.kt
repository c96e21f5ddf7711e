/*
 * Converts JSON objects to and from VodTeaserResponse.Marketing with Moshi, using the thirteen
 * keys in the options table for both reading and writing. Adapters for String, ContentTarget,
 * ComingSoonResponse and primitive Boolean are looked up once and shared by every property of
 * matching type and nullability. fromJson collects values into locals and tracks two defaulted
 * properties, comingSoon and showOverlay, in a bitmask. It uses the primary constructor when both
 * are present, and otherwise a cached reflective defaults constructor. toJson writes all thirteen
 * keys in table order.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import wi.ContentTarget
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [VodTeaserResponse.Marketing].
 */
class VodTeaserResponse_MarketingJsonAdapter(moshi: Moshi) :
    JsonAdapter<VodTeaserResponse.Marketing>() {

  /**
   * Lazily filled handle to the defaults constructor, shared by every later call that needs
   * defaults.
   */
  @Volatile
  private var constructorRef: Constructor<VodTeaserResponse.Marketing>? = null

  /**
   * Branch numbers in fromJson are positions in this list, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "target",
      "comingSoon",
      "tagline",
      "bannerAltText",
      "largeImageUrl",
      "mediumImageUrl",
      "mobileImageUrl",
      "overlayImageUrl",
      "showOverlay",
      "trailerId",
      "addedToMyList",
      "logoUrl",
  )

  /**
   * Serves title, largeImageUrl, mediumImageUrl and mobileImageUrl, and each of them rejects a
   * JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "title",
  )

  private val teaserTargetResponseAdapter: JsonAdapter<ContentTarget> = moshi.adapter(
      ContentTarget::class.java,
      emptySet(),
      "target",
  )

  private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> = moshi.adapter(
      ComingSoonResponse::class.java,
      emptySet(),
      "comingSoon",
  )

  /**
   * Serves tagline, bannerAltText, overlayImageUrl, trailerId and logoUrl, all of which accept a
   * JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "tagline",
  )

  /**
   * Shared by showOverlay and addedToMyList.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType,
      emptySet(),
      "showOverlay",
  )

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("VodTeaserResponse.Marketing").append(')')
  }

  /**
   * Reads known keys into locals and skips unknown ones. A present-but-null required value fails
   * immediately, and an absent required value fails after the loop. The required properties are
   * title, target, the three image URLs and addedToMyList.
   */
  override fun fromJson(reader: JsonReader): VodTeaserResponse.Marketing {
    // false is a placeholder. If the key is absent, bit 9 stays set and the constructor's default
    // for showOverlay is used instead.
    var showOverlay: Boolean? = false
    reader.beginObject()
    // A cleared bit marks a property with a default value that was present in the JSON.
    var mask0 = -1
    var title: String? = null
    var target: ContentTarget? = null
    var comingSoon: ComingSoonResponse? = null
    var tagline: String? = null
    var bannerAltText: String? = null
    var largeImageUrl: String? = null
    var mediumImageUrl: String? = null
    var mobileImageUrl: String? = null
    // Holds the value of the "overlayImageUrl" key and is passed as the overlayImageUrl parameter.
    var bitmovinImageUrl: String? = null
    var trailerId: String? = null
    var addedToMyList: Boolean? = null
    var logoUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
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
          comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
          // Bit 2 matches comingSoon, the third constructor parameter. A JSON null still clears
          // it, so an explicit null overrides the default.
          mask0 = mask0 and 0x4.inv()
        }

        3 -> tagline = nullableStringAdapter.fromJson(reader)

        4 -> bannerAltText = nullableStringAdapter.fromJson(reader)

        // largeImageUrl has no default bit. Leaving it out fails later with missingProperty.
        5 -> {
          largeImageUrl = stringAdapter.fromJson(reader)
          if (largeImageUrl == null) {
            throw Util.unexpectedNull("largeImageUrl", "largeImageUrl", reader)
          }
        }

        6 -> {
          mediumImageUrl = stringAdapter.fromJson(reader)
          if (mediumImageUrl == null) {
            throw Util.unexpectedNull("mediumImageUrl", "mediumImageUrl", reader)
          }
        }

        7 -> {
          mobileImageUrl = stringAdapter.fromJson(reader)
          if (mobileImageUrl == null) {
            throw Util.unexpectedNull("mobileImageUrl", "mobileImageUrl", reader)
          }
        }

        8 -> bitmovinImageUrl = nullableStringAdapter.fromJson(reader)

        9 -> {
          showOverlay = booleanAdapter.fromJson(reader)
          if (showOverlay == null) {
            throw Util.unexpectedNull("showOverlay", "showOverlay", reader)
          }
          // Bit 9 matches showOverlay, the tenth constructor parameter.
          mask0 = mask0 and 0x200.inv()
        }

        10 -> trailerId = nullableStringAdapter.fromJson(reader)

        11 -> {
          // addedToMyList is required despite sharing the Boolean adapter with showOverlay, since
          // it has no mask bit.
          addedToMyList = booleanAdapter.fromJson(reader)
          if (addedToMyList == null) {
            throw Util.unexpectedNull("addedToMyList", "addedToMyList", reader)
          }
        }

        12 -> logoUrl = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -517 is -1 with bits 2 and 9 cleared (0x204 = 516, and -1 - 516 = -517), meaning both
    // comingSoon and showOverlay were present. The showOverlay cast is then safe, because a null
    // would have thrown when read.
    if (mask0 == -517) {
      // All properties with default values were present, so the primary constructor is used.
      return VodTeaserResponse.Marketing(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          target = target ?: throw Util.missingProperty("target", "target", reader),
          comingSoon = comingSoon,
          tagline = tagline,
          bannerAltText = bannerAltText,
          largeImageUrl = largeImageUrl ?: throw Util.missingProperty(
              "largeImageUrl",
              "largeImageUrl",
              reader,
          ),
          mediumImageUrl = mediumImageUrl ?: throw Util.missingProperty(
              "mediumImageUrl",
              "mediumImageUrl",
              reader,
          ),
          mobileImageUrl = mobileImageUrl ?: throw Util.missingProperty(
              "mobileImageUrl",
              "mobileImageUrl",
              reader,
          ),
          overlayImageUrl = bitmovinImageUrl,
          showOverlay = showOverlay as Boolean,
          trailerId = trailerId,
          addedToMyList = addedToMyList ?: throw
          Util.missingProperty("addedToMyList", "addedToMyList", reader),
          logoUrl = logoUrl,
      )
    } else {
      // Some defaults are needed, so the synthetic defaults constructor is invoked reflectively.
      val localConstructor: Constructor<VodTeaserResponse.Marketing> = this.constructorRef
          ?: VodTeaserResponse.Marketing::class.java.getDeclaredConstructor(
              String::class.java,
              ContentTarget::class.java,
              ComingSoonResponse::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.javaPrimitiveType,
              String::class.java,
              Boolean::class.javaPrimitiveType,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
      // Arguments go in constructor order, then mask0 and a null marker. For example, JSON with
      // comingSoon but no showOverlay gives mask0 = -5, so bit 9 is still set and the false
      // placeholder is replaced by the default.
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          target ?: throw Util.missingProperty("target", "target", reader),
          comingSoon,
          tagline,
          bannerAltText,
          largeImageUrl ?: throw Util.missingProperty(
              "largeImageUrl",
              "largeImageUrl",
              reader,
          ),
          mediumImageUrl ?: throw Util.missingProperty(
              "mediumImageUrl",
              "mediumImageUrl",
              reader,
          ),
          mobileImageUrl ?: throw Util.missingProperty(
              "mobileImageUrl",
              "mobileImageUrl",
              reader,
          ),
          bitmovinImageUrl,
          showOverlay,
          trailerId,
          addedToMyList ?: throw
          Util.missingProperty("addedToMyList", "addedToMyList", reader),
          logoUrl,
          mask0,
          /* DefaultConstructorMarker */ null,
      )
    }
  }

  /**
   * Emits every property, nulls included, under the same names the reader accepts. Whether nulls
   * appear in the output follows the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: VodTeaserResponse.Marketing?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("target")
    teaserTargetResponseAdapter.toJson(writer, value_.target)
    writer.name("comingSoon")
    nullableComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
    writer.name("tagline")
    nullableStringAdapter.toJson(writer, value_.tagline)
    writer.name("bannerAltText")
    nullableStringAdapter.toJson(writer, value_.bannerAltText)
    writer.name("largeImageUrl")
    stringAdapter.toJson(writer, value_.largeImageUrl)
    writer.name("mediumImageUrl")
    stringAdapter.toJson(writer, value_.mediumImageUrl)
    writer.name("mobileImageUrl")
    stringAdapter.toJson(writer, value_.mobileImageUrl)
    // The overlayImageUrl property goes out under the key that fromJson reads into
    // bitmovinImageUrl.
    writer.name("overlayImageUrl")
    nullableStringAdapter.toJson(writer, value_.overlayImageUrl)
    writer.name("showOverlay")
    booleanAdapter.toJson(writer, value_.showOverlay)
    writer.name("trailerId")
    nullableStringAdapter.toJson(writer, value_.trailerId)
    writer.name("addedToMyList")
    booleanAdapter.toJson(writer, value_.addedToMyList)
    writer.name("logoUrl")
    nullableStringAdapter.toJson(writer, value_.logoUrl)
    writer.endObject()
  }
}
