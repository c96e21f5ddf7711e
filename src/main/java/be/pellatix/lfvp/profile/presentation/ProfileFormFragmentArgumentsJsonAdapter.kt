/*
 * Converts ProfileFormFragmentArguments to and from a JSON object with the keys profileFormType,
 * constraints and profileToEdit. Each value is handed to an adapter that the Moshi instance
 * supplies once, when the adapter is constructed. fromJson reads the keys in any order into
 * nullable locals and builds the result only after the object closes. toJson always writes the
 * three keys in a fixed order.
 */
package be.pellatix.lfvp.profile.presentation

import be.pellatix.lfvp.profile.domain.ProfileFormType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileFormFragmentArgumentsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileFormFragmentArguments>() {
    /**
     * selectName returns an index into this list: 0 is profileFormType, 1 is constraints and 2 is
     * profileToEdit. If these strings are reordered, the when branches below must be reordered
     * with them, or values go to the wrong adapter.
     */
    private val options: JsonReader.Options =
        Options.of("profileFormType", "constraints", "profileToEdit")

    private val profileFormTypeAdapter: JsonAdapter<ProfileFormType> =
        moshi.adapter(ProfileFormType::class.java, emptySet(), "profileFormType")

    private val constraintsAdapter: JsonAdapter<ProfileFormFragmentArguments.Constraints> =
        moshi.adapter(
            ProfileFormFragmentArguments.Constraints::class.java,
            emptySet(),
            "constraints"
        )

    private val nullableProfileAdapter: JsonAdapter<ProfileFormFragmentArguments.Profile> =
        moshi.adapter(
            ProfileFormFragmentArguments.Profile::class.java,
            emptySet(),
            "profileToEdit"
        )

    override fun fromJson(reader: JsonReader): ProfileFormFragmentArguments {
        var profileFormType: ProfileFormType? = null
        var constraints: ProfileFormFragmentArguments.Constraints? = null
        var profileToEdit: ProfileFormFragmentArguments.Profile? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key matched no option, and the name is still unread, so it is skipped
            // before its value. Unknown keys are ignored, not rejected. A repeated key is read
            // again, and the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key throws here, naming the key. An absent
                // key gets through the loop and throws when the result is built.
                0 -> profileFormType = profileFormTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileFormType", "profileFormType", reader)
                1 -> constraints = constraintsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("constraints", "constraints", reader)
                // There is no null check, so a missing key and an explicit null both leave
                // profileToEdit null.
                2 -> profileToEdit = nullableProfileAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProfileFormFragmentArguments(
            profileFormType = profileFormType ?: throw Util.missingProperty("profileFormType", "profileFormType", reader),
            constraints = constraints ?: throw Util.missingProperty("constraints", "constraints", reader),
            profileToEdit = profileToEdit
        )
    }

    /**
     * The profileToEdit key is written even when its value is null; the null is handed to the
     * profile adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileFormFragmentArguments?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profileFormType")
        profileFormTypeAdapter.toJson(writer, value_.profileFormType)
        writer.name("constraints")
        constraintsAdapter.toJson(writer, value_.constraints)
        writer.name("profileToEdit")
        nullableProfileAdapter.toJson(writer, value_.profileToEdit)
        writer.endObject()
    }

    /**
     * Capacity 50 is the exact length of the result: 20 for GeneratedJsonAdapter, 2 for the
     * parentheses and 28 for the type name.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ProfileFormFragmentArguments")
        append(')')
    }
}
