/*
 * Reads and writes ProgramTeaserTargetResponse as a JSON object with keys id, name, seasonIndex
 * and type. fromJson gathers known keys into locals, skips the rest, and tracks in mask0 whether
 * type arrived. When type arrived, the class is built directly; otherwise a cached reflective
 * constructor lets the class fill in type itself. toJson always writes all four keys, nulls
 * included.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress(
  names = [
      "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
  ],
)
internal class ProgramTeaserTargetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProgramTeaserTargetResponse>() {
  /**
   * Key order fixes the indexes selectName returns: id 0, name 1, seasonIndex 2, type 3, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
          "seasonIndex", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "seasonIndex")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<ProgramTeaserTargetResponse>? = null

  override fun fromJson(reader: JsonReader): ProgramTeaserTargetResponse {
    var id: String? = null
    var name: String? = null
    var seasonIndex: Int? = null
    var type: String? = null
    // Starts with every bit set, one bit per constructor parameter, meaning use the default;
    // reading type clears bit 3, turning -1 into 0xfffffff7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> seasonIndex = nullableIntAdapter.fromJson(reader)
        3 -> {
          // An explicit null for type is rejected here, even though leaving the key out is
          // allowed.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffff7 only when type was read, so the plain constructor can take type as
    // non-null.
    return if (mask0 == 0xfffffff7.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ProgramTeaserTargetResponse(
        id = id,
        name = name,
        seasonIndex = seasonIndex,
        type = type as String,
      )
    } else {
      // Reached only when type was missing, so mask0 is still -1; the trailing null fills the
      // marker parameter this signature requires, and the class applies its own default for type.
      val localConstructor = this.constructorRef ?:
          ProgramTeaserTargetResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        id,
        name,
        seasonIndex,
        type,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ProgramTeaserTargetResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)

    writer.name("seasonIndex")
    nullableIntAdapter.toJson(writer, value.seasonIndex)

    writer.name("type")
    stringAdapter.toJson(writer, value.type)

    writer.endObject()
  }

  /**
   * Capacity 49 is exactly the length of the resulting string.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ProgramTeaserTargetResponse").append(')') }
}
