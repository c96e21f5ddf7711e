/*
 * Converts an EpisodeTeaserTargetResponse to and from a JSON object whose id and name fields are
 * nullable strings and whose type is a string with a default in the data class. fromJson records
 * in a bit mask whether type was present. If type was present, it calls the public constructor; if
 * not, it finds the mask-taking constructor by reflection, caches it in constructorRef and calls
 * it so the default type applies. toJson always writes all five fields.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import ow.d_2

public class EpisodeTeaserTargetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EpisodeTeaserTargetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "programId",
      "programName", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Volatile so that a constructor looked up on one thread is visible to the others; if two
   * threads race, both simply repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EpisodeTeaserTargetResponse>? = null

  public override fun fromJson(reader: JsonReader): EpisodeTeaserTargetResponse {
    var id: String? = null
    var name: String? = null
    var programId: String? = null
    var programName: String? = null
    var type: String? = null
    // Each set bit marks a constructor parameter that should take its default, and starting at -1
    // marks them all.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          programId = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          programName = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          type = stringAdapter.fromJson(reader) ?: throw d_2.m("type", "type",
              reader)
          // Clearing bit 4 (value 16) records that type, the fifth parameter, was read, so -1
          // becomes 0xffffffef.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xffffffef only when type was read, since no other branch changes it.
    return if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      EpisodeTeaserTargetResponse(
          id = id,
          name = name,
          programId = programId,
          programName = programName,
          type = type as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EpisodeTeaserTargetResponse> =
          this.constructorRef ?:
          EpisodeTeaserTargetResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, d_2.c).also {
              this.constructorRef = it }
      // The mask's bit 4 tells this constructor whether to replace the null type with its default,
      // and the trailing null fills the last parameter.
      localConstructor.newInstance(
          id,
          name,
          programId,
          programName,
          type,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: EpisodeTeaserTargetResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("programId")
    nullableStringAdapter.toJson(writer, value.programId)
    writer.name("programName")
    nullableStringAdapter.toJson(writer, value.programName)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("EpisodeTeaserTargetResponse").append(')') }
}
