package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [MovieTargetResponse].
 *
 * **DO NOT EDIT**
 */
public class MovieTargetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MovieTargetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Volatile
  private var constructorRef: Constructor<MovieTargetResponse>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter").append('(').append("MovieTargetResponse").append(')') }

  public override fun fromJson(reader: JsonReader): MovieTargetResponse {
    var asdInit3 = -1

    var value_0: String? = null
    var value_1: String? = null
    var value_2: String? = null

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
          value_1 = this.nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          value_2 = this.stringAdapter.fromJson(reader)
          if (value_2 == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          asdInit3 = asdInit3 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    if (asdInit3 == 0x00000004.inv()) {
      return MovieTargetResponse(
        id = value_0,
        name = value_1,
      type = value_2 as String
      )
    } else {
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        val constructorConstructor = MovieTargetResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        localConstructor = constructorConstructor
        this.constructorRef = constructorConstructor
      }
      return localConstructor!!.newInstance(
        value_0,
        value_1,
        value_2,
        asdInit3,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MovieTargetResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
