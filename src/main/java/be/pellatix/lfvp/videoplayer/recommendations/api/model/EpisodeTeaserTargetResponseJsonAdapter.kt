/*
 * Reads and writes EpisodeTeaserTargetResponse as a JSON object with Moshi. fromJson matches each
 * key against a fixed option list, collects the values into locals, and records in a bit mask
 * whether the defaulted type key was seen. It then calls the normal constructor, or, when type was
 * absent, a cached reflective constructor that applies the default. toJson writes the five keys in
 * declaration order.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class EpisodeTeaserTargetResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EpisodeTeaserTargetResponse>() {
  /**
   * selectName returns indexes 0 to 4 in this key order, and the when branches in fromJson depend
   * on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "programId",
      "programName", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Looked up on the first object that lacks type and reused afterwards. Concurrent first calls
   * may each look it up and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<EpisodeTeaserTargetResponse>? = null

  override fun fromJson(reader: JsonReader): EpisodeTeaserTargetResponse {
    reader.beginObject()
    // All bits set means every defaulted parameter still takes its default. Bit 4 (0x10) stands
    // for type, the fifth parameter.
    var mask = -1
    var id: String? = null
    var name: String? = null
    var programId: String? = null
    var programName: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> programId = nullableStringAdapter.fromJson(reader)
        3 -> programName = nullableStringAdapter.fromJson(reader)
        4 -> {
          // An explicit JSON null for type throws, while a missing type falls back to the default.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask = mask and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"7","type":"EPISODE"} clears bit 4 and gives 0xffffffef, so the constructor
    // is called directly. {"id":"7"} leaves the mask at -1, so the synthetic constructor fills
    // type with "EPISODE". A repeated key overwrites the earlier value.
    return if (mask == 0xffffffef.toInt()) {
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
      val localConstructor: Constructor<EpisodeTeaserTargetResponse> =
          this.constructorRef ?: EpisodeTeaserTargetResponse::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          id,
          name,
          programId,
          programName,
          type,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: EpisodeTeaserTargetResponse?) {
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

  /**
   * Capacity 49 is the exact length: 21 characters for "GeneratedJsonAdapter(", 27 for the class
   * name and 1 for ')'.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("EpisodeTeaserTargetResponse").append(')') }
}
