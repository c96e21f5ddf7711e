/*
 * Converts NextPlayableResponse to and from a JSON object with Moshi. fromJson matches each key to
 * its index in `options` and stores the value in a local nullable variable, skipping unknown keys.
 * It checks the required `id` and `title` only after the object is closed, so key order in the
 * JSON does not matter. The other three fields may be null or absent. toJson writes all five keys
 * in a fixed order.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NextPlayableResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NextPlayableResponse>() {
    /**
     * The position of each name here is the branch number in fromJson, so adding or reordering a
     * name means renumbering the `when` to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle",
        "description", "imageUrl")

    /**
     * Used for the required fields. A null it returns on a JSON null is turned into an error by
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "subtitle")

    override fun fromJson(reader: JsonReader): NextPlayableResponse {
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var description: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails here with an unexpected-null error, which differs from
                // the missing-property error raised after the loop when the key never appears. If
                // a key repeats, the last value wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> subtitle = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> imageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: {"title":"A","extra":1} skips `extra`, reads title, then throws a
        // missing-property error for id.
        reader.endObject()
        return NextPlayableResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            description = description,
            imageUrl = imageUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value_: NextPlayableResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        // Nullable fields are passed to the writer as they are, so whether a null value is emitted
        // is left to the writer's own settings.
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("NextPlayableResponse").append(')')
        }
}
