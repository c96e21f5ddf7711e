/*
 * Converts JSON objects to and from ButtonResponse.Overlay with Moshi. fromJson reads the object's
 * names once, in any order, and fills three locals; after endObject it checks the locals and
 * builds the value. toJson writes label, icon and overlayId in that fixed order. label and
 * overlayId are required, icon may be null or absent, and unknown names are skipped.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ButtonResponse.Overlay.
 */
class ButtonResponse_OverlayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButtonResponse.Overlay>() {
    /**
     * The index of each name in this list is what selectName returns, so the numbered branches in
     * fromJson must keep this order; inserting a name in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "icon", "overlayId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * Same Moshi lookup as stringAdapter, differing only in declared nullability, so a JSON null
     * for icon is kept instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")

    /**
     * The capacity 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for the type name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ButtonResponse.Overlay").append(')')
    }

    override fun fromJson(reader: JsonReader): ButtonResponse.Overlay {
        var label: String? = null
        var icon: String? = null
        var overlayId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> icon = nullableStringAdapter.fromJson(reader)
                2 -> overlayId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overlayId", "overlayId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Two failure paths for a required name: an explicit null already threw inside the loop,
        // while a name that never appeared throws here through missingProperty.
        return ButtonResponse.Overlay(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            icon = icon,
            overlayId = overlayId ?: throw Util.missingProperty("overlayId", "overlayId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButtonResponse.Overlay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("overlayId")
        stringAdapter.toJson(writer, value_.overlayId)
        writer.endObject()
    }
}
