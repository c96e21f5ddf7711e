/*
 * Maps NavigationTarget.ProfileManagementTarget to and from an empty JSON object. Reading consumes
 * and ignores any keys the object has, and writing produces {} whatever the instance holds.
 */
package be.pellatix.lfvp.navigation.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NavigationTarget_ProfileManagementTargetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTarget.ProfileManagementTarget>() {
    /**
     * Because no names are given, every key read makes selectName return -1, which leads to the
     * skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): NavigationTarget.ProfileManagementTarget {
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
        // A new instance is built regardless of input, so extra keys never fail parsing. A
        // non-object value fails earlier, at beginObject.
        return NavigationTarget.ProfileManagementTarget()
    }

    override fun toJson(writer: JsonWriter, value_: NavigationTarget.ProfileManagementTarget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(62) {
            append("GeneratedJsonAdapter(").append("NavigationTarget.ProfileManagementTarget").append(')')
        }
}
