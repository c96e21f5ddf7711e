/*
 * Converts InvalidCodeScreen to and from a JSON object with the keys title, description,
 * tryAgainCodeAction and tryAgainNewMailAction. The constructor asks the given Moshi for one
 * adapter per field type, and fromJson and toJson hand each value to those adapters. Reading
 * gathers fields into nullable locals in whatever order the keys arrive. It builds the object only
 * after every key has been seen with a non-null value.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InvalidCodeScreenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvalidCodeScreen>() {

    /**
     * selectName returns a key's position in this list, so the order here must match branches 0 to
     * 3 in fromJson; a key not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
            "tryAgainCodeAction", "tryAgainNewMailAction")

    /**
     * Each adapter is looked up once, when this adapter is built, and is reused on every read and
     * write.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "description")

    /**
     * Object values are handed whole to the ClientAction and ServerAction adapters, so their
     * nested keys are never read here.
     */
    private val clientActionAdapter: JsonAdapter<ClientAction> = moshi.adapter(ClientAction::class.java,
            emptySet(), "tryAgainCodeAction")

    private val serverActionAdapter: JsonAdapter<ServerAction> = moshi.adapter(ServerAction::class.java,
            emptySet(), "tryAgainNewMailAction")

    /**
     * Keys may come in any order, and a repeated key's later value replaces the earlier one. An
     * explicit JSON null for a known key fails at once with unexpectedNull. A key never seen fails
     * after the object closes, with missingProperty.
     */
    override fun fromJson(reader: JsonReader): InvalidCodeScreen {
        var title: String? = null
        var description: List<String>? = null
        var tryAgainCodeAction: ClientAction? = null
        var tryAgainNewMailAction: ServerAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> description = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                2 -> tryAgainCodeAction = clientActionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tryAgainCodeAction", "tryAgainCodeAction",
                        reader)
                3 -> tryAgainNewMailAction = serverActionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tryAgainNewMailAction", "tryAgainNewMailAction",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // an extra key holding an array or object is dropped whole.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace to match beginObject, so the presence checks below run only
        // once the whole object has been read.
        reader.endObject()
        // The checks run in argument order, so when title and description are both absent the
        // error names title.
        return InvalidCodeScreen(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description", "description",
                reader), tryAgainCodeAction = tryAgainCodeAction ?: throw Util.missingProperty(
                "tryAgainCodeAction", "tryAgainCodeAction", reader), tryAgainNewMailAction =
        tryAgainNewMailAction ?: throw Util.missingProperty("tryAgainNewMailAction",
                "tryAgainNewMailAction", reader)
        )
    }

    /**
     * Always writes all four keys, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: InvalidCodeScreen?) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        listOfStringAdapter.toJson(writer, value.description)
        writer.name("tryAgainCodeAction")
        clientActionAdapter.toJson(writer, value.tryAgainCodeAction)
        writer.name("tryAgainNewMailAction")
        serverActionAdapter.toJson(writer, value.tryAgainNewMailAction)
        writer.endObject()
    }

    /**
     * Gives GeneratedJsonAdapter(InvalidCodeScreen), which is 21 + 17 + 1 = 39 characters,
     * matching the builder's starting capacity.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("InvalidCodeScreen").append(')')
    }
}
