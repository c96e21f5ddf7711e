/*
 * Reads and writes NonHomeLocationAccountValidationResponse as a JSON object with six required
 * keys. Three adapters come from Moshi at construction: one String adapter shared by the four
 * string fields, one for the description list and one for the nested actions object. fromJson
 * fills nullable locals as keys arrive, skips unknown keys and builds the object after the closing
 * brace. toJson writes the same six keys in a fixed order.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NonHomeLocationAccountValidationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NonHomeLocationAccountValidationResponse>() {

    /**
     * The index of each name is the branch number in fromJson: type is 0 and actions is 5.
     * Reordering this list without the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "backgroundImageUrl",
            "title", "description", "isThisYourAccount", "actions")

    /**
     * One instance serves type, backgroundImageUrl, title and isThisYourAccount alike, since all
     * four are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "description")

    /**
     * The nested actions object is parsed entirely by this delegate, including its own required
     * and optional keys.
     */
    private val nonHomeLocationActionsAdapter: JsonAdapter<NonHomeLocationActions> =
            moshi.adapter(NonHomeLocationActions::class.java, emptySet(), "actions")

    /**
     * Every field is required and non-null. A key present with JSON null throws unexpectedNull as
     * soon as it is read; a key never present throws missingProperty only after the whole object
     * is consumed.
     */
    override fun fromJson(reader: JsonReader): NonHomeLocationAccountValidationResponse {
        var type: String? = null
        var backgroundImageUrl: String? = null
        var title: String? = null
        var description: List<String>? = null
        var isThisYourAccount: String? = null
        var actions: NonHomeLocationActions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The type value is stored as read and does not pick the class; this adapter
                // always produces NonHomeLocationAccountValidationResponse.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> backgroundImageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("backgroundImageUrl", "backgroundImageUrl",
                        reader)
                2 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> description = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                4 -> isThisYourAccount = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isThisYourAccount", "isThisYourAccount",
                        reader)
                5 -> actions = nonHomeLocationActionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actions", "actions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are discarded with their whole value, so extra fields in a
                    // response do not break parsing.
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before the checks so the reader stays in step with
        // beginObject.
        reader.endObject()
        // The absence checks run in parameter order, so with both type and actions absent the
        // error reports type.
        return NonHomeLocationAccountValidationResponse(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                backgroundImageUrl =
                backgroundImageUrl ?: throw Util.missingProperty("backgroundImageUrl",
                        "backgroundImageUrl", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description",
                        "description", reader), isThisYourAccount =
                isThisYourAccount ?: throw Util.missingProperty("isThisYourAccount",
                        "isThisYourAccount", reader),
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader)
        )
    }

    /**
     * A null value is refused here, not written as JSON null, because this adapter is not
     * null-safe by itself.
     */
    override fun toJson(writer: JsonWriter, value: NonHomeLocationAccountValidationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all six keys each time, in options order, so a value read and written again keeps
        // its keys in that order.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("backgroundImageUrl")
        stringAdapter.toJson(writer, value.backgroundImageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        listOfStringAdapter.toJson(writer, value.description)
        writer.name("isThisYourAccount")
        stringAdapter.toJson(writer, value.isThisYourAccount)
        writer.name("actions")
        nonHomeLocationActionsAdapter.toJson(writer, value.actions)
        writer.endObject()
    }

    /**
     * Gives GeneratedJsonAdapter(NonHomeLocationAccountValidationResponse): 21 + 40 + 1 = 62
     * characters, which is the capacity passed to buildString.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("NonHomeLocationAccountValidationResponse").append(
                ')')
    }
}
