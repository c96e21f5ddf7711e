/*
 * Converts a TokenRefreshRequest to and from a JSON object holding one lfvpToken string, using
 * Moshi's streaming reader and writer. fromJson matches each key against the options table, reads
 * the token through the string adapter and skips every other key. The token is required and may
 * not be null. toJson writes that one field back.
 */
package be.pellatix.lfvp.network.interceptor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenRefreshRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TokenRefreshRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lfvpToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lfvpToken")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): TokenRefreshRequest {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, which is 0 for lfvpToken, or -1 for any
      // other name.
      when (reader.selectName(options)) {
        // If lfvpToken appears twice, the later value overwrites the earlier one.
        0 ->
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lfvpToken",
              "lfvpToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null fails as soon as it is read, but an absent key fails only here, after the whole
    // object has been consumed.
    return TokenRefreshRequest(
        lfvpToken = token ?: throw Util.missingProperty("lfvpToken", "lfvpToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TokenRefreshRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lfvpToken")
    stringAdapter.toJson(writer, value.lfvpToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TokenRefreshRequest").append(')') }
}
