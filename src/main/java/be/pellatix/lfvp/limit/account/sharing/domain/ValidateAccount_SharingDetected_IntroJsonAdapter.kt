/*
 * Reads and writes ValidateAccount.SharingDetected.Intro as a JSON object with four required keys:
 * logoImageUrl, title, description and continueAction. fromJson walks the object once, sends each
 * recognised key by its index in options to one of three value adapters, and skips all other keys.
 * Only after the object is closed does it check that all four fields were set. toJson writes the
 * four keys back in that same order.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ValidateAccount_SharingDetected_IntroJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidateAccount.SharingDetected.Intro>() {
    /**
     * The index selectName returns is the position in this list: 0 is logoImageUrl, 1 title, 2
     * description and 3 continueAction. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("logoImageUrl", "title",
            "description", "continueAction")

    /**
     * This single String adapter is used for both the logoImageUrl and the title values.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "logoImageUrl")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "description")

    private val clientAdapter: JsonAdapter<ValidateAccount.Action.Client> =
            moshi.adapter(ValidateAccount.Action.Client::class.java, emptySet(),
            "continueAction")

    override fun fromJson(reader: JsonReader): ValidateAccount.SharingDetected.Intro {
        var logoImageUrl: String? = null
        var title: String? = null
        var description: List<String>? = null
        var continueAction: ValidateAccount.Action.Client? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value throws straight away rather than leaving the
                // field unset, so an explicit null and an absent key are reported as different
                // errors.
                0 -> logoImageUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("logoImageUrl", "logoImageUrl", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> description = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("description", "description", reader)
                3 -> continueAction = clientAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("continueAction", "continueAction", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here, in declaration order. For input holding only title and
        // description, logoImageUrl is the first check to fail, so the error names it.
        if (logoImageUrl == null) {
            throw Util.missingProperty("logoImageUrl", "logoImageUrl", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        if (continueAction == null) {
            throw Util.missingProperty("continueAction", "continueAction", reader)
        }
        return ValidateAccount.SharingDetected.Intro(logoImageUrl, title, description,
                continueAction)
    }

    override fun toJson(writer: JsonWriter, value_: ValidateAccount.SharingDetected.Intro?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. A read followed by a write keeps the
        // known fields but drops any unknown keys that fromJson skipped.
        writer.beginObject()
        writer.name("logoImageUrl")
        stringAdapter.toJson(writer, value_.logoImageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        listOfStringAdapter.toJson(writer, value_.description)
        writer.name("continueAction")
        clientAdapter.toJson(writer, value_.continueAction)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("ValidateAccount.SharingDetected.Intro")
            append(')')
        }
}
