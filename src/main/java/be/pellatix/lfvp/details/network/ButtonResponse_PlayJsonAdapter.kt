/*
 * Converts JSON objects to and from ButtonResponse.Play with Moshi. fromJson matches each name
 * against options, stores the value in a local and builds the Play after the object closes, so key
 * order in the JSON doesn't matter. label and playableId must be present and non-null, icon is
 * optional, and names outside the three are skipped. toJson writes all three properties back in
 * one fixed order.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ButtonResponse.Play.
 */
class ButtonResponse_PlayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButtonResponse.Play>() {
    /**
     * selectName returns the position in this list, 0 to 2, which the when in fromJson relies on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "icon", "playableId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * 41 is the exact length: 21 for the prefix, 19 for ButtonResponse.Play and 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ButtonResponse.Play").append(')')
    }

    override fun fromJson(reader: JsonReader): ButtonResponse.Play {
        var label: String? = null
        var icon: String? = null
        var playableId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> icon = nullableStringAdapter.fromJson(reader)
                // A repeated playableId key is not an error; each match overwrites the local, so
                // the last value wins.
                2 -> playableId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playableId", "playableId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the reader would be left positioned on it
                    // and the next hasNext/selectName would misread the stream.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ButtonResponse.Play(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            icon = icon,
            playableId = playableId ?: throw Util.missingProperty("playableId", "playableId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButtonResponse.Play?) {
        // Only a non-null Play can be written; callers holding a nullable one need the nullSafe()
        // wrapper the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("playableId")
        stringAdapter.toJson(writer, value_.playableId)
        writer.endObject()
    }
}
