/*
 * Converts TokenRequest to and from a JSON object with the keys idToken and device, and hands the
 * nested device object to the DeviceTokenRequest adapter taken from the same Moshi instance.
 * Reading walks the object key by key, keeps the last value for a repeated key and skips unknown
 * keys. Errors inside the device object come from that nested adapter while its value is read. A
 * null value fails as soon as it is read, but an absent outer key fails only after the whole
 * object is consumed.
 */
package be.pellatix.lfvp.login.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TokenRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idToken", "device")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "idToken")
    /**
     * Whatever adapter Moshi resolves for DeviceTokenRequest reads and writes the nested object,
     * so this class parses none of its fields.
     */
    private val deviceTokenRequestAdapter: JsonAdapter<DeviceTokenRequest>  = moshi.adapter(DeviceTokenRequest::class.java, emptySet(), "device")

    override fun fromJson(reader: JsonReader): TokenRequest {
        var idToken: String? = null
        var device: DeviceTokenRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken", "idToken", reader)
                1 -> device = deviceTokenRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TokenRequest(
            idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
            device ?: throw Util.missingProperty("device", "device", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("idToken")
        stringAdapter.toJson(writer, value_.idToken)
        writer.name("device")
        deviceTokenRequestAdapter.toJson(writer, value_.device)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(").append("TokenRequest").append(')') }
    }
}
