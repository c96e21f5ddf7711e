/*
 * Maps ValidateAccount.SharingDetected.LocationRequest to and from a JSON object in which title,
 * description and homeLocationAction are required and laterAction is optional. fromJson accepts
 * the keys in any order and sends each one, by its index in options, to one of four value
 * adapters. It then verifies the three required fields and builds the object, with laterAction
 * possibly null. toJson calls name for all four keys, including laterAction even when it holds
 * null.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ValidateAccount_SharingDetected_LocationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidateAccount.SharingDetected.LocationRequest>() {
    /**
     * Index 0 is title, 1 is description, 2 is homeLocationAction and 3 is laterAction. The when
     * branches in fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
            "homeLocationAction", "laterAction")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "description")

    private val clientAdapter: JsonAdapter<ValidateAccount.Action.Client> =
            moshi.adapter(ValidateAccount.Action.Client::class.java, emptySet(),
            "homeLocationAction")

    /**
     * Unlike the other adapters, its result is stored without a null check.
     */
    private val nullableServerAdapter: JsonAdapter<ValidateAccount.Action.Server?> =
            moshi.adapter(ValidateAccount.Action.Server::class.java, emptySet(), "laterAction")

    override fun fromJson(reader: JsonReader): ValidateAccount.SharingDetected.LocationRequest {
        var title: String? = null
        var description: List<String>? = null
        var homeLocationAction: ValidateAccount.Action.Client? = null
        var laterAction: ValidateAccount.Action.Server? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> description = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("description", "description", reader)
                2 -> homeLocationAction = clientAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("homeLocationAction", "homeLocationAction",
                        reader)
                // There is no unexpectedNull guard here, so whatever the adapter returns is kept,
                // null included. A later duplicate key overwrites it.
                3 -> laterAction = nullableServerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // laterAction has no check, so an object lacking that key still produces a
        // LocationRequest. For example, title, description and homeLocationAction alone give
        // laterAction = null.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        if (homeLocationAction == null) {
            throw Util.missingProperty("homeLocationAction", "homeLocationAction", reader)
        }
        return ValidateAccount.SharingDetected.LocationRequest(title, description, homeLocationAction,
                laterAction)
    }

    override fun toJson(writer: JsonWriter, value_: ValidateAccount.SharingDetected.LocationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        listOfStringAdapter.toJson(writer, value_.description)
        writer.name("homeLocationAction")
        clientAdapter.toJson(writer, value_.homeLocationAction)
        writer.name("laterAction")
        // laterAction is passed to the adapter even when it is null, so how a null appears in the
        // output is left to that adapter and the writer.
        nullableServerAdapter.toJson(writer, value_.laterAction)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type; it does not depend on any read or write.
     */
    override fun toString(): String = buildString(69) {
            append("GeneratedJsonAdapter(").append("ValidateAccount.SharingDetected.LocationRequest")
            append(')')
        }
}
