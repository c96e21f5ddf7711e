/*
 * Converts ChannelScheduleReference to and from JSON with the keys url and frequency. fromJson
 * clears a bit in a mask only when frequency is read. If frequency is present it calls the
 * constructor directly. Otherwise it calls the cached defaults constructor reflectively, so
 * frequency falls back to 60000. url is required on both paths.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class ChannelScheduleReferenceJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChannelScheduleReference>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "frequency")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "frequency")

  @Volatile
  private var constructorRef: Constructor<ChannelScheduleReference>? = null

  override fun fromJson(reader: JsonReader): ChannelScheduleReference {
    var url: String? = null
    // The 0 placeholder is ignored by the defaults constructor whenever bit 1 is still set.
    var frequency: Long? = 0.toLong()
    // Only bit 1, for frequency, is ever cleared; url has no default, so no bit is cleared for it.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No mask update here because url has no default to fall back on.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> {
          frequency = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency",
              "frequency", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with bit 1 cleared, meaning frequency was read. For example, {"url":"u"}
    // keeps the mask at -1, so the reflective path runs and frequency becomes 60000.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ChannelScheduleReference(
          url = url ?: throw Util.missingProperty("url", "url", reader),
          frequency = frequency ?: throw Util.missingProperty("frequency", "frequency", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChannelScheduleReference> = this.constructorRef
          ?: ChannelScheduleReference::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // url must still be checked on this path, since the mask only covers frequency.
      localConstructor.newInstance(
          url ?: throw Util.missingProperty("url", "url", reader),
          frequency,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChannelScheduleReference?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("frequency")
    longAdapter.toJson(writer, value_.frequency)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChannelScheduleReference)"
}
