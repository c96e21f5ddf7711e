/*
 * Converts helper Broadcast objects to and from JSON with keys id, technicalFromMs and
 * technicalToMs. fromJson collects values in any order, skips unknown keys and clears one mask bit
 * for each key it sees. With all three keys present it calls the constructor directly. Otherwise
 * it goes through the Kotlin defaults constructor, looked up by reflection once and cached, so
 * missing fields get their declared defaults. toJson writes all three keys and throws on a null
 * Broadcast.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BroadcastJsonAdapter(moshi: Moshi) : JsonAdapter<Broadcast>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "technicalFromMs",
      "technicalToMs")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "technicalFromMs")

  @Volatile
  private var constructorRef: Constructor<Broadcast>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Broadcast").append(')')
  }

  override fun fromJson(reader: JsonReader): Broadcast {
    var id: String? = null
    // These zero placeholders are discarded when their key is absent, because the defaults
    // constructor substitutes -1 instead.
    var technicalFromMs: Long = 0L
    var technicalToMs: Long = 0L
    // Bits 0, 1 and 2 (values 1, 2 and 4) are cleared when id, technicalFromMs and technicalToMs
    // are read; for example, only id present leaves 0xfffffffe.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for either time fails at once, because the field is a non-null Long.
          technicalFromMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "technicalFromMs", "technicalFromMs", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          technicalToMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("technicalToMs",
              "technicalToMs", reader)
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
    // 0xfffffff8 is -1 with the low three bits cleared, meaning every key was seen.
    if (mask0 == 0xfffffff8.toInt()) {
      return Broadcast (
          id = id,
          technicalFromMs = technicalFromMs,
          technicalToMs = technicalToMs
      )
    } else {
      @Suppress("ReplaceArrayOfWithLiteral")
      val localConstructor: Constructor<Broadcast> = this.constructorRef ?:
          Broadcast::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          technicalFromMs,
          technicalToMs,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Broadcast?) {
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
}
