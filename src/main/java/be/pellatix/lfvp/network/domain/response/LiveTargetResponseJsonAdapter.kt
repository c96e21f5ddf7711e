/*
 * Reads and writes LiveTargetResponse as JSON. Names are matched through options into three
 * locals. mask0 tracks whether the defaulted type parameter appeared. A fully read object goes
 * through the primary constructor. If type is missing, a reflected synthetic constructor is used,
 * cached in constructorRef, and it applies the "LIVE" default. toJson writes id, seoKey and type
 * in that order.
 */
package be.pellatix.lfvp.network.domain.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveTargetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveTargetResponse>() {
  /**
   * The indices 0, 1 and 2 returned by selectName come from this order and drive the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "seoKey", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java,
      emptySet(),
      "id"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "type"
  )

  /**
   * Volatile lets other threads see the cached constructor. Concurrent first calls may each look
   * it up, which does no harm.
   */
  @Volatile
  private var constructorRef: Constructor<LiveTargetResponse>? = null

  override fun fromJson(reader: JsonReader): LiveTargetResponse {
    var id: String? = null
    var seoKey: String? = null
    var type: String? = null
    // All bits set means type is still missing. Bit 2 marks type, the third constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> seoKey = nullableStringAdapter.fromJson(reader)
        2 -> {
          // A JSON null for type throws, unlike id and seoKey, which accept null.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          // Marks the defaulted type parameter as present
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: reading type gives -1 and ~4 = -5, which equals (1 shl 2).inv(), so the primary
    // constructor applies. Without type, mask0 stays -1.
    return if (mask0 == (1 shl 2).inv()) {
      // Every defaulted parameter was read, so the primary constructor is used
      LiveTargetResponse(
          id = id,
          seoKey = seoKey,
          type = type as String
      )
    } else {
      // The synthetic defaults constructor fills in the missing parameters
      val localConstructor: Constructor<LiveTargetResponse> = this.constructorRef
          ?: LiveTargetResponse::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // mask0 tells the synthetic constructor to replace the null type with "LIVE". The final null
      // fills the marker slot.
      localConstructor.newInstance(id, seoKey, type, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, `value`: LiveTargetResponse?) {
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

  override fun toString(): String = "GeneratedJsonAdapter(LiveTargetResponse)"
}
