/*
 * Converts a SetHomeLocationStartScreen to and from a JSON object whose four members
 * (logoImageUrl, title, description and continueAction) are all required. The adapters for
 * strings, a string list and ClientAction come from the Moshi instance passed in. The response
 * adapter's intro member is read and written through the adapter Moshi supplies for this type.
 * fromJson tolerates any member order and unknown keys but rejects nulls and missing members.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SetHomeLocationStartScreenJsonAdapter(moshi: Moshi) : JsonAdapter<SetHomeLocationStartScreen>() {
    /**
     * selectName returns each name's index in this list, which matches the numbered branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("logoImageUrl", "title", "description",
            "continueAction")

    /**
     * Shared by logoImageUrl and title; the name argument only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "logoImageUrl")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "description")

    private val clientActionAdapter: JsonAdapter<ClientAction> =
            moshi.adapter(ClientAction::class.java, emptySet(), "continueAction")

    /**
     * For example, {"title":"T","logoImageUrl":"L","description":[],"continueAction":{...}}
     * parses, because order is free and an empty list still counts as present. Leaving out
     * continueAction instead makes missingProperty throw once the object is closed.
     */
    override fun fromJson(reader: JsonReader): SetHomeLocationStartScreen {
        var logoImageUrl: String? = null
        var title: String? = null
        var description: List<String>? = null
        var continueAction: ClientAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here at once, before the rest of the object is read.
                0 -> logoImageUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("logoImageUrl", "logoImageUrl", reader)
                1 -> title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                2 -> description = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("description", "description", reader)
                3 -> continueAction = clientActionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("continueAction", "continueAction", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four properties are non-null types, so each missing member throws with its own name
        // rather than passing null on.
        return SetHomeLocationStartScreen(
                logoImageUrl = logoImageUrl ?: throw
                        Util.missingProperty("logoImageUrl", "logoImageUrl", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                continueAction = continueAction ?: throw
                        Util.missingProperty("continueAction", "continueAction", reader)
        )
    }

    /**
     * The members are written in declaration order. A null value throws, so nullable use needs
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SetHomeLocationStartScreen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logoImageUrl")
        stringAdapter.toJson(writer, value_.logoImageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        listOfStringAdapter.toJson(writer, value_.description)
        writer.name("continueAction")
        clientActionAdapter.toJson(writer, value_.continueAction)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SetHomeLocationStartScreen)"
    }
}
