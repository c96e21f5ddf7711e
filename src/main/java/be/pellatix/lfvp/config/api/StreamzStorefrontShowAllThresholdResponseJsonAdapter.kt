/*
 * Reads and writes StreamzStorefrontShowAllThresholdResponse as a JSON object with integer fields
 * phone, tablet and tv, any of which may be omitted. fromJson records in a bit mask which fields
 * arrived. When all three came in, it calls the primary constructor. Otherwise it calls the Kotlin
 * defaults constructor, found by reflection, so absent fields take their declared default of zero.
 * That constructor is looked up once and cached in a volatile field shared across calls.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class StreamzStorefrontShowAllThresholdResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<StreamzStorefrontShowAllThresholdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "tablet",
      "tv")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "phone")

  /**
   * Concurrent first calls may each look the constructor up; the volatile write lets later calls
   * on any thread see the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<StreamzStorefrontShowAllThresholdResponse>? = null

  public override fun fromJson(reader: JsonReader): StreamzStorefrontShowAllThresholdResponse {
    var phoneThreshold: Int? = 0
    var tabletThreshold: Int? = 0
    var tvThreshold: Int? = 0
    // Starts with every bit set; reading phone, tablet or tv clears bit 0, 1 or 2. For example,
    // JSON with only tablet leaves 0xfffffffd, telling the defaults constructor to fill phone and
    // tv.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          phoneThreshold = intAdapter.fromJson(reader) ?: throw unexpectedNull("phone", "phone",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tabletThreshold = intAdapter.fromJson(reader) ?: throw unexpectedNull("tablet", "tablet",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tvThreshold = intAdapter.fromJson(reader) ?: throw unexpectedNull("tv", "tv", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared, so every field was read and the !! casts
    // cannot fail.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StreamzStorefrontShowAllThresholdResponse(
          phone = phoneThreshold!!,
          tablet = tabletThreshold!!,
          tv = tvThreshold!!
        )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<StreamzStorefrontShowAllThresholdResponse> =
          this.constructorRef ?: StreamzStorefrontShowAllThresholdResponse::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that sets the defaults constructor's
      // signature apart from the primary one.
      return localConstructor.newInstance(
          phoneThreshold,
          tabletThreshold,
          tvThreshold,
          mask0,
          null
        )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: StreamzStorefrontShowAllThresholdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    intAdapter.toJson(writer, value_.phone)
    writer.name("tablet")
    intAdapter.toJson(writer, value_.tablet)
    writer.name("tv")
    intAdapter.toJson(writer, value_.tv)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(63) {
    append("GeneratedJsonAdapter(")
    append("StreamzStorefrontShowAllThresholdResponse")
    append(')')
  }
}
