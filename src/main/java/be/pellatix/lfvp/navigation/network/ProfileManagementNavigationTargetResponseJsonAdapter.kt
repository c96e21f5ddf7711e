/*
 * Reads and writes a profile-management target, which carries no data. fromJson drains the object,
 * skipping each name and value, and returns a new instance. toJson writes an empty object.
 */
package be.pellatix.lfvp.navigation.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class ProfileManagementNavigationTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileManagementNavigationTargetResponse>() {
    /**
     * With no names to match, selectName yields -1 for everything, including any "type" label.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): ProfileManagementNavigationTargetResponse {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name (the "type" label among them), skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject is still needed so that the caller's reader continues after this object's
        // closing brace.
        reader.endObject()
        return ProfileManagementNavigationTargetResponse()
    }

    override fun toJson(writer: JsonWriter, value_: ProfileManagementNavigationTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileManagementNavigationTargetResponse)"
}
