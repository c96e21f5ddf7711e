/*
 * Converts DropdownItem to and from a JSON object with an id string and a text value, where text
 * goes through whatever adapter Moshi supplies for Text. fromJson accepts the two names in any
 * order and skips unknown ones. Both fields must be present and non-null before the item is built;
 * toJson writes id, then text.
 */
package be.pellatix.lfvp.uicomponents.dropdown.domain

import be.pellatix.lfvp.designsystem.Text
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DropdownItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DropdownItem>() {

    /**
     * Index 0 is id and index 1 is text, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )

    private val textAdapter: JsonAdapter<Text> = moshi.adapter(
        Text::class.java, emptySet(), "text"
    )

    override fun fromJson(reader: JsonReader): DropdownItem {
        var id: String? = null
        var text: Text? = null

        reader.beginObject();
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null is rejected at once; an absent key is reported only after the
                    // object closes.
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id", "id", reader
                        )
                    }
                }

                1 -> {
                    text = textAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull(
                            "text", "text", reader
                        )
                    }
                }
            }
        }
        reader.endObject()

        // A null here means the key never appeared; for example, input {"id":"a"} fails on text.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        return DropdownItem(text = text, id = id)
    }

    override fun toJson(writer: JsonWriter, value: DropdownItem?) {
        // Callers with nullable values must wrap the adapter in nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject();
        writer.name("id");
        stringAdapter.toJson(writer, value.id);

        writer.name("text");
        textAdapter.toJson(writer, value.text)

        writer.endObject();
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DropdownItem)"
    }
}
