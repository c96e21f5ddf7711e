/*
 * Converts UserProperties to and from a JSON object with the keys language, timezone_id and
 * country, all required strings. Reading accepts the keys in any order and skips unknown ones. A
 * JSON null for a known key throws at once, and any missing key throws after endObject. Writing
 * emits the three keys in a fixed order.
 */
package be.pellatix.lfvp.push.onesignal.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProperties>() {
    /**
     * Index 1, timezone_id, is read into the Kotlin property timezone; the numbered branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language", "timezone_id", "country")
    /**
     * Looked up once under the name language, but reused for timezone and country as well, since
     * all three are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "language")

    override fun fromJson(reader: JsonReader): UserProperties {
        var language: String? = null
        var timezone: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
                        "language", reader)
                1 -> timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
                        "timezone_id", reader)
                2 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                        "country", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked in declaration order, so input holding only country fails by reporting language
        // first.
        return UserProperties(
            language = language ?: throw Util.missingProperty("language", "language", reader),
            timezone = timezone ?: throw Util.missingProperty("timezone", "timezone_id", reader),
            country = country ?: throw Util.missingProperty("country", "country", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("timezone_id")
        stringAdapter.toJson(writer, value_.timezone)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProperties)"
}
