/*
 * Converts an EpisodeTargetResponse to and from JSON. id, name, programId and programName are
 * nullable strings; type is non-null and has a constructor default. fromJson records in a bitmask
 * whether type was read. If it was, the plain constructor is called. If not, a cached reflective
 * call to Kotlin's synthetic default constructor lets the class supply its default. toJson writes
 * all five fields in declaration order.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class EpisodeTargetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EpisodeTargetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "programId",
      "programName", "type")

  /**
   * Used for the four nullable fields, so for each of them a JSON null and an absent key both end
   * as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Cached after the first lookup; the volatile write makes it visible to other threads, and
   * concurrent first calls may each look it up, with the last write kept.
   */
  @Volatile
  private var constructorRef: Constructor<EpisodeTargetResponse>? = null

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): EpisodeTargetResponse {
    var id: String? = null
    var name: String? = null
    var programId: String? = null
    var programName: String? = null
    var type: String? = null
    // Every bit starts set, and a set bit means the matching constructor parameter should take its
    // default.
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
          // Because type is non-null, an explicit JSON null fails here instead of falling back to
          // "EPISODE".
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          // type is parameter index 4, so its bit is 1 shl 4 = 0x10; clearing it turns -1 into
          // 0xffffffef.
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
    // Example: {"type":"EPISODE"} leaves mask0 at 0xffffffef and takes this branch; {"id":"7"}
    // leaves mask0 at -1, so the else branch runs and the constructor fills in "EPISODE".
    return if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      EpisodeTargetResponse(
          id = id,
          name = name,
          programId = programId,
          programName = programName,
          type = type as String
      )
    } else {
      val localConstructor: Constructor<EpisodeTargetResponse> = this.constructorRef ?:
          EpisodeTargetResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // mask0 travels with the arguments so the constructor can see which parameters to default,
      // and the trailing null fills the marker parameter; a null type is replaced by the default
      // because its bit is still set.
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

  override fun toJson(writer: JsonWriter, value: EpisodeTargetResponse?) {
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

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("EpisodeTargetResponse").append(')') }
}
