/*
 * Converts a SetHomeLocationAccountValidationResponse to and from a JSON object with six required
 * members: two strings and four nested screen objects. Each nested screen is read and written by
 * its own adapter, fetched from the Moshi instance when this adapter is constructed. fromJson
 * accepts members in any order, collects them in local nullable variables and builds the object
 * only after the closing brace. toJson always writes the same six names in one fixed order.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetHomeLocationAccountValidationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetHomeLocationAccountValidationResponse>() {
    /**
     * The position of each name is the index that selectName returns, so the numbered when
     * branches in fromJson depend on this order; adding or reordering a name means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "backgroundImageUrl", "intro", "locationRequest", "locationConfirm",
            "locationComplete")

    /**
     * One String adapter serves both type and backgroundImageUrl; the trailing name argument only
     * labels the field if the adapter lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val setHomeLocationStartScreenAdapter:
            JsonAdapter<SetHomeLocationStartScreen> = moshi.adapter(SetHomeLocationStartScreen::class.java, emptySet(),
            "intro")

    private val setHomeLocationRequestConfirmationScreenAdapter:
            JsonAdapter<SetHomeLocationRequestConfirmationScreen> =
            moshi.adapter(SetHomeLocationRequestConfirmationScreen::class.java, emptySet(),
                    "locationRequest")

    private val serverConfirmationScreenAdapter: JsonAdapter<ServerConfirmationScreen> =
            moshi.adapter(ServerConfirmationScreen::class.java, emptySet(), "locationConfirm")

    private val clientConfirmationScreenAdapter: JsonAdapter<ClientConfirmationScreen> =
            moshi.adapter(ClientConfirmationScreen::class.java, emptySet(), "locationComplete")

    /**
     * A member given as JSON null throws at once through unexpectedNull, while a member that never
     * appears throws through missingProperty after endObject; both errors name the field and carry
     * the reader's path. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): SetHomeLocationAccountValidationResponse {
        var type: String? = null
        var backgroundImageUrl: String? = null
        var intro: SetHomeLocationStartScreen? = null
        var locationRequest: SetHomeLocationRequestConfirmationScreen? = null
        var locationConfirm: ServerConfirmationScreen? = null
        var locationComplete: ClientConfirmationScreen? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match selectName consumes the name and returns its index; on no match it
            // returns -1 and leaves the name unread, which is why the -1 branch calls skipName
            // before skipValue.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> backgroundImageUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("backgroundImageUrl", "backgroundImageUrl",
                                reader)
                2 -> intro = setHomeLocationStartScreenAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("intro", "intro", reader)
                3 -> locationRequest = setHomeLocationRequestConfirmationScreenAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("locationRequest", "locationRequest", reader)
                4 -> locationConfirm = serverConfirmationScreenAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("locationConfirm", "locationConfirm", reader)
                5 -> locationComplete = clientConfirmationScreenAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("locationComplete", "locationComplete", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // in {"type":"a","extra":{"k":1},...} the extra member is dropped and reading
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required, so the constructor is reached only when all six members were
        // present and non-null.
        return SetHomeLocationAccountValidationResponse(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                backgroundImageUrl = backgroundImageUrl ?: throw
                        Util.missingProperty("backgroundImageUrl", "backgroundImageUrl", reader),
                intro = intro ?:
                        throw Util.missingProperty("intro", "intro", reader),
                locationRequest = locationRequest ?: throw
                        Util.missingProperty("locationRequest", "locationRequest", reader),
                locationConfirm = locationConfirm ?: throw
                        Util.missingProperty("locationConfirm", "locationConfirm", reader),
                locationComplete = locationComplete ?: throw
                        Util.missingProperty("locationComplete", "locationComplete", reader)
        )
    }

    /**
     * The members are written in a fixed order, whatever order they were read in. A null value
     * throws instead of writing JSON null, so callers that need null support wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SetHomeLocationAccountValidationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("backgroundImageUrl")
        stringAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.name("intro")
        setHomeLocationStartScreenAdapter.toJson(writer, value_.intro)
        writer.name("locationRequest")
        setHomeLocationRequestConfirmationScreenAdapter.toJson(writer, value_.locationRequest)
        writer.name("locationConfirm")
        serverConfirmationScreenAdapter.toJson(writer, value_.locationConfirm)
        writer.name("locationComplete")
        clientConfirmationScreenAdapter.toJson(writer, value_.locationComplete)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SetHomeLocationAccountValidationResponse)"
    }
}
