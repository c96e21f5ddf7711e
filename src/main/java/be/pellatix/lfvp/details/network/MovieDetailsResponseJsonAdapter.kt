/*
 * Converts a movie details JSON object to MovieDetailsResponse and back, using one Moshi adapter
 * per property type, shared by every property of that type. fromJson reads the object once. It
 * matches each name against options by index, keeps the decoded value in a local and clears that
 * index's bit in mask0. Afterwards the mask decides between calling the primary constructor
 * directly and calling Kotlin's default-argument constructor, which is found by reflection and
 * cached in constructorRef. toJson writes every property back in the same fixed order. The order
 * of names in options, the when branches, the mask bits and the constructor parameters must all
 * line up.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * The Moshi instance is used only during construction to look up the property adapters, and it is
 * not stored.
 */
public class MovieDetailsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MovieDetailsResponse>() {
  /**
   * The position of each name here is what selectName returns, the branch number in fromJson and
   * the bit cleared in mask0, so inserting or reordering a name means renumbering all three; for
   * example "type" is index 25 and clears bit 25, 0x02000000.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("abroad", "id",
      "playerPositionSeconds", "durationSeconds", "name", "productionYear", "description",
      "backgroundImageUrl", "portraitTeaserImageUrl", "portraitTeaserOverlayImageUrl", "createdAt",
      "availability", "channelLogoUrl", "broadcastTimestamp", "blockedFor", "downloadAllowed",
      "ratingIcons", "meta", "addedToMyList", "moreLikeThis", "comingSoon", "playButton",
      "activeTrailerId", "premiumProductLogoUrl", "upsell", "type")

  /**
   * Shared by abroad, downloadAllowed and addedToMyList; the last argument only labels the lookup
   * for Moshi's error messages, so "abroad" does not limit where the adapter is used.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "abroad")

  /**
   * Shared by the three non-null strings id, name and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * Long::class.java is the primitive long type; shared by playerPositionSeconds and createdAt.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "playerPositionSeconds")

  /**
   * Uses the boxed Integer type so a JSON null can decode to null; shared by durationSeconds and
   * productionYear.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "durationSeconds")

  /**
   * Shared by all eight nullable string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "description")

  private val nullableDetailAvailabilityResponseAdapter:
      JsonAdapter<DetailAvailabilityResponse?> = moshi.adapter<DetailAvailabilityResponse?>(
      DetailAvailabilityResponse::class.java, emptySet(), "availability")

  /**
   * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must have one
   * registered, otherwise constructing this adapter fails.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
      emptySet(), "broadcastTimestamp")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi picks an adapter that decodes each
   * element as String rather than a raw List.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "ratingIcons")

  private val listOfMetaDataResponseAdapter: JsonAdapter<List<MetaDataResponse>> =
      moshi.adapter<List<MetaDataResponse>>(Types.newParameterizedType(List::class.java,
      MetaDataResponse::class.java), emptySet(), "meta")

  private val nullableMoreLikeThisResponseAdapter: JsonAdapter<MoreLikeThisResponse?> =
      moshi.adapter<MoreLikeThisResponse?>(MoreLikeThisResponse::class.java, emptySet(),
      "moreLikeThis")

  private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> =
      moshi.adapter<ComingSoonResponse?>(ComingSoonResponse::class.java, emptySet(), "comingSoon")

  private val nullablePlayButtonResponseAdapter: JsonAdapter<PlayButtonResponse?> =
      moshi.adapter<PlayButtonResponse?>(PlayButtonResponse::class.java, emptySet(), "playButton")

  private val nullableDetailUpsellResponseAdapter: JsonAdapter<DetailUpsellResponse?> =
      moshi.adapter<DetailUpsellResponse?>(DetailUpsellResponse::class.java, emptySet(), "upsell")

  @Volatile
  private var constructorRef: Constructor<MovieDetailsResponse>? = null

  /**
   * Never returns null itself: both exits build a MovieDetailsResponse, one directly and one
   * through reflection.
   */
  override fun fromJson(reader: JsonReader): MovieDetailsResponse? {
    // Starts with all 32 bits set; bits 0 to 25 stand for the 26 properties and are cleared as
    // each is read, while bits 26 to 31 are never touched.
    var mask0 = -1
    // Boolean and Long locals get non-null placeholders because reflection cannot pass null for a
    // primitive parameter; if the key is absent, the placeholder reaches the default-argument
    // constructor, which uses the declared default instead when the parameter has one.
    var abroad: Boolean? = false
    var id: String? = null
    var playerPositionSeconds: Long? = 0L
    var durationSeconds: Int? = null
    var name: String? = null
    var productionYear: Int? = null
    var description: String? = null
    var backgroundImageUrl: String? = null
    var portraitTeaserImageUrl: String? = null
    var portraitTeaserOverlayImageUrl: String? = null
    var createdAt: Long? = 0L
    var availability: DetailAvailabilityResponse? = null
    var channelLogoUrl: String? = null
    var broadcastTimestamp: Date? = null
    var blockedFor: String? = null
    var downloadAllowed: Boolean? = false
    var ratingIcons: List<String>? = null
    var meta: List<MetaDataResponse>? = null
    var addedToMyList: Boolean? = false
    var moreLikeThis: MoreLikeThisResponse? = null
    var comingSoon: ComingSoonResponse? = null
    var playButton: PlayButtonResponse? = null
    var activeTrailerId: String? = null
    var premiumProductLogoUrl: String? = null
    var upsell: DetailUpsellResponse? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null property fails here with the property name in the
          // message; a duplicate key just overwrites the earlier value and clears the same bit
          // again.
          abroad = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abroad", "abroad",
              reader)

