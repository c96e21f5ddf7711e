/*
 * Decodes and encodes a ClientConfirmationScreen as a JSON object with three required keys: the
 * string "title", the string list "description" and the object "confirmAction". Child adapters
 * come from Moshi once, in the constructor, and confirmAction is handed to whichever adapter Moshi
 * resolves for ClientAction. fromJson accepts keys in any order, ignores unknown ones and checks
 * for absent keys only after the object ends. toJson always writes title, description and
 * confirmAction in that order.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ClientConfirmationScreenJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClientConfirmationScreen>() {
    /**
     * The index order here must match the when branches below: "title" is 0, "description" is 1
     * and "confirmAction" is 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "description", "confirmAction")

    private val stringAdapter: JsonAdapter<String>

    private val listOfStringAdapter: JsonAdapter<List<String>>

    private val clientActionAdapter: JsonAdapter<ClientAction>

    init {
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "title")
        // List<String> is erased at runtime, so the parameterized type is built explicitly to
        // obtain an adapter for lists of strings.
        listOfStringAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "description"
        )
        clientActionAdapter = moshi.adapter(ClientAction::class.java, emptySet(), "confirmAction")
    }

    override fun fromJson(reader: JsonReader): ClientConfirmationScreen {
        var title: String? = null
        var description: List<String>? = null
        var confirmAction: ClientAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )
                // An empty array [] is accepted and yields an empty list; only null or an absent
                // key makes reading fail.
                1 -> description = listOfStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("description", "description", reader)
                2 -> confirmAction = clientActionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("confirmAction", "confirmAction", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming an unmatched name, so the name and
                    // then its value are both skipped. For example, {"id":5,"title":"x"} moves
                    // past id and 5 before reading title.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClientConfirmationScreen(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description", reader
            ),
            confirmAction = confirmAction ?: throw Util.missingProperty(
                "confirmAction", "confirmAction", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: ClientConfirmationScreen?) {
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
        writer.name("confirmAction")
        clientActionAdapter.toJson(writer, value.confirmAction)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ClientConfirmationScreen)"
    }
}
