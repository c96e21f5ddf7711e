/*
 * Reads and writes an EnterCodeScreen as a JSON object with four required keys: "title",
 * "description", "action" and "codeLength". One string adapter serves both title and action, a
 * list adapter handles description and an int adapter handles codeLength, all fetched from Moshi
 * in the constructor. fromJson collects values into nullable locals in any key order, skips
 * unknown keys, and then throws for any key still absent. toJson writes the four keys in a fixed
 * order.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EnterCodeScreenJsonAdapter(moshi: Moshi) : JsonAdapter<EnterCodeScreen>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "description", "action", "codeLength")

    private val stringAdapter: JsonAdapter<String>

    private val listOfStringAdapter: JsonAdapter<List<String>>

    private val intAdapter: JsonAdapter<Int>

    init {
        // Although it is labelled "title", this adapter is reused for "action"; the label appears
        // only in lookup errors.
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "title")
        listOfStringAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "description"
        )
        // Int::class.java is the primitive int type, so codeLength must be a JSON number that fits
        // an int exactly. For example, 6 is accepted, while 6.5 or 3000000000 fail.
        intAdapter = moshi.adapter(Int::class.java, emptySet(), "codeLength")
    }

    override fun fromJson(reader: JsonReader): EnterCodeScreen {
        var title: String? = null
        var description: List<String>? = null
        var action: String? = null
        var codeLength: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )
                1 -> description = listOfStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("description", "description", reader)
                2 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "action",
                    "action",
                    reader
                )
                // No range check is made, so 0 or a negative length passes through to
                // EnterCodeScreen unchanged.
                3 -> codeLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "codeLength", "codeLength", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in the order title, description, action, codeLength, so only the
        // first missing one is named. For example, {"action":"a"} fails on title.
        return EnterCodeScreen(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader
            ),
            action = action ?: throw Util.missingProperty("action", "action", reader),
            codeLength = codeLength ?: throw Util.missingProperty("codeLength", "codeLength", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EnterCodeScreen?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        listOfStringAdapter.toJson(writer, value.description)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("codeLength")
        intAdapter.toJson(writer, value.codeLength)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EnterCodeScreen)"
    }
}
