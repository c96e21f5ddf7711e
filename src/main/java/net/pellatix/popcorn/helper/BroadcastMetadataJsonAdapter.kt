/*
 * Reads and writes BroadcastMetadata as a JSON object with id, technicalFromMs and technicalToMs.
 * fromJson records in a bitmask which of these keys appeared. If all three appeared it calls the
 * constructor directly. Otherwise it reflectively calls the Kotlin defaults constructor with the
 * mask, so missing fields take their declared defaults. That constructor is looked up once and
 * cached in a volatile field.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class BroadcastMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<BroadcastMetadata>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "technicalFromMs", "technicalToMs")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "technicalFromMs")

  /**
   * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
   * lookup of the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BroadcastMetadata>? = null

  override fun fromJson(reader: JsonReader): BroadcastMetadata {
    var id: String? = null
    // These 0 placeholders are passed only when their mask bit stays set, and the defaults
    // constructor then replaces them with -1.
    var technicalFromMs: Long? = 0.toLong()
    var technicalToMs: Long? = 0.toLong()
    // A set bit means "use the default": bit 0 is id, bit 1 technicalFromMs, bit 2 technicalToMs.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Clears bit 0; a JSON null id is accepted and still counts as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          technicalFromMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "technicalFromMs", "technicalFromMs", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          technicalToMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "technicalToMs", "technicalToMs", reader)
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
    // 0xfffffff8 means the low three bits are all cleared, so every key was read. For example,
    // {"id":"x","technicalToMs":5} leaves 0xfffffffa with bit 1 set, so the reflective path runs
    // and technicalFromMs becomes -1.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BroadcastMetadata(
          id = id,
          technicalFromMs = technicalFromMs ?: throw Util.missingProperty("technicalFromMs",
              "technicalFromMs", reader),
          technicalToMs = technicalToMs ?: throw Util.missingProperty("technicalToMs",
              "technicalToMs", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BroadcastMetadata> = this.constructorRef
          ?: BroadcastMetadata::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults; the trailing null
      // fills the marker parameter.
      localConstructor.newInstance(id, technicalFromMs, technicalToMs, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: BroadcastMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("technicalFromMs")
    longAdapter.toJson(writer, value_.technicalFromMs)
    writer.name("technicalToMs")
    longAdapter.toJson(writer, value_.technicalToMs)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BroadcastMetadata)"
}
