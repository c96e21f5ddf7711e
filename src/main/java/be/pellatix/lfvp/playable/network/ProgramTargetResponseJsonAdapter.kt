package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [ProgramTargetResponse].
 *
 * **DO NOT EDIT**
 */
public class ProgramTargetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProgramTargetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "seasonIndex",
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "seasonIndex")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<ProgramTargetResponse>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter").append('(').append("ProgramTargetResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ProgramTargetResponse {
    var asdInit4 = -1

    var value_0: String? = null
    var value_1: Int? = null
    var value_2: String? = null
    var value_3: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          value_0 = this.nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          value_2 = this.nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          value_1 = this.nullableIntAdapter.fromJson(reader)
        }
        3 -> {
          value_3 = this.stringAdapter.fromJson(reader)
          if (value_3 == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          asdInit4 = asdInit4 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    if (asdInit4 == 0x00000008.inv()) {
      return ProgramTargetResponse(
        seasonIndex = value_1,
        id = value_0,
        name = value_2,
      type = value_3 as String
      )
    } else {
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        val constructorConstructor = ProgramTargetResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        localConstructor = constructorConstructor
        this.constructorRef = constructorConstructor
      }
      return localConstructor!!.newInstance(
        value_0,
        value_2,
        value_1,
        value_3,
        asdInit4,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ProgramTargetResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("seasonIndex")
    this.nullableIntAdapter.toJson(writer, value_.seasonIndex)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
