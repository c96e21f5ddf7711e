/*
 * Converts ExchangeBody to and from JSON for Moshi. Reading walks the object once, matches keys by
 * index and records in a bit mask whether the one defaulted field was seen. It then builds the
 * object through the plain constructor, or through a cached reflective constructor that fills in
 * the default when grant_type was absent. Writing emits all three keys in a fixed order.
 */
package be.pellatix.lfvp.login.auth0.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExchangeBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExchangeBody>() {
  /**
   * The order of names fixes the selectName results 0, 1 and 2 handled in fromJson; reordering
   * them would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_id", "device_code",
      "grant_type")

  /**
   * One String adapter serves all three fields; a null result is rejected per field in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  @Volatile
  private var constructorRef: Constructor<ExchangeBody>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ExchangeBody").append(')') }

  override fun fromJson(reader: JsonReader): ExchangeBody? {
    var clientId: String? = null
    var deviceCode: String? = null
    var grantType: String? = null
    // Bit 2 (value 4) stands for grantType, the only parameter with a default; a set bit means
    // "use the default", and -1 starts every bit set.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "client_id", reader)
        1 -> deviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCode",
            "device_code", reader)
        2 -> {
          grantType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grantType",
              "grant_type", reader)
          // Clearing the bit records that grant_type was present, turning -1 into 0xfffffffb.
          mask1 = mask1 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when grant_type was read, e.g.
    // {"client_id":"a","device_code":"b","grant_type":"g"}, so the cast below cannot meet null.
    if (mask1 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ExchangeBody(
          clientId = clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
          deviceCode = deviceCode ?: throw Util.missingProperty("deviceCode", "device_code",
              reader),
          grantType = grantType as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ExchangeBody> = this.constructorRef ?:
          ExchangeBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // A null grantType with its mask bit still set lets the constructor apply the default; a
      // missing client_id or device_code throws before construction.
      return localConstructor.newInstance(
          clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
          deviceCode ?: throw Util.missingProperty("deviceCode", "device_code", reader),
          grantType,
          mask1,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ExchangeBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // grant_type is always written, even when it holds the default value.
    writer.beginObject()
    writer.name("client_id")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("device_code")
    stringAdapter.toJson(writer, value_.deviceCode)
    writer.name("grant_type")
    stringAdapter.toJson(writer, value_.grantType)
    writer.endObject()
  }
}
