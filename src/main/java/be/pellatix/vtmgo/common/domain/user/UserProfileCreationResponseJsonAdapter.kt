/*
 * Reads and writes UserProfileCreationResponse, which holds only an id, as JSON through Moshi.
 * fromJson keeps the string under "id" and skips every other key with its value. It fails on an
 * explicit null id during reading and on an absent id after the object ends. toJson writes an
 * object with just that one key.
 */
package be.pellatix.vtmgo.common.domain.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileCreationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserProfileCreationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

    override fun fromJson(reader: JsonReader): UserProfileCreationResponse {
        var profileId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If id appears twice, the last value read wins.
            when (reader.selectName(options)) {
                0 -> profileId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserProfileCreationResponse(
            profileId ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserProfileCreationResponse?) {
        // Null raises IllegalArgumentException instead of writing a JSON null.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter")
        append('(')
        append("UserProfileCreationResponse")
        append(')')
    }
}
