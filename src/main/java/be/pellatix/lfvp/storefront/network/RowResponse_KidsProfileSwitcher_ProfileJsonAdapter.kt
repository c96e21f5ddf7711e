/*
 * Reads and writes one profile entry of the kids profile switcher row as a JSON object with the
 * keys id, name and color. fromJson stores each key in a local as it appears, in any order, and
 * builds the Profile only after endObject. Because of that, any of the three keys that is absent
 * or null fails the parse. color is handed to the adapter Moshi resolves for Profile.Color, and
 * toJson writes the three keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RowResponse_KidsProfileSwitcher_ProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.KidsProfileSwitcher.Profile>() {

    /**
     * selectName returns a key's position in this list, which the when branches in fromJson rely
     * on: 0 for id, 1 for name, 2 for color, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "color")

    /**
     * One String adapter serves both id and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val colorAdapter: JsonAdapter<RowResponse.KidsProfileSwitcher.Profile.Color> = moshi.adapter(RowResponse.KidsProfileSwitcher.Profile.Color::class.java, emptySet(), "color")

    /**
     * A key repeated in the input simply overwrites its local, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): RowResponse.KidsProfileSwitcher.Profile {
        var id: String? = null
        var name: String? = null
        var color: RowResponse.KidsProfileSwitcher.Profile.Color? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> color = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction waits until the whole object has been read, so a missing key is reported by
        // missingProperty only after endObject, with the reader's path.
        return RowResponse.KidsProfileSwitcher.Profile(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader),
        )
    }

    /**
     * A null value is refused outright; callers that may hold null need the nullSafe wrapper named
     * in the message.
     */
    override fun toJson(writer: JsonWriter, value_: RowResponse.KidsProfileSwitcher.Profile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("color")
        colorAdapter.toJson(writer, value_.color)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.KidsProfileSwitcher.Profile)"
}
