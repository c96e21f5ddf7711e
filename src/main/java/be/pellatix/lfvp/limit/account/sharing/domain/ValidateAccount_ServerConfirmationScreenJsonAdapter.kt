/*
 * Converts a ValidateAccount.ServerConfirmationScreen to and from a JSON object with three
 * required keys: title, description and confirmationAction. fromJson reads the object key by key
 * and matches each name against the options table. It hands each value to one of the field
 * adapters, which are built once when the adapter is constructed. Once the object is closed, it
 * checks that every field was seen before building the screen. toJson writes the same three keys
 * in a fixed order through the same adapters.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ValidateAccount_ServerConfirmationScreenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidateAccount.ServerConfirmationScreen>() {
    /**
     * Each name's position here is the index selectName returns: 0 is title, 1 is description and
     * 2 is confirmationAction. Reordering this list means reordering the when branches in fromJson
     * to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
            "confirmationAction")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "description")

    private val serverAdapter: JsonAdapter<ValidateAccount.Action.Server> =
            moshi.adapter(ValidateAccount.Action.Server::class.java, emptySet(),
            "confirmationAction")

    override fun fromJson(reader: JsonReader): ValidateAccount.ServerConfirmationScreen {
        var title: String? = null
        var description: List<String>? = null
        var confirmationAction: ValidateAccount.Action.Server? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is present with a JSON null fails at once through unexpectedNull. If a
            // key repeats, its last value wins.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> description = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("description", "description", reader)
                2 -> confirmationAction = serverAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("confirmationAction", "confirmationAction",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value are consumed, however deeply
                    // nested, so with an extra key such as "extra":{"x":1} the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported only here, after the object is closed. They are checked in the
        // order title, description, confirmationAction, so the first missing one names the error.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        if (confirmationAction == null) {
            throw Util.missingProperty("confirmationAction", "confirmationAction", reader)
        }
        return ValidateAccount.ServerConfirmationScreen(title, description, confirmationAction)
    }

    override fun toJson(writer: JsonWriter, value_: ValidateAccount.ServerConfirmationScreen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        listOfStringAdapter.toJson(writer, value_.description)
        writer.name("confirmationAction")
        serverAdapter.toJson(writer, value_.confirmationAction)
        writer.endObject()
    }

    override fun toString(): String = buildString(62) {
            append("GeneratedJsonAdapter(").append("ValidateAccount.ServerConfirmationScreen")
            append(')')
        }
}
