/*
 * Converts a LiveTargetResponse to and from JSON, with nullable id and seoKey and a non-null type
 * that has a constructor default. fromJson reads fields in any order and skips unknown keys. It
 * clears a bit in mask0 once type is read, then calls the plain constructor if it was read, or the
 * synthetic default constructor, found once by reflection and cached, if it was not. toJson writes
 * all three fields in declaration order.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class LiveTargetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveTargetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "seoKey", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Used only for type, so an explicit JSON null there fails rather than taking the "LIVE"
   * default.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<LiveTargetResponse>? = null

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): LiveTargetResponse {
    var id: String? = null
    var seoKey: String? = null
    var type: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          seoKey = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          // type is parameter index 2, so its bit is 1 shl 2 = 4; clearing it turns -1 into
          // 0xfffffffb.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"a","seoKey":"b"} leaves mask0 at -1, so the else branch runs and type
    // becomes "LIVE"; adding "type" gives 0xfffffffb and this direct call.
    return if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      LiveTargetResponse(
          id = id,
          seoKey = seoKey,
          type = type as String
      )
    } else {
      // The volatile cache means the reflective lookup normally happens only on the first call
      // that lacks type.
      val localConstructor: Constructor<LiveTargetResponse> = this.constructorRef ?:
          LiveTargetResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The set bit in mask0 makes the constructor replace the null type with its default; the
      // final null fills the marker parameter.
      localConstructor.newInstance(
          id,
          seoKey,
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LiveTargetResponse?) {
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

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LiveTargetResponse").append(')') }
}
