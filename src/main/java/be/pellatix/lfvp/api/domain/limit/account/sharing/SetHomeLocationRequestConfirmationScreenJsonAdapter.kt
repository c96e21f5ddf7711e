/*
 * Converts a SetHomeLocationRequestConfirmationScreen to and from a JSON object with title,
 * description, homeLocationAction and laterAction. String, string-list, ClientAction and
 * ServerAction values are passed to adapters fetched from Moshi at construction. fromJson reads
 * members in any order into locals and checks for missing ones only after the object closes. The
 * first three members are required, while laterAction may be absent or null.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SetHomeLocationRequestConfirmationScreenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetHomeLocationRequestConfirmationScreen>() {
    /**
     * The index order of these names matches the numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
            "homeLocationAction", "laterAction")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Built from the parameterized type List<String>, so the adapter also handles the element type
     * rather than treating it as a raw list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "description")

    private val clientActionAdapter: JsonAdapter<ClientAction> =
            moshi.adapter(ClientAction::class.java, emptySet(), "homeLocationAction")

    /**
     * Typed as nullable because laterAction is optional, so reading JSON null with it yields null
     * rather than an error.
     */
    private val nullableServerActionAdapter: JsonAdapter<ServerAction?> =
            moshi.adapter(ServerAction::class.java, emptySet(), "laterAction")

    override fun fromJson(reader: JsonReader): SetHomeLocationRequestConfirmationScreen {
        var title: String? = null
        var description: List<String>? = null
        var homeLocationAction: ClientAction? = null
        var laterAction: ServerAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> description = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("description", "description", reader)
                2 -> homeLocationAction = clientActionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("homeLocationAction", "homeLocationAction",
                                reader)
                // There is no null check here: a JSON null, like a missing key, leaves laterAction
                // null, and the constructor accepts that.
                3 -> laterAction = nullableServerActionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown members are skipped whole so that later keys are still matched.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetHomeLocationRequestConfirmationScreen(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                homeLocationAction = homeLocationAction ?: throw
                        Util.missingProperty("homeLocationAction", "homeLocationAction", reader),
                laterAction = laterAction
        )
    }

    /**
     * All four names are written in a fixed order. For a null laterAction this writes JSON null,
     * and whether that pair appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SetHomeLocationRequestConfirmationScreen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        listOfStringAdapter.toJson(writer, value_.description)
        writer.name("homeLocationAction")
        clientActionAdapter.toJson(writer, value_.homeLocationAction)
        writer.name("laterAction")
        nullableServerActionAdapter.toJson(writer, value_.laterAction)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SetHomeLocationRequestConfirmationScreen)"
    }
}
