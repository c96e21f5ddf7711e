/*
 * Converts a SeasonResponse to and from JSON with the keys episodes, index, upsellBanner and
 * duplicateContentBanner. fromJson gathers the values and tracks in a bitmask whether episodes and
 * index arrived, since those two are masked as having constructor defaults. The two banners are
 * nullable and passed as read, or as null when absent. If both masked values are present, the
 * plain constructor is used; otherwise Kotlin's defaults-aware constructor is looked up by
 * reflection once and cached in constructorRef. toJson writes all four keys in list order.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SeasonResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeasonResponse>() {
  /**
   * Indices 0 to 3 of this list are the when branches in fromJson, so the two must stay in the
   * same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("episodes", "index", "upsellBanner",
      "duplicateContentBanner")

  private val listOfEpisodeResponseAdapter: JsonAdapter<List<EpisodeResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EpisodeResponse::class.java),
      emptySet(), "episodes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

  private val nullableUpsellBannerResponseAdapter:
      JsonAdapter<UpsellBannerResponse?> = moshi.adapter(UpsellBannerResponse::class.java,
      emptySet(), "upsellBanner")

  private val nullableDuplicateContentBannerResponseAdapter:
      JsonAdapter<DuplicateContentBannerResponse?> =
      moshi.adapter(DuplicateContentBannerResponse::class.java, emptySet(), "duplicateContentBanner")

  @Volatile
  private var constructorRef: Constructor<SeasonResponse>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SeasonResponse").append(')') }

  override fun fromJson(reader: JsonReader): SeasonResponse {
    var mask0 = -1
    var episodes: List<EpisodeResponse>? = null
    // The 0 is only a placeholder so that a primitive can be passed while bit 1 is still set; the
    // constructor then ignores it and uses its own default.
    var index: Int? = 0
    var upsellBanner: UpsellBannerResponse? = null
    var duplicateContentBanner: DuplicateContentBannerResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          episodes = listOfEpisodeResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodes", "episodes", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          upsellBanner = nullableUpsellBannerResponseAdapter.fromJson(reader)
        }
        3 -> {
          duplicateContentBanner = nullableDuplicateContentBannerResponseAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only when bits 0 and 1 are both cleared, meaning both episodes and index were
    // read; that is what keeps the cast and index!! from failing here. For example, a season with
    // only "episodes" leaves mask0 at 0xfffffffe and goes to the reflective call.
    if (mask0 == 0xfffffffc.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        @Suppress("UNCHECKED_CAST")
        return SeasonResponse(
            episodes = episodes as List<EpisodeResponse>,
            index = index!!,
            upsellBanner = upsellBanner,
            duplicateContentBanner = duplicateContentBanner
        )
    }
    // The parameter types follow the constructor's order, then come the mask int and the marker
    // type.
    val constructor = constructorRef ?: SeasonResponse::class.java.getDeclaredConstructor(
        List::class.java,
        Int::class.javaPrimitiveType,
        UpsellBannerResponse::class.java,
        DuplicateContentBannerResponse::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { constructorRef = it }
    // The banners are not in the mask, so a missing banner is passed as null rather than replaced
    // by a default.
    return constructor.newInstance(
        episodes,
        index,
        upsellBanner,
        duplicateContentBanner,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SeasonResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("episodes")
    listOfEpisodeResponseAdapter.toJson(writer, value_.episodes)
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.name("upsellBanner")
    nullableUpsellBannerResponseAdapter.toJson(writer, value_.upsellBanner)
    writer.name("duplicateContentBanner")
    nullableDuplicateContentBannerResponseAdapter.toJson(writer, value_.duplicateContentBanner)
    writer.endObject()
  }
}
