/*
 * Converts a TokenRefreshResponse to and from a JSON object with three required fields. fromJson
 * reads keys in any order, matches them against the options table and skips unknown ones. The two
 * string fields share one string adapter, and expiresIn goes through a primitive long adapter. A
 * field fails if it holds null or is missing once the object ends. toJson always writes all three
 * fields in a fixed order.
 */
package be.pellatix.lfvp.network.interceptor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenRefreshResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TokenRefreshResponse>() {
  /**
   * The order here sets the indexes selectName returns: 0 lfvpToken, 1 expiresIn, 2
   * hashedAccountId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lfvpToken", "expiresIn",
      "hashedAccountId")

  /**
   * Shared by lfvpToken and hashedAccountId; the "lfvpToken" argument only names the property in
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lfvpToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "expiresIn")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): TokenRefreshResponse {
    var lfvpToken: String? = null
    // Kept as a nullable Long so an absent key can be told apart from a real value such as 0.
    var expiresIn: Long? = null
    var hashedAccountId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          lfvpToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lfvpToken",
              "lfvpToken", reader)
        1 ->
          expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
              "expiresIn", reader)
        2 ->
          hashedAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashedAccountId", "hashedAccountId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so if both expiresIn and hashedAccountId are absent, only
    // expiresIn is reported.
    return TokenRefreshResponse(
        lfvpToken = lfvpToken ?: throw Util.missingProperty("lfvpToken", "lfvpToken", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader),
        hashedAccountId = hashedAccountId ?: throw Util.missingProperty("hashedAccountId", "hashedAccountId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TokenRefreshResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output order is fixed and does not follow the order of the keys that were read.
    writer.beginObject()
    writer.name("lfvpToken")
    stringAdapter.toJson(writer, value.lfvpToken)
    writer.name("expiresIn")
    longAdapter.toJson(writer, value.expiresIn)
    writer.name("hashedAccountId")
    stringAdapter.toJson(writer, value.hashedAccountId)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TokenRefreshResponse").append(')') }
}
