/*
 * Maps NavigationTarget.Settings to and from an empty JSON object. All keys in the input are
 * skipped, a new Settings is returned, and writing always emits {}.
 */
package be.pellatix.lfvp.navigation.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NavigationTarget_SettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTarget.Settings>() {
    /**
     * An empty options list makes selectName return -1 for any key, so the loop does nothing but
     * skip.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): NavigationTarget.Settings {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"a":true} and {} both give a fresh Settings. A JSON array or string is rejected at
        // beginObject.
        return NavigationTarget.Settings()
    }

    override fun toJson(writer: JsonWriter, value_: NavigationTarget.Settings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("NavigationTarget.Settings").append(')')
        }
}
