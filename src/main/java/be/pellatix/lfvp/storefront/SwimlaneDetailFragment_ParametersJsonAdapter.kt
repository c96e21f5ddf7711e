/*
 * Converts SwimlaneDetailFragment.Parameters to and from a JSON object with two string keys.
 * Reading matches keys against a prebuilt options table and stores each value in a local.
 * Parameters is built only after the object closes, so both keys must be present and non-null.
 * Writing emits the same two keys in fixed order and rejects a null value.
 */
package be.pellatix.lfvp.storefront

import be.pellatix.lfvp.storefront.SwimlaneDetailFragment.Parameters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SwimlaneDetailFragment_ParametersJsonAdapter(moshi: Moshi) : JsonAdapter<SwimlaneDetailFragment.Parameters?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("swimlaneUuId",
      "storefrontId")


  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "swimlaneUuId")

  override fun fromJson(reader: JsonReader): Parameters? {
    reader.beginObject()
    var swimlaneUuId: String? = null
    var storefrontId: String? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 or 1), or -1 for any other key. An
      // explicit JSON null throws unexpectedNull. An absent key throws missingProperty after
      // endObject.
      when (reader.selectName(options)) {
        0 -> swimlaneUuId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("swimlaneUuId",
            "swimlaneUuId", reader)
        1 -> storefrontId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storefrontId",
            "storefrontId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Parameters(
        swimlaneUuId = swimlaneUuId ?: throw Util.missingProperty("swimlaneUuId", "swimlaneUuId",
            reader),
        storefrontId = storefrontId ?: throw Util.missingProperty("storefrontId", "storefrontId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Parameters?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("swimlaneUuId")
    stringAdapter.toJson(writer, value.swimlaneUuId)
    writer.name("storefrontId")
    stringAdapter.toJson(writer, value.storefrontId)
    writer.endObject()
  }

  /**
   * The capacity 55 is the exact length of
   * "GeneratedJsonAdapter(SwimlaneDetailFragment.Parameters)".
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SwimlaneDetailFragment.Parameters").append(')')
   }
}
