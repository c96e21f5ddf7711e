/*
 * Converts JSON objects to and from NextRecommendationResponse with Moshi. fromJson reads each
 * known key through a per-type delegate adapter and clears a bit in mask0 for each property that
 * has a Kotlin default. If every defaulted property was present, it calls the constructor
 * directly. Otherwise it calls the synthetic defaults constructor, found by reflection and cached
 * in constructorRef, so Kotlin fills in the missing defaults. Required keys that hold null throw
 * while reading, and required keys that are absent throw only after the whole object is consumed.
 * toJson writes all ten properties in a fixed order.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NextRecommendationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NextRecommendationResponse>() {
  /**
   * Key order fixes the indices that selectName returns, and the branches in fromJson match those
   * indices, so reordering here needs matching changes there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "addedToMyList", "backgroundImageUrl", "playableId", "detailId", "meta",
      "autoPlayAfterSeconds", "titleArtImageUrl", "labels")

  /**
   * Shared by all four nullable string properties; the last argument is a property name Moshi uses
   * when reporting errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "addedToMyList")

  /**
   * Used for both playableId and detailId; a JSON null comes back as null, which fromJson turns
   * into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "playableId")

  private val nullableTrackingMetaDataResponseAdapter:
      JsonAdapter<TrackingMetaDataResponse?> = moshi.adapter(TrackingMetaDataResponse::class.java,
      emptySet(), "meta")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "autoPlayAfterSeconds")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "labels")

  /**
   * Synthetic defaults constructor, looked up on first need and then reused; volatile so a value
   * stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<NextRecommendationResponse>? = null

  override fun fromJson(reader: JsonReader): NextRecommendationResponse {
    // All 32 bits start set, and a cleared bit records that the property at that parameter index
    // was read, for example bit value 4 for addedToMyList.
    var mask0 = -1
    var name: String? = null
    var description: String? = null
    var addedToMyList: Boolean? = false
    var backgroundImageUrl: String? = null
    var playableId: String? = null
    var detailId: String? = null
    var meta: TrackingMetaDataResponse? = null
    var autoPlayAfterSeconds: Int? = null
    var titleArtImageUrl: String? = null
    var labels: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          addedToMyList = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("addedToMyList", "addedToMyList", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          backgroundImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // No mask bit: playableId has no default, so its absence is only detected after
          // endObject.
          playableId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("playableId", "playableId", reader)
        }
        5 -> {
          detailId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("detailId", "detailId", reader)
        }
        6 -> {
          meta = nullableTrackingMetaDataResponseAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> autoPlayAfterSeconds = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("autoPlayAfterSeconds", "autoPlayAfterSeconds", reader)
        8 -> {
          // Nullable without a default, so it gets no mask bit and stays null when absent.
          titleArtImageUrl = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          // A JSON null list is rejected rather than replaced by the empty default.
          labels = listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("labels", "labels", reader)
          mask0 = mask0 and 512.inv()
        }
      }
    }
    reader.endObject()
    // -592 is -1 with the bits 1, 2, 4, 8, 64 and 512 cleared (sum 591), meaning all six defaulted
    // properties were present and the plain constructor suffices. The cast on labels holds here
    // because bit 512 is only cleared after a non-null list is stored.
    if (mask0 == -592) {
      return NextRecommendationResponse(
        name = name,
        description = description,
        addedToMyList = addedToMyList ?: false,
        backgroundImageUrl = backgroundImageUrl,
        playableId = playableId ?:
            throw Util.missingProperty("playableId", "playableId", reader),
        detailId = detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
        meta = meta,
        autoPlayAfterSeconds = autoPlayAfterSeconds
            ?: throw Util.missingProperty("autoPlayAfterSeconds", "autoPlayAfterSeconds", reader),
        titleArtImageUrl = titleArtImageUrl,
        labels = labels as List<String>
      )
    } else {
      // Example: a body without labels leaves bit 512 set, so mask0 is -80 and this path runs; the
      // reflective constructor takes the ten properties, then the mask and a marker, and
      // substitutes emptyList() for labels.
      @Suppress("UNCHECKED_CAST")
      // Reflectively fetch the constructor, if it's the first time we're being asked to do so.
      val localConstructor: Constructor<NextRecommendationResponse> = this.constructorRef ?:
          NextRecommendationResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, TrackingMetaDataResponse::class.java, Int::class.javaPrimitiveType,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required values are checked in argument order, so when several are missing the error names
      // the first of playableId, detailId and autoPlayAfterSeconds.
      return localConstructor.newInstance(
        name,
        description,
        addedToMyList ?: false,
        backgroundImageUrl,
        playableId ?: throw Util.missingProperty("playableId", "playableId", reader),
        detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
        meta,
        autoPlayAfterSeconds ?:
            throw Util.missingProperty("autoPlayAfterSeconds", "autoPlayAfterSeconds", reader),
        titleArtImageUrl,
        labels,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NextRecommendationResponse?) {
    // Null values are rejected here; callers that need null support wrap this adapter with
    // nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten keys are written in declaration order, and null nullable fields are passed to their
    // adapters as null.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("addedToMyList")
    booleanAdapter.toJson(writer, value_.addedToMyList)
    writer.name("backgroundImageUrl")
    nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
    writer.name("playableId")
    stringAdapter.toJson(writer, value_.playableId)
    writer.name("detailId")
    stringAdapter.toJson(writer, value_.detailId)
    writer.name("meta")
    nullableTrackingMetaDataResponseAdapter.toJson(writer, value_.meta)
    writer.name("autoPlayAfterSeconds")
    intAdapter.toJson(writer, value_.autoPlayAfterSeconds)
    writer.name("titleArtImageUrl")
    nullableStringAdapter.toJson(writer, value_.titleArtImageUrl)
    writer.name("labels")
    listOfStringAdapter.toJson(writer, value_.labels)
    writer.endObject()
  }

  /**
   * Capacity 48 is exactly the result length: 21 for the prefix, 26 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("NextRecommendationResponse").append(')') }
}