          // $mask 0inv() = 0xfffffffe
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // $mask 0inv() = 0xfffffffd
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          playerPositionSeconds = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playerPositionSeconds", "playerPositionSeconds", reader)

          // $mask 0inv() = 0xfffffffb
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          // A JSON null is accepted and still clears bit 3, so an explicit null replaces any
          // default, while an absent key leaves the bit set so the default applies.
          durationSeconds = nullableIntAdapter.fromJson(reader)
          // $mask 0inv() = 0xfffffff7
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          // $mask 0inv() = 0xffffffef
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          productionYear = nullableIntAdapter.fromJson(reader)
          // $mask 0inv() = 0xffffffdf
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          description = nullableStringAdapter.fromJson(reader)
          // $mask 0inv() = 0xffffffbf
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          backgroundImageUrl = nullableStringAdapter.fromJson(reader)
          // $mask 0inv() = 0xffffff7f
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          portraitTeaserImageUrl = nullableStringAdapter.fromJson(reader)
          // $mask 0inv() = 0xfffffeff
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        9 -> {
          portraitTeaserOverlayImageUrl = nullableStringAdapter.fromJson(reader)
          // $mask 0inv() = 0xfffffdff
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        10 -> {
          createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
          // $mask 0inv() = 0xfffffbff
          mask0 = mask0 and 0xfffffbff.toInt()
        }

        11 -> {
          availability = nullableDetailAvailabilityResponseAdapter.fromJson(reader)
          // $mask 0inv() = 0xfffff7ff
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        12 -> {
          channelLogoUrl = nullableStringAdapter.fromJson(reader)
          // $mask 0inv() = 0xffffefff
          mask0 = mask0 and 0xffffefff.toInt()
        }

        13 -> {
          broadcastTimestamp = nullableDateAdapter.fromJson(reader)
          // $mask 0inv() = 0xffffdfff
          mask0 = mask0 and 0xffffdfff.toInt()
        }

        14 -> {
          blockedFor = nullableStringAdapter.fromJson(reader)
          // $mask 0inv() = 0xffffbfff
          mask0 = mask0 and 0xffffbfff.toInt()
        }

        15 -> {
          downloadAllowed = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("downloadAllowed", "downloadAllowed", reader)

          // $mask 0inv() = 0xffff7fff
          mask0 = mask0 and 0xffff7fff.toInt()
        }

        16 -> {
          // A null list is rejected like a null scalar; an empty array decodes to an empty list
          // and is accepted.
          ratingIcons = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ratingIcons", "ratingIcons", reader)

          // $mask 0inv() = 0xfffeffff
          mask0 = mask0 and 0xfffeffff.toInt()
        }

        17 -> {
          meta = listOfMetaDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta",
              "meta", reader)

          // $mask 0inv() = 0xfffdffff
          mask0 = mask0 and 0xfffdffff.toInt()
        }

        18 -> {
          addedToMyList = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("addedToMyList", "addedToMyList", reader)

          // $mask 0inv() = 0xfffbffff
          mask0 = mask0 and 0xfffbffff.toInt()
        }

        19 -> {
          moreLikeThis = nullableMoreLikeThisResponseAdapter.fromJson(reader)
          // $mask 0inv() = 0xfff7ffff
          mask0 = mask0 and 0xfff7ffff.toInt()
        }

        20 -> {
          comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
          // $mask 0inv() = 0xffefffff
          mask0 = mask0 and 0xffefffff.toInt()
        }

        21 -> {
          playButton = nullablePlayButtonResponseAdapter.fromJson(reader)
          // $mask 0inv() = 0xffdfffff
          mask0 = mask0 and 0xffdfffff.toInt()
        }

        22 -> {
          activeTrailerId = nullableStringAdapter.fromJson(reader)
          // $mask 0inv() = 0xffbfffff
          mask0 = mask0 and 0xffbfffff.toInt()
        }

        23 -> {
          premiumProductLogoUrl = nullableStringAdapter.fromJson(reader)
          // $mask 0inv() = 0xff7fffff
          mask0 = mask0 and 0xff7fffff.toInt()
        }

        24 -> {
          upsell = nullableDetailUpsellResponseAdapter.fromJson(reader)
          // $mask 0inv() = 0xfeffffff
          mask0 = mask0 and 0xfeffffff.toInt()
        }

        25 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          // $mask 0inv() = 0xfdffffff
          mask0 = mask0 and 0xfdffffff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unknown key and skipValue its whole
          // value, nested objects included, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Once all 26 names are seen, only the top six bits remain, giving 0xfc000000. For example, if
    // only "durationSeconds" (bit 3) is missing, mask0 is 0xfc000008 and control falls through to
    // the reflective path.
    if (mask0 == 0xfc000000.toInt()) {
      // Every property was present, so the primary constructor can be called directly
      return MovieDetailsResponse(
          abroad as Boolean,
          id as String,
          playerPositionSeconds as Long,
          durationSeconds,
          name as String,
          productionYear,
          description,
          backgroundImageUrl,
          portraitTeaserImageUrl,
          portraitTeaserOverlayImageUrl,
          createdAt as Long,
          availability,
          channelLogoUrl,
          broadcastTimestamp,
          blockedFor,
          downloadAllowed as Boolean,
          ratingIcons as List<String>,
          meta as List<MetaDataResponse>,
          addedToMyList as Boolean,
          moreLikeThis,
          comingSoon,
          playButton,
          activeTrailerId,
          premiumProductLogoUrl,
          upsell,
          type as String
      )
    }
    // The signature lists the 26 parameters of the primary constructor in order, with non-null
    // Boolean and Long as primitives and Int? as boxed Integer. Kotlin's default-argument
    // constructor then appends an int mask and a marker parameter. Any change to
    // MovieDetailsResponse's parameters must be mirrored here, or the lookup throws
    // NoSuchMethodException.
    val localConstructor: Constructor<MovieDetailsResponse> = this.constructorRef ?:
        MovieDetailsResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        String::class.java, Long::class.javaPrimitiveType, Int::class.javaObjectType,
        String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
        String::class.java, String::class.java, Long::class.javaPrimitiveType,
        DetailAvailabilityResponse::class.java, String::class.java, Date::class.java,
        String::class.java, Boolean::class.javaPrimitiveType, List::class.java, List::class.java,
        Boolean::class.javaPrimitiveType, MoreLikeThisResponse::class.java,
        ComingSoonResponse::class.java, PlayButtonResponse::class.java, String::class.java,
        String::class.java, DetailUpsellResponse::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
    // Passing mask0 makes the constructor substitute defaults for each parameter whose bit is
    // still set, and the trailing null fills the marker slot; an exception thrown inside the
    // constructor arrives wrapped in InvocationTargetException.
    return localConstructor.newInstance(
        abroad,
        id,
        playerPositionSeconds,
        durationSeconds,
        name,
        productionYear,
        description,
        backgroundImageUrl,
        portraitTeaserImageUrl,
        portraitTeaserOverlayImageUrl,
        createdAt,
        availability,
        channelLogoUrl,
        broadcastTimestamp,
        blockedFor,
        downloadAllowed,
        ratingIcons,
        meta,
        addedToMyList,
        moreLikeThis,
        comingSoon,
        playButton,
        activeTrailerId,
        premiumProductLogoUrl,
        upsell,
        type,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes all 26 names in options order whatever their values; null nullable values go to the
   * writer as JSON null, and the writer's serializeNulls setting decides whether such a name is
   * kept.
   */
  override fun toJson(writer: JsonWriter, value_: MovieDetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("abroad")
    booleanAdapter.toJson(writer, value_.abroad)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("playerPositionSeconds")
    longAdapter.toJson(writer, value_.playerPositionSeconds)
    writer.name("durationSeconds")
    nullableIntAdapter.toJson(writer, value_.durationSeconds)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("productionYear")
    nullableIntAdapter.toJson(writer, value_.productionYear)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("backgroundImageUrl")
    nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
    writer.name("portraitTeaserImageUrl")
    nullableStringAdapter.toJson(writer, value_.portraitTeaserImageUrl)
    writer.name("portraitTeaserOverlayImageUrl")
    nullableStringAdapter.toJson(writer, value_.portraitTeaserOverlayImageUrl)
    writer.name("createdAt")
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("availability")
    nullableDetailAvailabilityResponseAdapter.toJson(writer, value_.availability)
    writer.name("channelLogoUrl")
    nullableStringAdapter.toJson(writer, value_.channelLogoUrl)
    writer.name("broadcastTimestamp")
    nullableDateAdapter.toJson(writer, value_.broadcastTimestamp)
    writer.name("blockedFor")
    nullableStringAdapter.toJson(writer, value_.blockedFor)
    writer.name("downloadAllowed")
    booleanAdapter.toJson(writer, value_.downloadAllowed)
    writer.name("ratingIcons")
    listOfStringAdapter.toJson(writer, value_.ratingIcons)
    writer.name("meta")
    listOfMetaDataResponseAdapter.toJson(writer, value_.meta)
    writer.name("addedToMyList")
    booleanAdapter.toJson(writer, value_.addedToMyList)
    writer.name("moreLikeThis")
    nullableMoreLikeThisResponseAdapter.toJson(writer, value_.moreLikeThis)
    writer.name("comingSoon")
    nullableComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
    writer.name("playButton")
    nullablePlayButtonResponseAdapter.toJson(writer, value_.playButton)
    writer.name("activeTrailerId")
    nullableStringAdapter.toJson(writer, value_.activeTrailerId)
    writer.name("premiumProductLogoUrl")
    nullableStringAdapter.toJson(writer, value_.premiumProductLogoUrl)
    writer.name("upsell")
    nullableDetailUpsellResponseAdapter.toJson(writer, value_.upsell)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The 42 reserved characters exactly fit the returned label: 21 for the prefix and its
   * parenthesis, 20 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MovieDetailsResponse").append(')') }
}
