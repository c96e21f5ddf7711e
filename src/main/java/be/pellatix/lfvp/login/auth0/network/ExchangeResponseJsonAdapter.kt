/*
 * Converts ExchangeResponse to and from JSON for Moshi. Reading scans the whole object, keeps
 * id_token and skips every other key, then fails if id_token was absent; a JSON null fails at
 * once. Writing emits only id_token.
 */
package be.pellatix.lfvp.login.auth0.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExchangeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExchangeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idToken")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ExchangeResponse").append(')') }

  override fun fromJson(reader: JsonReader): ExchangeResponse? {
    var idToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated id_token key overwrites the earlier value.
        0 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken",
            "id_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The missing-property check runs only after the whole object is consumed.
    reader.endObject()
    return ExchangeResponse(
        idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExchangeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id_token")
    stringAdapter.toJson(writer, value_.idToken)
    writer.endObject()
  }
}
