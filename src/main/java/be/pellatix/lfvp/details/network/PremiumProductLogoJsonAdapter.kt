/*
 * Reads and writes a PremiumProductLogo as a JSON object with two required string keys, "url" and
 * "name", both handled by one shared string adapter.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PremiumProductLogoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PremiumProductLogo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PremiumProductLogo").append(')') }

  /**
   * Unknown keys are skipped. A key holding JSON null fails at once with unexpectedNull, while a
   * key that never appears fails after the object closes with missingProperty. If a key repeats,
   * the last value wins.
   */
  override fun fromJson(reader: JsonReader): PremiumProductLogo {
    var url: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PremiumProductLogo(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  /**
   * A null input throws instead of writing JSON null; both keys are written, url first.
   */
  override fun toJson(writer: JsonWriter, value_: PremiumProductLogo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
