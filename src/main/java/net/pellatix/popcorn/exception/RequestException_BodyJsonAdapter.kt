/*
 * Reads and writes RequestException.Body as JSON for Moshi. fromJson matches each key by index
 * through options and hands its value to one of the adapters created once in the constructor. It
 * records in mask0 which properties that have defaults were actually seen. If both optional
 * properties appeared, it calls the primary constructor directly. Otherwise it looks up Kotlin's
 * defaults constructor once by reflection, caches it in a volatile field, and passes the mask so
 * absent fields take their declared defaults. toJson writes the three properties in declaration
 * order and rejects a null Body.
 */
package net.pellatix.popcorn.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestException_BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestException.Body>() {
  /**
   * selectName returns 0, 1 or 2 for these names, matching the when branches below, and -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "uuid",
      "maximumDownloads")

  /**
   * This is the primitive int adapter for the required code. The boxed Int adapter below is the
   * nullable variant used for maximumDownloads.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "uuid")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maximumDownloads")

  /**
   * Volatile makes a constructor found on one thread visible to others. Concurrent first calls can
   * only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RequestException.Body>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RequestException.Body").append(')')
    }

  override fun fromJson(reader: JsonReader): RequestException.Body {
    var code: Int? = null
    var uuid: String? = null
    var maximumDownloads: Int? = null
    // All bits start set. Bit 1 clears when uuid is read and bit 2 when maximumDownloads is read.
    // Bit 0, for code, never clears because code has no default. A set bit tells the defaults
    // constructor to use the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A code that is present but null throws here with the JSON path. A missing code is caught
        // after the loop.
        0 -> {
          // code.isNotNull() was not satisfied
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          // The bit clears even when the value is JSON null, so an explicit null counts as
          // supplied.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          maximumDownloads = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already consumed the unknown key, so this drops its value, whatever shape
          // it has.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 is every bit set except bits 1 and 2, meaning both optional fields were read.
    // {"code":110} leaves mask0 at -1 and takes the reflective path instead.
    if (mask0 == -7) {
      // code.isNotNull() was not satisfied
      if (code == null) throw Util.missingProperty("code", "code", reader)
      return RequestException.Body(
          code = code,
          uuid = uuid,
          maximumDownloads = maximumDownloads
      )
    }
    val localConstructor: Constructor<RequestException.Body>? = constructorRef
    // The parameter types match Kotlin's synthetic defaults constructor: the three properties, the
    // int mask, and a marker argument that is passed as null.
    val constructor = localConstructor ?: RequestException.Body::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
      }
    // code.isNotNull() was not satisfied
    @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    if (code == null) throw Util.missingProperty("code", "code", reader)
    // With mask0 at -1 from {"code":110}, both uuid and maximumDownloads take their null defaults.
    return constructor.newInstance(
        code,
        uuid,
        maximumDownloads,
        mask0,
        null
    )
  }

  /**
   * This adapter is not null-safe, so callers that need null Body values wrap it with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: RequestException.Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("maximumDownloads")
    nullableIntAdapter.toJson(writer, value_.maximumDownloads)
    writer.endObject()
  }
}
