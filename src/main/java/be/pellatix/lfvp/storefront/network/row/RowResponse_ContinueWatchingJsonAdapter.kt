/*
 * Reads and writes RowResponse.ContinueWatching as JSON through Moshi. fromJson walks the object's
 * keys and hands each known key to a sub-adapter, all of which are taken from the Moshi instance
 * at construction. It then builds the result either with the plain constructor or, when teasers
 * was absent, with a defaults constructor that is found by reflection and cached. Only teasers has
 * a default, and only teaserStyle may be null or missing.
 */
package be.pellatix.lfvp.storefront.network.row

import be.pellatix.lfvp.storefront.network.teaser.VodTeaserResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import vi.RowType
import wi.TeaserStyle
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RowResponse_ContinueWatchingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RowResponse.ContinueWatching>() {
  /**
   * The names that the JSON properties map to.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "id", "rowType", "metaData", "hasDetail", "title", "teaserStyle", "teasers")

  /**
   * Shared by id and title, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val rowTypeAdapter: JsonAdapter<RowType> =
      moshi.adapter(RowType::class.java, emptySet(), "rowType")

  private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> =
      moshi.adapter(
          TrackingMetaDataResponse::class.java, emptySet(), "metaData")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "hasDetail")

  /**
   * This is the only adapter whose null result is accepted: teaserStyle stays null whether its key
   * is absent or its value is JSON null.
   */
  private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> =
      moshi.adapter(TeaserStyle::class.java, emptySet(), "teaserStyle")

  private val listOfContinueWatchingAdapter:
      JsonAdapter<List<VodTeaserResponse.ContinueWatching>> =
      moshi.adapter(
          Types.newParameterizedType(
              List::class.java,
              VodTeaserResponse.ContinueWatching::class.java),
          emptySet(),
          "teasers")

  @Volatile
  private var constructorRef:
          Constructor<RowResponse.ContinueWatching>? =
      null

  override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("RowResponse.ContinueWatching").append(')') }

  /**
   * Values are gathered into nullable locals first, because keys may arrive in any order and
   * whether a key is present is only known at the end of the object.
   */
  override fun fromJson(reader: JsonReader): RowResponse.ContinueWatching {
    var id: String? = null
    var rowType: RowType? = null
    var metaData: TrackingMetaDataResponse? = null
    var hasDetail: Boolean? = null
    var title: String? = null
    var teaserStyle: TeaserStyle? = null
    var teasers: List<VodTeaserResponse.ContinueWatching>? = null
    // All bits start set. Bit 6 (0x40) stands for teasers, the one parameter with a default, and
    // it is cleared only when teasers is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so these branch numbers must follow the
      // order of that list. A repeated key is read again, and the later value wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, while an
        // absent key is caught after the loop by missingProperty.
        0 -> {
            // id: String
            id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
            // rowType: RowType
            rowType = rowTypeAdapter.fromJson(reader) ?: throw unexpectedNull("rowType",
                "rowType", reader)
        }
        2 -> {
            // metaData: TrackingMetaDataResponse
            metaData = trackingMetaDataResponseAdapter.fromJson(reader) ?: throw unexpectedNull(
                "metaData", "metaData", reader)
        }
        3 -> {
            // hasDetail: Boolean
            hasDetail = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasDetail",
                "hasDetail", reader)
        }
        4 -> {
            // title: String
            title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                reader)
        }
        5 -> {
            // teaserStyle: TeaserStyle?
            teaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
        }
        6 -> {
            // teasers: List<VodTeaserResponse.ContinueWatching>
            teasers = listOfContinueWatchingAdapter.fromJson(reader) ?: throw
                unexpectedNull("teasers", "teasers", reader)
            // Clearing bit 6 turns -1 into 0xffffffbf, which is exactly the value the check below
            // looks for.
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Both calls are needed: skipName drops the key and skipValue drops its whole value,
            // including nested objects, so the reader stays aligned on the next key.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With teasers present, mask0 is 0xffffffbf and the plain constructor runs. Without teasers,
    // mask0 is still -1 and teasers is null, so the defaults constructor sees bit 6 set and
    // supplies its own value.
    if (mask0 == 0xffffffbf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RowResponse.ContinueWatching(
          id = id ?: throw missingProperty("id", "id", reader),
          rowType = rowType ?: throw missingProperty("rowType", "rowType", reader),
          metaData = metaData ?: throw missingProperty("metaData", "metaData", reader),
          hasDetail = hasDetail ?: throw missingProperty("hasDetail", "hasDetail", reader),
          title = title ?: throw missingProperty("title", "title", reader),
          teaserStyle = teaserStyle,
          teasers = teasers as List<VodTeaserResponse.ContinueWatching>)
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes the mask values)
      val constructorRef = this.constructorRef ?:
          RowResponse.ContinueWatching::class.java
          .getDeclaredConstructor(String::class.java, RowType::class.java,
              TrackingMetaDataResponse::class.java, Boolean::class.javaPrimitiveType,
              String::class.java, TeaserStyle::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments must match the getDeclaredConstructor signature: the seven fields, then the
      // mask, then null in the DEFAULT_CONSTRUCTOR_MARKER slot. Required fields are still checked
      // for absence here.
      return constructorRef.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          rowType ?: throw missingProperty("rowType", "rowType", reader),
          metaData ?: throw missingProperty("metaData", "metaData", reader),
          hasDetail ?: throw missingProperty("hasDetail", "hasDetail", reader),
          title ?: throw missingProperty("title", "title", reader), teaserStyle, teasers,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RowResponse.ContinueWatching?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and each value goes through the same adapter
    // that fromJson uses for that key.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("rowType")
    rowTypeAdapter.toJson(writer, value_.rowType)
    writer.name("metaData")
    trackingMetaDataResponseAdapter.toJson(writer, value_.metaData)
    writer.name("hasDetail")
    booleanAdapter.toJson(writer, value_.hasDetail)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("teaserStyle")
    nullableTeaserStyleAdapter.toJson(writer, value_.teaserStyle)
    writer.name("teasers")
    listOfContinueWatchingAdapter.toJson(writer, value_.teasers)
    writer.endObject()
  }
}
