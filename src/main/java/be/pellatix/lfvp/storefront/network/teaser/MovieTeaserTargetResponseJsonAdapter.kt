/*
 * Reads and writes the JSON form of MovieTeaserTargetResponse with Moshi. id and name may be null
 * or absent, but type must not be JSON null. When type is absent, fromJson builds the object
 * through the Kotlin default-argument constructor, found by reflection, so that the declared
 * default applies. That constructor is looked up once and cached for later calls.
 */
package be.pellatix.lfvp.storefront.network.teaser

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

  /**
   * Accepts JSON null for id and name, unlike stringAdapter below, which is kept for type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Volatile, so a constructor cached by one thread is seen by the others; a race at worst repeats
   * the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MovieTeaserTargetResponse>? = null

  override fun fromJson(reader: JsonReader): MovieTeaserTargetResponse {
    var id: String? = null
    var name: String? = null
    var type: String? = null
    // Bit 2 is cleared once "type" was read; otherwise its default value is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> {
          type = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "type", reader)
          // For example, -1 and 4.inv() gives -5, the value tested after the loop.
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A value of -5 means type was read, so type is non-null and the primary constructor is used.
    // With the input {"name":"a"}, the mask stays -1, the default-argument constructor receives a
    // null type, and the default applies.
    if (mask0 == -5) {
      return MovieTeaserTargetResponse(
          id = id,
          name = name,
          type = type as String
      )
    } else {
      val localConstructor: Constructor<MovieTeaserTargetResponse> = this.constructorRef
          ?: MovieTeaserTargetResponse::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
      return localConstructor.newInstance(id, name, type, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: MovieTeaserTargetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MovieTeaserTargetResponse)"
}
