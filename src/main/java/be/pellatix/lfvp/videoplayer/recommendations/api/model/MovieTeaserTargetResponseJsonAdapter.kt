/*
 * Serializes MovieTeaserTargetResponse to and from a JSON object with the keys id, name and type.
 * fromJson reads values into locals as keys are matched, skips unknown keys, and uses a mask to
 * note whether type appeared. Afterwards it builds the object directly, or through a reflectively
 * found defaults constructor cached in constructorRef. toJson writes the three keys in order.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MovieTeaserTargetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MovieTeaserTargetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * This adapter is declared non-null, yet fromJson still checks its result and throws on a null
   * type. The last argument names the field in Moshi error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<MovieTeaserTargetResponse>? = null

  override fun fromJson(reader: JsonReader): MovieTeaserTargetResponse {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var type: String? = null
    // -1 marks every parameter as defaulted. Bit 2 (0x4) belongs to type, the third parameter.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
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
    // Example: {"id":"m1","name":"x","type":"MOVIE"} clears bit 2, giving 0xfffffffb and a direct
    // call. Without type the mask stays -1 and the defaults constructor sets type to "MOVIE". The
    // set bits for id and name have no effect, because those parameters have no defaults.
    return if (mask == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MovieTeaserTargetResponse(
          id = id,
          name = name,
          type = type as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MovieTeaserTargetResponse> = this.constructorRef ?:
          MovieTeaserTargetResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          name,
          type,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MovieTeaserTargetResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MovieTeaserTargetResponse").append(')') }
}
