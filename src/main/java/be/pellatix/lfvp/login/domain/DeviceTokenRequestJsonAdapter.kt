/*
 * Converts DeviceTokenRequest to and from a JSON object with the keys id and name, using one Moshi
 * String adapter for both values. Reading matches each key against a prebuilt option list, keeps
 * the last value for a repeated key, and skips any other key along with its value. A JSON null, or
 * a key that never appears, raises an error naming that property, so no request is built with a
 * field missing. Writing rejects a null request and emits id before name.
 */
package be.pellatix.lfvp.login.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DeviceTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceTokenRequest>() {
    /**
     * Option indexes follow this order, 0 for id and 1 for name, and fromJson branches on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): DeviceTokenRequest {
        var deviceId: String? = null
        var deviceName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeviceTokenRequest(
            deviceId ?: throw Util.missingProperty("id", "id", reader),
            deviceName ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceTokenRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(").append("DeviceTokenRequest").append(')') }
    }
}
