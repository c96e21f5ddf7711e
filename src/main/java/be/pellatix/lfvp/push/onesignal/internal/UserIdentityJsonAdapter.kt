/*
 * Converts UserIdentity to and from a one-key JSON object, mapping the Kotlin property externalId
 * to the wire name external_id. The key is required: a JSON null throws while it is being read,
 * and an object without it throws once the object is closed. Unknown keys are skipped, so
 * {"external_id":"42","x":1} reads as externalId = "42".
 */
package be.pellatix.lfvp.push.onesignal.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserIdentityJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserIdentity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("external_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "externalId")

    override fun fromJson(reader: JsonReader): UserIdentity {
        var externalId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error names both the Kotlin property and the JSON key, so a failure reports
                // externalId alongside external_id.
                0 -> externalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalId",
                        "external_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserIdentity(
            externalId = externalId ?: throw Util.missingProperty("externalId", "external_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserIdentity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("external_id")
        stringAdapter.toJson(writer, value_.externalId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserIdentity)"
}
