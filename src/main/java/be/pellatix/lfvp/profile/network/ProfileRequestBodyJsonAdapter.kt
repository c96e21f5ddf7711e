/*
 * Serialises a ProfileRequestBody with name, gender, kidsProfile, birthDate and colorId, and
 * parses it back. The JSON key kidsProfile is bound to the Kotlin property isKidsProfile, so the
 * error helpers receive the property name first and the key second. The three text fields share
 * one string adapter, while a boolean adapter and an int adapter cover the flag and the colour id.
 * Parsing accepts the keys in any order and needs all five. Writing emits them in declaration
 * order.
 */
package be.pellatix.lfvp.profile.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProfileRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileRequestBody>() {
    /**
     * The indices run from 0 for name to 4 for colorId. The when branches below depend on this
     * order, so inserting a key here means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "gender",
            "kidsProfile",
            "birthDate",
            "colorId",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            kotlin.String::class.java,
            emptySet(),
            "name",
        )
    /**
     * This adapter is named after the property isKidsProfile rather than the JSON key kidsProfile.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isKidsProfile")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "colorId")
    override fun fromJson(reader: JsonReader): ProfileRequestBody {
        var name: String? = null
        var gender: String? = null
        // This local takes the JSON key's name and is passed to isKidsProfile when the body is
        // constructed.
        var kidsProfile: Boolean? = null
        var birthDate: String? = null
        var colorId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                1 ->
                    gender =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "gender",
                            "gender",
                            reader,
                        )
                // For example, {"kidsProfile": null} throws with the property isKidsProfile and
                // the key kidsProfile, which helps trace the mismatch.
                2 ->
                    kidsProfile =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isKidsProfile",
                            "kidsProfile",
                            reader,
                        )
                // birthDate stays a plain string, and no date format is checked here, so any
                // string passes.
                3 ->
                    birthDate =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "birthDate",
                            "birthDate",
                            reader,
                        )
                4 ->
                    colorId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "colorId",
                            "colorId",
                            reader,
                        )
                -1 -> {
                    // Unknown keys are dropped along with their values, which keeps an older or
                    // newer payload readable.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five fields are required. A body lacking colorId fails here even if the other four
        // are present.
        return ProfileRequestBody(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
            isKidsProfile =
                kidsProfile ?: throw Util.missingProperty(
                    "isKidsProfile",
                    "kidsProfile",
                    reader,
                ),
            birthDate =
                birthDate ?: throw Util.missingProperty(
                    "birthDate",
                    "birthDate",
                    reader,
                ),
            colorId =
                colorId ?: throw Util.missingProperty(
                    "colorId",
                    "colorId",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProfileRequestBody?,
    ) {
        // A null body cannot be written. Nullable callers need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        // The flag is written under kidsProfile, the same key fromJson reads. A body written here
        // therefore reads back into the same field values.
        writer.name("kidsProfile")
        booleanAdapter.toJson(writer, value_.isKidsProfile)
        writer.name("birthDate")
        stringAdapter.toJson(writer, value_.birthDate)
        writer.name("colorId")
        intAdapter.toJson(writer, value_.colorId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileRequestBody)"
}
