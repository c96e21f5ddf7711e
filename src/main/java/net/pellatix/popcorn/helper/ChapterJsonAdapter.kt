/*
 * Converts Chapter objects to and from JSON objects with the keys start, title and image, handing
 * each value to a Moshi adapter for its type. Reading accepts keys in any order, skips unknown
 * ones, and requires start and title. Whether image appeared decides which constructor builds the
 * result. The reflective constructor is looked up once and kept in constructorRef for later reads.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated json adapter for the [Chapter] class. 
 */
internal class ChapterJsonAdapter(moshi: Moshi) : JsonAdapter<Chapter>() {
  /**
   * Name positions 0, 1 and 2 must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "title", "image")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "start")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  /**
   * Filled lazily on the first read that lacks image; volatile so other threads see the cached
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Chapter>? = null

  override fun fromJson(reader: JsonReader): Chapter {
    var start: Double? = null
    var title: String? = null
    var image: String? = null
    // Bits set here mark parameters still unread; bit 2 (value 4) stands for image.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // start
            start = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
                reader)
        }
        1 -> {
          // title
            title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
        }
        2 -> {
          // image
            image = nullableStringAdapter.fromJson(reader)
            // Clearing bit 2 turns -1 into 0xfffffffb, recording that image was given, even as
            // JSON null.
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both name and value are consumed so the reader stays on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A match means image was read, so the plain constructor takes it directly.
    return if (mask0 == 0xfffffffb.toInt()) {
      Chapter(
          start = start ?: throw Util.missingProperty("start", "start", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          image = image
      )
    } else {
      // Here image was absent; the Kotlin default-argument constructor receives mask0 and the
      // marker and fills image itself.
      val localConstructor: Constructor<Chapter> = this.constructorRef ?:
          Chapter::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          start ?: throw Util.missingProperty("start", "start", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          image,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all three names in a fixed order.
   */
  override fun toJson(writer: JsonWriter, value_: Chapter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    doubleAdapter.toJson(writer, value_.start)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Chapter").append(')') }
}
