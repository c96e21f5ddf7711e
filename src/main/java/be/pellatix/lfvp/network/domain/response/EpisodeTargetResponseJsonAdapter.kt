/*
 * Reads and writes EpisodeTargetResponse as JSON. fromJson matches each property name against
 * options, stores the value in a local, and builds the object once the whole object has been read.
 * The type parameter has a Kotlin default. mask0 records whether type was seen: when it was, the
 * primary constructor is called, and when it wasn't, a synthetic defaults constructor is found by
 * reflection, cached in constructorRef, and left to supply "EPISODE". toJson writes all five
 * fields in a fixed order.
 */
package be.pellatix.lfvp.network.domain.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EpisodeTargetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EpisodeTargetResponse>() {
  /**
   * The position of each name here is the index selectName returns, so it must line up with the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "programId", "programName", "type")

  /**
   * One adapter serves all four nullable string fields, so a JSON null simply leaves the field
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java,
      emptySet(),
      "id"
  )

  /**
   * A non-null adapter is used for type because the property itself is non-nullable.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "type"
  )

  /**
   * The reflective constructor lookup is done at most once per thread race. Volatile makes a
   * cached value visible to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<EpisodeTargetResponse>? = null

  override fun fromJson(reader: JsonReader): EpisodeTargetResponse {
    var id: String? = null
    var name: String? = null
    var programId: String? = null
    var programName: String? = null
    var type: String? = null
    // -1 has every bit set, which means every defaultable parameter is still missing. Bit 4
    // belongs to type, the fifth parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Missing or null ids are not rejected here. That check happens later in toMappingResult.
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> programId = nullableStringAdapter.fromJson(reader)
        3 -> programName = nullableStringAdapter.fromJson(reader)
        4 -> {
          // An explicit JSON null for type raises the exception built by Util.unexpectedNull,
          // while a missing type falls back to the default.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          // Marks the defaulted type parameter as present
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when type is read, mask0 = -1 and ~16 = -17, which equals (1 shl 4).inv(). When it
    // is absent, mask0 stays -1 and the defaults constructor is used.
    return if (mask0 == (1 shl 4).inv()) {
      // Every defaulted parameter was read, so the primary constructor is used
      EpisodeTargetResponse(
          id = id,
          name = name,
          programId = programId,
          programName = programName,
          type = type as String
      )
    } else {
      // The synthetic defaults constructor fills in the missing parameters
      val localConstructor: Constructor<EpisodeTargetResponse> = this.constructorRef
          ?: EpisodeTargetResponse::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Here type is null, but its mask bit is set, so the constructor ignores it and uses
      // "EPISODE". The trailing null fills the marker parameter.
      localConstructor.newInstance(id, name, programId, programName, type, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, `value`: EpisodeTargetResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property name is written, nulls included, in the same order as the constructor
    // parameters.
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

  override fun toString(): String = "GeneratedJsonAdapter(EpisodeTargetResponse)"
}
