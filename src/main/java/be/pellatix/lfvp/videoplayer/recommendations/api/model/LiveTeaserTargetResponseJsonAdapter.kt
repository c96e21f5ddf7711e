/*
 * Moshi adapter that reads and writes LiveTeaserTargetResponse as a three-key JSON object.
 * fromJson collects id, seoKey and type from keys matched against the option list and records in a
 * mask whether type arrived. It then either calls the constructor directly or goes through a
 * cached reflective defaults constructor. toJson writes id, seoKey and type in that order.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class LiveTeaserTargetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveTeaserTargetResponse>() {
  /**
   * The indexes 0, 1 and 2 returned by selectName follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "seoKey", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<LiveTeaserTargetResponse>? = null

  override fun fromJson(reader: JsonReader): LiveTeaserTargetResponse {
    reader.beginObject()
    var id: String? = null
    var seoKey: String? = null
    var type: String? = null
    // Starts with every bit set. Bit 2 (0x4) matches type, the third constructor parameter and the
    // only one with a default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> seoKey = nullableStringAdapter.fromJson(reader)
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask = mask and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is -1 with bit 2 cleared. So {"id":"1","seoKey":"k","type":"LIVE"} takes the
    // direct path, while an object without type keeps -1 and gets "LIVE" from the defaults
    // constructor.
    return if (mask == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      LiveTeaserTargetResponse(
          id = id,
          seoKey = seoKey,
          type = type as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<LiveTeaserTargetResponse> = this.constructorRef ?:
          LiveTeaserTargetResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          seoKey,
          type,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LiveTeaserTargetResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("seoKey")
    nullableStringAdapter.toJson(writer, value.seoKey)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LiveTeaserTargetResponse").append(')') }
}
