/*
 * Converts a LiveBroadcastResponse to and from a JSON object with a required name, an imageUrl
 * that may be omitted and two nullable dates. fromJson reads the fields in any order and records
 * in a bit mask whether imageUrl was present. After the object ends, it either calls the
 * constructor directly or calls the mask-taking defaults constructor, which it finds by reflection
 * and caches in constructorRef. toJson writes all four fields in order.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.internal.Util

public class LiveBroadcastResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LiveBroadcastResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "imageUrl", "startsAt",
      "endsAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * How a Date is read and written depends entirely on the adapter that the Moshi instance
   * supplies for Date.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "startsAt")

  @Volatile
  private var constructorRef: Constructor<LiveBroadcastResponse>? = null

  public override fun fromJson(reader: JsonReader): LiveBroadcastResponse {
    var name: String? = null
    var imageUrl: String? = null
    var startsAt: Date? = null
    var endsAt: Date? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          // imageUrl may be omitted but may not be null: an explicit null throws, while a missing
          // key leaves the mask unchanged so the default applies.
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
              "imageUrl", reader)
          // Clearing bit 1 (value 2) marks imageUrl, the second parameter, as supplied, turning -1
          // into 0xfffffffd.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          startsAt = nullableDateAdapter.fromJson(reader)
        }
        3 -> {
          endsAt = nullableDateAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The direct call runs only when imageUrl was read, and name is checked in both branches, so a
    // missing name throws whichever constructor is used.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      LiveBroadcastResponse(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          imageUrl = imageUrl as String,
          startsAt = startsAt,
          endsAt = endsAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LiveBroadcastResponse> =
          this.constructorRef ?:
          LiveBroadcastResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Date::class.java, Date::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // When imageUrl was absent it is still null here, and the mask's bit 1 makes the constructor
      // use the default instead of that null.
      localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          imageUrl,
          startsAt,
          endsAt,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: LiveBroadcastResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("startsAt")
    nullableDateAdapter.toJson(writer, value.startsAt)
    writer.name("endsAt")
    nullableDateAdapter.toJson(writer, value.endsAt)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LiveBroadcastResponse").append(')') }
}
