/*
 * Converts UserProfileCreationResponse to and from a JSON object that holds one required "id"
 * string. fromJson skips every other key and throws when "id" is null or never appears, and toJson
 * writes only the "id" key and refuses a null value.
 */
package be.pellatix.lfvp.common.domain.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileCreationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserProfileCreationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    override fun fromJson(reader: JsonReader): UserProfileCreationResponse {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If "id" appears more than once, each later value overwrites the earlier one, so
                // the last one wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
            }
        }
        reader.endObject()
        // A missing id is reported only here, after the whole object has been read.
        return UserProfileCreationResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserProfileCreationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("UserProfileCreationResponse").append(')')
    }
}
